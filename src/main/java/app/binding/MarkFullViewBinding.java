/*
 * Binds one full mark item. inflate builds the tree, and bind finds the container, mark icon and
 * time views under the LinearLayout root and keeps them in public final fields. Lookups run in
 * that order and stop at the first absent view, whose resource name goes into a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.fendavex.diary.R;

public final class MarkFullViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final ImageView markIconView;

  @NonNull
  public final TextView timeView;

  private MarkFullViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerView, @NonNull ImageView markIconView,
      @NonNull TextView timeView) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.markIconView = markIconView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkFullViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand so the inflater returns this layout's root. The parent,
    // when given, also supplies layout parameters, and a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.mark_full_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkFullViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.containerView;
      FrameLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.markIconView;
      ImageView markIconView = ViewBindings.findChildViewById(rootView, id);
      if (markIconView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MarkFullViewBinding((LinearLayout) rootView, containerView, markIconView,
          timeView);
    }
    // id holds whichever lookup failed; for example, a missing timeView reports its own name even
    // though the first two views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
