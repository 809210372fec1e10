/*
 * Binds the paint holder's comment text and image views by their ids from the inflated item.
 * unbind clears both references and throws if the bindings were already cleared.
 */
package ru.fendavex.diary.controller.mark;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fendavex.diary.R;

public class PaintMarkController$PaintViewHolder_ViewBinding<T extends PaintMarkController.PaintViewHolder> implements Unbinder {
  protected T target;

  public PaintMarkController$PaintViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.comment, "field 'titleView'", TextView.class);
    // Looked up as an ImageView; a view of another type under the photo id fails here at bind
    // time.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photoView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.photoView = null;

    this.target = null;
  }
}
