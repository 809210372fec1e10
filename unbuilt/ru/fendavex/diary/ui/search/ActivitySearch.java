package ru.fendavex.diary.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.fendavex.diary.R;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.controller.mark.MarkDataSource;
import ru.fendavex.diary.data.MarkRepository;
import ru.fendavex.diary.ui.base.ToolbarActivity;
import ru.fendavex.diary.ui.tag.MarkRecyclerViewAdapter;
import ru.fendavex.diary.util.KeyboardUtils;
import ru.fendavex.diary.util.Logger;
import ru.fendavex.diary.widgets.SpacingDecoration;

/**
 * Searches marks by free text and lists the matches.
 */
public class ActivitySearch extends ToolbarActivity {

    private static final Logger LOG = Logger.of(ActivitySearch.class);

    @BindView(R.id.search)
    EditText searchView;

    @BindView(R.id.empty)
    TextView emptyView;

    @BindView(R.id.list)
    RecyclerView markList;

    @BindDimen(R.dimen.list_space_top_bottom)
    int listSpaceTB;

    @BindDimen(R.dimen.list_space_left_right)
    int listSpaceLR;

    @Inject MarkRepository markRepository;
    @Inject MarkDataSource markDataSource;

    private MarkRecyclerViewAdapter adapter;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ActivitySearch.class);
        activity.startActivity(intent);
    }

    private void search(String text) {
        List<Mark> result = markRepository.searchMarks(text);
        // The message always names the query, but it is visible only when there are no results.
        emptyView.setText(getString(R.string.search_view_empty, text));
        // INVISIBLE rather than GONE, so the view keeps its place in the layout.
        emptyView.setVisibility(result.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        adapter.setMarks(result);
    }

    /**
     * Runs on every debounced text, before the length filter. Below 3 characters it swaps in the
     * prompt but leaves the visibility unchanged.
     */
    void showHint(String text) {
        if (text.length() < 3) {
            emptyView.setText(R.string.search_view_enter_text);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the adapter is built, because the adapter needs markDataSource.
        getComponent().inject(this);
        setContentView(R.layout.activity_search);
        f().b(true);
        f().a(R.layout.search_panel);
        // Must follow setContentView so the bound ids exist in the view hierarchy.
        ButterKnife.bind(this);
        if (f() != null) {
            f().a(true);
        }
        markList.setLayoutManager(new LinearLayoutManager(this));
        // Kept in a field so search can replace its marks.
        markList.setAdapter(adapter = new MarkRecyclerViewAdapter(markDataSource, null));
        markList.a(new SpacingDecoration(listSpaceTB, listSpaceLR));

        KeyboardUtils.showKeyboard(searchView);

        // Searches only after typing pauses and at least 3 characters are entered.
        com.c.a.c.a_2.a(searchView)
                .a(400L, TimeUnit.MILLISECONDS)
                .a(rx.a.b.a_2.a())
                .c(event -> event.b().toString())
                .b(this::showHint)
                .a(text -> text.length() >= 3)
        .a(this::search, throwable -> LOG.error("%s", throwable));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The toolbar's up button acts as back.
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
