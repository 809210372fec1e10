/*
 * Supplies the comment kind of diary mark: its child controllers, the screen that edits it, its
 * list title and icon, and a view holder that draws it in a list. Both open paths build an intent
 * for the comment screen, one from a key and one from a mark object. The mark path merges optional
 * enter extras and passes the exit bundle along. In the holder, createView must run before
 * bindMark, because titleView is only set by the binding done in createView.
 */
package ru.fendavex.diary.controller.mark;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import mark.key.MarkKey;
import ru.fendavex.diary.R;
import ru.fendavex.diary.api.CommentMark;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.common.Constants;
import ru.fendavex.diary.controller.base.BaseController;
import ru.fendavex.diary.controller.base.ContextController;
import ru.fendavex.diary.controller.base.ParentController;
import ru.fendavex.diary.controller.base.RepositorySection;
import ru.fendavex.diary.controller.view.ItemViewHolder;
import ru.fendavex.diary.controller.view.MarkViewProvider;
import ru.fendavex.diary.data.MarkRepository;
import ru.fendavex.diary.ui.mark.CommentActivity;
import ru.fendavex.diary.util.TextUtils;

public class CommentMarkController implements ParentController, MarkViewProvider, MarkController<CommentMark> {
    /**
     * Child controllers kept in insertion order, context controller first and repository section
     * second. getControllers returns this same list, so callers that modify it change the
     * controller's state.
     */
    private List<BaseController> controllers = new ArrayList<>();

    private MarkRepository dataStore;
    private Context context;

    public CommentMarkController(Context context, MarkRepository dataStore) {
        this.context = context;
        this.dataStore = dataStore;
        controllers.add(new ContextController(context));
        controllers.add(new RepositorySection(dataStore));
    }

    @Override
    public List<BaseController> getControllers() {
        return controllers;
    }

    @Override
    public void openFromKey(Activity parent, MarkKey markKey) {
        Intent intent = new Intent(parent, CommentActivity.class);
        intent.putExtras(CommentActivity.createArguments(markKey));
        android.support.v4.b.a_2.a(parent, intent, null);
    }

    @Override
    public void open(Activity parent, CommentMark mark) {
        // Delegates with no enter extras and a null exit bundle, so the outcome matches calling
        // the four-argument form with nulls.
        open(parent, mark, null, null);
    }

    @Override
    public void open(Activity parent, CommentMark mark, Bundle enterState, Bundle exitState) {
        Intent intent = new Intent(parent, CommentActivity.class);
        intent.putExtras(CommentActivity.createArguments(mark));
        // Enter extras are merged after the mark's arguments, so any key they share replaces the
        // value from createArguments.
        if (enterState != null) {
            intent.putExtras(enterState);
        }
        android.support.v4.b.a_2.a(parent, intent, exitState);
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.comment_view_title);
    }

    @Override
    public String getIconName() {
        // Returned as a braced icon token string rather than a resource id.
        return "{fa-pencil}";
    }

    @Override
    public ItemViewHolder createViewHolder() {
        return new CommentViewHolder();
    }

    class CommentViewHolder implements ItemViewHolder {
        @BindView(R.id.comment)
        TextView titleView;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot is false, so the parent only supplies layout params and the view is not
            // added to it here.
            View itemView = inflater.inflate(R.layout.comment_view, parent, false);
            // Fills titleView from the inflated item; without this call bindMark would hit a null
            // field.
            ButterKnife.bind(this, itemView);
            return itemView;
        }

        @Override
        public void bindMark(Mark mark, boolean sync) {
            // The cast assumes only comment marks reach this holder; any other Mark subtype throws
            // ClassCastException.
            CommentMark commentMark = (CommentMark) mark;
            titleView.setText(TextUtils.format(commentMark.getComment(),
                    Constants.START, Constants.END));
        }
    }

}
