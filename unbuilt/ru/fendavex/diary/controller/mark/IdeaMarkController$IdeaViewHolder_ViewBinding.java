/*
 * Binds and clears the idea holder's text field, which it finds under the comment id. The
 * constructor fills the field and unbind empties it; calling unbind twice throws.
 */
package ru.fendavex.diary.controller.mark;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fendavex.diary.R;

public class IdeaMarkController$IdeaViewHolder_ViewBinding<T extends IdeaMarkController.IdeaViewHolder> implements Unbinder {
  protected T target;

  public IdeaMarkController$IdeaViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.comment, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;

    this.target = null;
  }
}
