/*
 * Binds and clears the comment holder's text field against an inflated item view, looking it up by
 * the comment id. The constructor fills the field and unbind empties it, so bindMark can only use
 * the field in between.
 */
package ru.fendavex.diary.controller.mark;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fendavex.diary.R;

public class CommentMarkController$CommentViewHolder_ViewBinding<T extends CommentMarkController.CommentViewHolder> implements Unbinder {
  protected T target;

  public CommentMarkController$CommentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.comment, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;

    this.target = null;
  }
}
