/*
 * Holds typed references to the views of one history list item. inflate builds the item's view
 * tree and hands the root to bind. bind finds the container and date views beneath that root and
 * wraps them, with the root, in an instance whose fields never change. A missing child view stops
 * bind with a NullPointerException that names that view's resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.fendavex.diary.R;

public final class HistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final TextView dateView;

  private HistoryItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout containerView,
      @NonNull TextView dateView) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.dateView = dateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given, so the parent only
    // supplies layout parameters. Attachment happens below, and attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.containerView;
      FrameLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new HistoryItemBinding((LinearLayout) rootView, containerView, dateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
