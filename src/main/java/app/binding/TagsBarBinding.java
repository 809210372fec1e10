/*
 * Binds a tags bar whose root is a RelativeLayout holding an ImageView with id ok and a
 * LinearLayout tagsLayout. It has no inflate, only bind. The comment and photo edit bindings call
 * bind on the bar they find in their own layouts. A missing ok or tagsLayout throws a
 * NullPointerException naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import ru.fendavex.diary.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TagsBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView okView;

  @NonNull
  public final LinearLayout tagsLayout;

  private TagsBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView okView,
      @NonNull LinearLayout tagsLayout) {
    this.rootView = rootView;
    this.okView = okView;
    this.tagsLayout = tagsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagsBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ok;
      ImageView okView = ViewBindings.findChildViewById(rootView, id);
      if (okView == null) {
        break missingId;
      }

      id = R.id.tagsLayout;
      LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout here, unlike the LinearLayout roots of the other
      // bindings.
      return new TagsBarBinding((RelativeLayout) rootView, okView, tagsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
