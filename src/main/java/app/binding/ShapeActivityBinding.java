/*
 * Binds R.layout.activity_shape, whose one required child is a GridView with id rateGridView.
 * inflate builds the layout unattached, adds it to a parent only when asked, and passes the root
 * to bind. bind throws a NullPointerException naming rateGridView if the layout lacks it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.fendavex.diary.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the single required view of R.layout.activity_shape alongside the root that getRoot() returns.
 */
public final class ShapeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView rateGridView;

  private ShapeActivityBinding(@NonNull LinearLayout rootView, @NonNull GridView rateGridView) {
    this.rootView = rootView;
    this.rateGridView = rateGridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShapeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShapeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shape, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapeActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, id can only be rateGridView's when the throw below runs.
      id = R.id.rateGridView;
      GridView rateGridView = ViewBindings.findChildViewById(rootView, id);
      if (rateGridView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ShapeActivityBinding((LinearLayout) rootView, rateGridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
