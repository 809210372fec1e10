/*
 * Searches stored marks as the user types. Text changes in the search field are debounced; input
 * shorter than three characters only updates the hint, and longer input queries the repository and
 * fills the list adapter. A single text view serves as both the hint and the "nothing found"
 * message. onCreate injects dependencies, binds views and builds the list before the text stream
 * is subscribed.
 */
package ru.fendavex.diary.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

import ru.fendavex.diary.R;
import ru.fendavex.diary.api.Mark;
import ui.marks.MarkHolderRegistry;
import ru.fendavex.diary.data.MarkRepository;
import ru.fendavex.diary.ui.base.ToolbarActivity;
import ru.fendavex.diary.ui.tag.MarkAdapter;
import app.diary.helpers.UiHelper;
import logging.Logger;
import app.spacing.SpacingItemDecoration;

public class ActivitySearch extends ToolbarActivity {

    private static final Logger LOG = Logger.of(ActivitySearch.class);

    @BindView(R.id.search)
    EditText searchView;

    @BindView(R.id.emptyView)
    TextView emptyView;

    @BindView(R.id.listView)
    RecyclerView markList;

    @BindDimen(R.dimen.list_space_top_bottom)
    int listSpaceTB;

    @BindDimen(R.dimen.list_space_left_right)
    int listSpaceLR;

    /**
     * Filled by the injection in onCreate and null until then.
     */
    @Inject public MarkRepository markRepository;
    @Inject public MarkHolderRegistry viewRegistry;

    private MarkAdapter adapter;

    /**
     * Starts the screen with no extras; the search begins empty.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ActivitySearch.class);
        activity.startActivity(intent);
    }

    /**
     * Runs on the main thread because observeOn switches back after debounce, which emits on a
     * background scheduler. The empty view shows only when there are no results, and INVISIBLE
     * keeps its layout space.
     */
    private void search(String text) {
        List<Mark> result = markRepository.searchMarks(text);
        emptyView.setText(getString(R.string.search_view_empty, text));
        emptyView.setVisibility(result.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        adapter.setItems(result);
    }

    /**
     * Called for every debounced text, including short ones. It changes only the text, never the
     * visibility, so the hint appears only when the empty view is already visible.
     */
    void showHint(String text) {
        if (text.length() < 3) {
            emptyView.setText(R.string.search_view_enter_text);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the adapter is built, because the adapter needs viewRegistry.
        getComponent().inject(this);
        setContentView(R.layout.activity_search);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // The custom panel is set before ButterKnife.bind, so views inflated from it exist when
        // binding looks them up.
        getSupportActionBar().setCustomView(R.layout.search_panel);
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        markList.setLayoutManager(new LinearLayoutManager(this));
        markList.setAdapter(adapter = new MarkAdapter(viewRegistry, true));
        markList.addItemDecoration(new SpacingItemDecoration(listSpaceTB, listSpaceLR));

        // Opens the keyboard on the search field, so typing can start at once.
        UiHelper.INSTANCE.showKeyboard(getWindow(), searchView);

        // Searches only after typing pauses and at least 3 characters are entered.
        RxTextView.textChangeEvents(searchView)
                .debounce(400L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(event -> event.text().toString())
                .doOnNext(this::showHint)
                .filter(text -> text.length() >= 3)
        .subscribe(this::search, throwable -> LOG.error("%s", throwable));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The toolbar up arrow acts like Back, and returning true consumes the event.
            case android.R.id.home: {
                onBackPressed();
                result = true;
                break;
            }
            default: {
                result = super.onOptionsItemSelected(item);
                break;
            }
        }
        return result;
    }
}
