/*
 * Gives typed access to the ArrayTextView and GridView in R.layout.calendar_view. inflate produces
 * the view tree, and bind resolves each required child by id in order. A layout that lacks either
 * view therefore fails at binding time with the missing id's resource name, rather than later
 * through a null field.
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
import ru.fendavex.diary.widgets.ArrayTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CalendarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArrayTextView arrayTextView;

  @NonNull
  public final GridView calendarView;

  private CalendarViewBinding(@NonNull LinearLayout rootView,
      @NonNull ArrayTextView arrayTextView, @NonNull GridView calendarView) {
    this.rootView = rootView;
    this.arrayTextView = arrayTextView;
    this.calendarView = calendarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. bind gets the inflated root itself, which is also
    // what getRoot() later returns.
    View root = inflater.inflate(R.layout.calendar_view, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found, which the message below reports.
    int id;
    missingId: {
      id = R.id.arrayTextView;
      ArrayTextView arrayTextView = ViewBindings.findChildViewById(rootView, id);
      if (arrayTextView == null) {
        break missingId;
      }

      id = R.id.calendarView;
      GridView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      // Both children were found; the root is cast to LinearLayout, so a layout with another root
      // type fails here with ClassCastException.
      return new CalendarViewBinding((LinearLayout) rootView, arrayTextView, calendarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
