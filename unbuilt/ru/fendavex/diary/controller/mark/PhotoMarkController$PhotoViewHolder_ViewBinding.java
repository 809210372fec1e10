/*
 * Binds the photo holder's comment text, image and progress views by id, and reads the image
 * height dimension in pixels. unbind clears the three view references but leaves imageHeight, an
 * int, as it is. Unbinding twice throws.
 */
package ru.fendavex.diary.controller.mark;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fendavex.diary.R;

public class PhotoMarkController$PhotoViewHolder_ViewBinding<T extends PhotoMarkController.PhotoViewHolder> implements Unbinder {
  protected T target;

  public PhotoMarkController$PhotoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.comment, "field 'titleView'", TextView.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photoView'", ImageView.class);
    // Fetched as a plain View with no type cast, since only its visibility is used.
    target.progressView = Utils.findRequiredView(source, R.id.progress, "field 'progressView'");
    Context context = source.getContext();
    // Read from the source view's resources once per binding, as a whole pixel size.
    target.imageHeight = context.getResources().getDimensionPixelSize(R.dimen.image_height);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.photoView = null;
    target.progressView = null;

    this.target = null;
  }
}
