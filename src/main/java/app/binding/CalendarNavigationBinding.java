/*
 * Binds the month and year text views of R.layout.calendar_navigation_view to typed public fields.
 * inflate creates the layout without attaching it, optionally adds it to a parent, and then hands
 * it to bind. bind looks up both views and throws a NullPointerException naming the first id it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.fendavex.diary.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CalendarNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView monthView;

  @NonNull
  public final TextView yearView;

  private CalendarNavigationBinding(@NonNull LinearLayout rootView, @NonNull TextView monthView,
      @NonNull TextView yearView) {
    this.rootView = rootView;
    this.monthView = monthView;
    this.yearView = yearView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the View returned is the layout's own
    // root rather than parent; parent still supplies its layout params.
    View root = inflater.inflate(R.layout.calendar_navigation_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.monthView;
      TextView monthView = ViewBindings.findChildViewById(rootView, id);
      if (monthView == null) {
        break missingId;
      }

      id = R.id.yearView;
      TextView yearView = ViewBindings.findChildViewById(rootView, id);
      if (yearView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CalendarNavigationBinding((LinearLayout) rootView, monthView, yearView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
