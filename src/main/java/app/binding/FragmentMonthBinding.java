/*
 * Binds the views of the fragment_month layout: a LinearLayout root holding two ImageViews, a
 * DelegateRecyclerView, a ListView, a TextView and an inner LinearLayout. Callers get an instance
 * from inflate, which builds the layout and passes it to bind, or from bind on a view that is
 * already inflated. Either way, one lookup pass finds all six child views or throws. The instance
 * only holds references and adds no behaviour, so the caller sets any listeners or adapters
 * through the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.fendavex.diary.R;
import ru.fendavex.diary.widgets.adapter.DelegateRecyclerView;

public final class FragmentMonthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView calendarRadioView;

  @NonNull
  public final DelegateRecyclerView calendarView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final LinearLayout layoutView;

  @NonNull
  public final ImageView timelineRadioView;

  @NonNull
  public final ListView timelineView;

  private FragmentMonthBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView calendarRadioView, @NonNull DelegateRecyclerView calendarView,
      @NonNull TextView dateView, @NonNull LinearLayout layoutView,
      @NonNull ImageView timelineRadioView, @NonNull ListView timelineView) {
    this.rootView = rootView;
    this.calendarRadioView = calendarRadioView;
    this.calendarView = calendarView;
    this.dateView = dateView;
    this.layoutView = layoutView;
    this.timelineRadioView = timelineRadioView;
    this.timelineView = timelineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params,
    // and attaching is done by hand with addView. With attachToParent true, parent must not be
    // null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonthBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the view that was not found.
    // Lookups run in alphabetical order of id name, so if calendarView and dateView are both
    // missing, the error names calendarView.
    int id;
    missingId: {
      id = R.id.calendarRadioView;
      ImageView calendarRadioView = ViewBindings.findChildViewById(rootView, id);
      if (calendarRadioView == null) {
        break missingId;
      }

      id = R.id.calendarView;
      DelegateRecyclerView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.layoutView;
      LinearLayout layoutView = ViewBindings.findChildViewById(rootView, id);
      if (layoutView == null) {
        break missingId;
      }

      id = R.id.timelineRadioView;
      ImageView timelineRadioView = ViewBindings.findChildViewById(rootView, id);
      if (timelineRadioView == null) {
        break missingId;
      }

      id = R.id.timelineView;
      ListView timelineView = ViewBindings.findChildViewById(rootView, id);
      if (timelineView == null) {
        break missingId;
      }

      // The cast needs the bound view itself to be a LinearLayout. Any other root type fails here
      // with ClassCastException, not with the missing-view error.
      return new FragmentMonthBinding((LinearLayout) rootView, calendarRadioView, calendarView,
          dateView, layoutView, timelineRadioView, timelineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
