/*
 * Gives the timeline screen typed access to its month header and its day list. inflate creates
 * fragment_timeline and attaches it to parent only on request. bind looks up dateView, then
 * listView, by id, and returns a binding or throws for the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.fendavex.diary.R;
import ru.fendavex.diary.widgets.CalendarNavigationView;

/**
 * Typed references to the timeline layout: the month header and the list of days.
 */
public final class FragmentTimelineBinding implements ViewBinding {
  /**
   * The root whose subtree bind searched; getRoot returns it as given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarNavigationView dateView;

  @NonNull
  public final ListView listView;

  private FragmentTimelineBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarNavigationView dateView, @NonNull ListView listView) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; the add below is explicit.
    View root = inflater.inflate(R.layout.fragment_timeline, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after the optional addView means a missing child throws with the root left attached
    // to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTimelineBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break reports the first missing view.
    missingId: {
      // dateView is checked first, so a layout lacking both views reports dateView.
      id = R.id.dateView;
      CalendarNavigationView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.listView;
      // bind gives the ListView no adapter; it only locates it.
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new FragmentTimelineBinding((LinearLayout) rootView, dateView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
