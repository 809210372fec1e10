/*
 * Shows the diary marks that carry one chosen tag in a list. onCreate injects the registries and
 * repository, binds the views and wires the adapter so a click opens the mark in an editor chosen
 * by the mark's class. The chosen tag is kept in the tag field and saved and restored under
 * extraTag when the activity is recreated. Each onResume either asks for a tag, if none is set, or
 * reloads the marks. A pick from the tag dialog comes back through onTagSelected, which retitles
 * the screen and loads that tag's marks.
 */
package ru.fendavex.diary.ui.tag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.fendavex.diary.R;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.api.Tag;
import handlers.MarkEditor;
import handlers.EditorRegistry;
import logging.Logger;
import ru.fendavex.diary.data.MarkRepository;
import ru.fendavex.diary.ui.base.ToolbarActivity;
import app.spacing.SpacingItemDecoration;
import org.joda.time.LocalDate;
import ui.marks.MarkHolderRegistry;

public class StatTagActivity extends ToolbarActivity {

    private final static Logger logger = Logger.getLogger(StatTagActivity.class);
    public static String extraDate = "extra_date";
    public static String extraTag = "extra_tag";

    public EditorRegistry editorRegistry;

    public MarkHolderRegistry viewRegistry;

    public MarkRepository repository;

    public TagDialog tagPicker;

    /**
     * Launches the screen from another activity; the LocalDate is passed as a Serializable Intent
     * extra under extraDate.
     */
    public static void start(Activity activity, LocalDate date) {
        Intent intent = new Intent(activity, StatTagActivity.class);
        intent.putExtra(extraDate, date);
        activity.startActivity(intent);
    }

    @BindView(R.id.empty)
    View emptyView;

    @BindView(R.id.list)
    RecyclerView markList;

    @BindDimen(R.dimen.list_space_top_bottom)
    int listSpaceTB;

    @BindDimen(R.dimen.list_space_left_right)
    int listSpaceLR;

    private MarkAdapter adapter;
    private Tag tag;

    private void onMarkLongClick(final Mark mark) {
        logger.debug("onMarkLongClick %s", mark);
    }

    /**
     * The editor is looked up by the mark's runtime class; if none is registered, the error is
     * logged and nothing opens.
     */
    private void openMark(final Mark mark) {
        MarkEditor<Mark> editor = editorRegistry.getEditor(mark.getClass());
        if (editor != null) {
            editor.edit(this, mark);
        } else {
            logger.error("No appropriate controller for %s", mark.getClass());
        }
    }

    /**
     * The title is the stat_tag_title string, a space, then the tag text; a null tag leaves the
     * bare title followed by a trailing space.
     */
    private void applyTag(final Tag tag) {
        this.tag = tag;

        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.stat_tag_title))
                .append(" ")
                .append(tag != null ? tag.getTag() : "");

        setTitle(sb.toString());
    }

    /**
     * With no tags in the repository no dialog appears and tag stays null, so the next onResume
     * tries again.
     */
    private void selectTag() {
        List<Tag> tags = repository.getTags();
        if (!tags.isEmpty()) {
            tagPicker.showTagDialog(this, tags, this::onTagSelected);
        }
    }

    /**
     * Without a tag the list is left untouched; INVISIBLE, unlike GONE, keeps the empty view's
     * layout space when marks exist.
     */
    private void loadMarks() {
        if (tag != null) {
            List<Mark> marks = repository.getMarksByTag(tag.getTag());
            emptyView.setVisibility(marks.isEmpty() ? View.VISIBLE : View.INVISIBLE);
            adapter.setItems(marks);
        }
    }

    /**
     * Callback passed to the tag dialog; the title is set first, and then the marks are loaded for
     * the new tag.
     */
    void onTagSelected(Tag tag) {
        applyTag(tag);
        loadMarks();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before any use of editorRegistry and repository below.
        getComponent().inject(this);

        setContentView(R.layout.tag_activity);
        ButterKnife.bind(this);

        markList.setLayoutManager(new LinearLayoutManager(this));
        markList.addItemDecoration(new SpacingItemDecoration(listSpaceTB, listSpaceLR));
        // The adapter is kept in a field because loadMarks fills it later.
        markList.setAdapter(adapter = new MarkAdapter(viewRegistry, true));
        adapter.setOnItemClickListener((view, mark) -> openMark(mark));
        adapter.setOnItemLongClickListener((view, mark) -> StatTagActivity.this.onMarkLongClick(mark));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.stat_tag_title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tag, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.select_tag:
                selectTag();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The tag picker item is hidden while there are no tags, which matches the guard in
        // selectTag.
        menu.findItem(R.id.select_tag).setVisible(!repository.getTags().isEmpty());

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate and before onResume, so onResume sees the restored tag and
        // reloads instead of prompting; a saved null restores as null.
        applyTag((Tag) savedInstanceState.getSerializable(extraTag));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first resume without a saved tag opens the picker; later resumes refresh the list so
        // edits made in an editor show up.
        if (tag == null) {
            selectTag();
        } else {
            loadMarks();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(extraTag, tag);
    }
}
