/*
 * Provides the screens and list rows for task marks. It opens the task editor either for a date or
 * for an existing mark, supplies the title and icon markup for the task type, and creates holders
 * that render a task row. Its item list is built in the constructor, and getItems returns that
 * same list object, so callers share and can change it. Row rendering decides the marker,
 * conclusion and reminder visibility from the done state, overdue state and notification time.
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

import ru.fendavex.diary.R;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.api.TaskMark;
import ru.fendavex.diary.config.Constants;
import ru.fendavex.diary.controller.item.BaseController;
import ru.fendavex.diary.controller.item.ContextController;
import ru.fendavex.diary.controller.item.ParentController;
import ru.fendavex.diary.controller.item.RepositorySection;
import ru.fendavex.diary.controller.view.ItemViewHolder;
import ru.fendavex.diary.controller.view.MarkViewProvider;
import ru.fendavex.diary.data.MarkRepository;
import ru.fendavex.diary.ui.mark.TaskActivity;
import ru.fendavex.diary.util.DateUtils;
import ru.fendavex.diary.util.TextUtils;

public class TaskMarkController implements ParentController, MarkViewProvider, MarkController<TaskMark> {

    /**
     * Filled in the constructor: the context-backed controller comes first, then the repository
     * section.
     */
    private List<BaseController> items = new ArrayList<>();
    private Context context;

    public TaskMarkController(Context context, MarkRepository markRepository) {
        this.context = context;
        items.add(new ContextController(context));
        items.add(new RepositorySection(markRepository));
    }

    @Override
    public List<BaseController> getItems() {
        return this.items;
    }

    @Override
    public void openTaskByDate(Activity activity, b.a.a_2 date) {
        // The date arguments come from TaskActivity.argumentsForDate, so no mark is attached.
        Intent intent = new Intent(activity, TaskActivity.class);
        intent.putExtras(TaskActivity.argumentsForDate(date));
        android.support.v4.b.a_2.a(activity, intent, null);
    }

    @Override
    public void openTask(Activity activity, TaskMark mark) {
        // Same as openTaskWithOptions with no extras and no options.
        openTaskWithOptions(activity, mark, null, null);
    }

    @Override
    public void openTaskWithOptions(Activity activity, TaskMark mark, Bundle extras, Bundle options) {
        Intent intent = new Intent(activity, TaskActivity.class);
        intent.putExtras(TaskActivity.argumentsForMark(mark));
        // Extras are added after the mark arguments, so a key present in both takes its value from
        // extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        android.support.v4.b.a_2.a(activity, intent, options);
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.task_view_title);
    }

    @Override
    public String getIcon() {
        // Uses the same {fa-...} icon markup as the row text below.
        return "{fa-briefcase}";
    }

    @Override
    public ItemViewHolder createViewHolder() {
        return new TaskViewHolder();
    }

    /**
     * Non-static inner class; ButterKnife fills its fields in createView.
     */
    class TaskViewHolder implements ItemViewHolder {

        @BindView(R.id.comment)
        TextView titleView;

        @BindView(R.id.conclusion)
        TextView conclusionView;

        @BindView(R.id.notificationTime)
        TextView notificationTimeView;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            // Inflates without attaching, using parent only for layout params; binding must happen
            // here so the fields are set before bind() runs.
            View view = inflater.inflate(R.layout.task_view, parent, false);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void bind(Mark mark, boolean selected) {
            // The cast requires this holder to be used only for TaskMark items.
            TaskMark taskMark = (TaskMark) mark;
            String imageString = null;
            boolean isOverDue = DateUtils.isPast(new b.a.a_2(taskMark.getDate()));
            // Done takes precedence over overdue: a done past task gets the green check, an undone
            // past task gets the red box, and an undone future task gets no prefix.
            if (taskMark.isDone()) {
                imageString = "{fa-check-square-o @color/green 130%} ";
            } else if (isOverDue) {
                imageString = "{fa-square-o @color/red 130%} ";
            }
            titleView.setText(((imageString == null) ? "" : imageString) + TextUtils.convert(taskMark.getComment(), Constants.CONVERT_FROM, Constants.CONVERT_TO));

            // The conclusion shows only for done tasks whose conclusion passes the check;
            // otherwise it is GONE and takes no space.
            if (taskMark.isDone() && org.a.a.c.c_2.c(taskMark.getConclusion())) {
                conclusionView.setVisibility(View.VISIBLE);
                conclusionView.setText(taskMark.getConclusion());
            } else {
                conclusionView.setVisibility(View.GONE);
            }

            // The time is hidden when none is set or the task is overdue; a future task with a
            // time shows a bell followed by the formatted time, even when done.
            if (taskMark.getNotificationTime() == null || isOverDue) {
                notificationTimeView.setVisibility(View.GONE);
            } else {
                notificationTimeView.setVisibility(View.VISIBLE);
                notificationTimeView.setText("{fa-bell-o } " + DateUtils.formatTime(taskMark.getNotificationTime()));
            }
        }
    }
}
