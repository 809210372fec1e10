/*
 * Supplies the idea kind of diary mark: its child controllers, the idea editing screen, its list
 * title and icon, and a holder that renders the idea's comment text. A key or a mark object is
 * packed into an intent for the idea screen. On the mark path, optional enter extras are merged
 * and the exit bundle is passed on. The holder's titleView is set only by the binding in
 * createView, so that call must come before bindMark.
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
import ru.fendavex.diary.api.IdeaMark;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.common.Constants;
import ru.fendavex.diary.controller.base.BaseController;
import ru.fendavex.diary.controller.base.ContextController;
import ru.fendavex.diary.controller.base.ParentController;
import ru.fendavex.diary.controller.base.RepositorySection;
import ru.fendavex.diary.controller.view.ItemViewHolder;
import ru.fendavex.diary.controller.view.MarkViewProvider;
import ru.fendavex.diary.data.MarkRepository;
import ru.fendavex.diary.ui.mark.IdeaActivity;
import ru.fendavex.diary.util.TextUtils;

public class IdeaMarkController implements ParentController, MarkViewProvider, MarkController<IdeaMark> {
    /**
     * Context controller then repository section, in that order; the live list is returned by
     * getControllers.
     */
    private List<BaseController> controllers = new ArrayList<>();

    private Context context;

    /**
     * The repository is not kept in a field, only handed to the repository section below.
     */
    public IdeaMarkController(Context context, MarkRepository dataStore) {
        this.context = context;
        controllers.add(new ContextController(context));
        controllers.add(new RepositorySection(dataStore));
    }

    @Override
    public List<BaseController> getControllers() {
        return controllers;
    }

    @Override
    public void openFromKey(Activity parent, MarkKey markKey) {
        Intent intent = new Intent(parent, IdeaActivity.class);
        intent.putExtras(IdeaActivity.createArguments(markKey));
        android.support.v4.b.a_2.a(parent, intent, null);
    }

    @Override
    public void open(Activity parent, IdeaMark mark) {
        // Same as the full overload with null enter extras and a null exit bundle.
        open(parent, mark, null, null);
    }

    @Override
    public void open(Activity parent, IdeaMark mark, Bundle enterState, Bundle exitState) {
        Intent intent = new Intent(parent, IdeaActivity.class);
        intent.putExtras(IdeaActivity.createArguments(mark));
        // Enter extras are added last, so on a shared key they overwrite what createArguments put
        // in.
        if (enterState != null) {
            intent.putExtras(enterState);
        }
        android.support.v4.b.a_2.a(parent, intent, exitState);
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.idea_view_title);
    }

    @Override
    public String getIconName() {
        // Braced icon token string, not a resource id.
        return "{fa-lightbulb-o}";
    }

    @Override
    public ItemViewHolder createViewHolder() {
        return new IdeaViewHolder();
    }

    class IdeaViewHolder implements ItemViewHolder {
        @BindView(R.id.comment)
        TextView titleView;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            // Inflates without attaching to parent; parent only provides layout params.
            View itemView = inflater.inflate(R.layout.idea_view, parent, false);
            // Sets titleView, which bindMark depends on.
            ButterKnife.bind(this, itemView);
            return itemView;
        }

        @Override
        public void bindMark(Mark mark, boolean sync) {
            // Throws ClassCastException if a mark other than an IdeaMark is passed.
            IdeaMark ideaMark = (IdeaMark) mark;
            titleView.setText(TextUtils.format(ideaMark.getComment(),
                    Constants.START, Constants.END));
        }
    }
}
