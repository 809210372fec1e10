/*
 * Generated binder for the task row holder. It requires each of its three text views in the
 * inflated row, nulls them on unbind, and throws on a second unbind.
 */
package ru.fendavex.diary.controller.mark;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fendavex.diary.R;

// Generated code from Butter Knife. Do not modify!
public class TaskMarkController$TaskViewHolder_ViewBinding<T extends TaskMarkController.TaskViewHolder> implements Unbinder {
  protected T target;

  public TaskMarkController$TaskViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The title field is bound to the comment id, matching the holder's @BindView.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.comment, "field 'titleView'", TextView.class);
    target.notificationTimeView = Utils.findRequiredViewAsType(source, R.id.notificationTime, "field 'notificationTimeView'", TextView.class);
    target.conclusionView = Utils.findRequiredViewAsType(source, R.id.conclusion, "field 'conclusionView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.notificationTimeView = null;
    target.conclusionView = null;

    this.target = null;
  }
}
