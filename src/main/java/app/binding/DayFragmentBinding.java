/*
 * Binds the day fragment layout, a RelativeLayout root holding a list and a text view named
 * emptyView. inflate creates the tree and bind finds emptyView then listView, building the binding
 * only when both exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ru.fendavex.diary.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Locate and extract views from the layout file <code>day_fragment.xml</code>. */
public final class DayFragmentBinding implements ViewBinding {

  @NonNull private final RelativeLayout rootView;

  @NonNull public final TextView emptyView;

  @NonNull public final RecyclerView listView;

  private DayFragmentBinding(
      @NonNull RelativeLayout rootView,
      @NonNull TextView emptyView,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflating only when attachToParent is true, and then parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.day_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayFragmentBinding bind(@NonNull View rootView) {
    int id;
    // If emptyView is absent, the break skips the listView lookup and the exception names
    // emptyView; if only listView is absent, listView is named instead.
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new DayFragmentBinding((RelativeLayout) rootView, emptyView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
