/*
 * Gives the activity_saf screen typed access to its toolbar and RecyclerView. The one-argument
 * inflate delegates to the three-argument one, which inflates the layout, optionally attaches it
 * and calls bind. bind resolves listView, then toolbar, and throws naming the first view absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.fendavex.diary.R;

/**
 * Holds the views of R.layout.activity_saf: the toolbar and the recent backups list.
 */
public final class SafActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final Toolbar toolbar;

  private SafActivityBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.listView = listView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with false, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_saf, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // listView is looked up before toolbar, so it is the one reported when both are absent.
      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Any root other than a LinearLayout throws ClassCastException.
      return new SafActivityBinding((LinearLayout) rootView, listView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
