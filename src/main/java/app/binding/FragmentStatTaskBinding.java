/*
 * Gives the task statistics screen typed access to its views. inflate builds fragment_stat_task
 * against an optional parent, adds the root to that parent only when asked, and hands the root to
 * bind. bind resolves the six child views in a fixed order and either returns a binding over them
 * or throws naming the first view not found. The binding keeps final references, so it stays tied
 * to the one tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.fendavex.diary.R;

/**
 * Typed references to the task statistics layout: the month title, the progress text and bar, the
 * task list, and emptyView shown instead of dataView.
 */
public final class FragmentStatTaskBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dataView;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  /**
   * bind sets no adapter or layout manager on it; it only locates the view.
   */
  @NonNull
  public final RecyclerView tasksList;

  private FragmentStatTaskBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dataView,
      @NonNull TextView dateTitle, @NonNull TextView emptyView, @NonNull ProgressBar progressBar,
      @NonNull TextView progressText, @NonNull RecyclerView tasksList) {
    this.rootView = rootView;
    this.dataView = dataView;
    this.dateTitle = dateTitle;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.tasksList = tasksList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; the add below is explicit.
    View root = inflater.inflate(R.layout.fragment_stat_task, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a view is missing, the root is already attached to parent
    // before the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentStatTaskBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break reports the first missing view.
    missingId: {
      // The order here decides which id is reported: with both dataView and tasksList absent, the
      // message names dataView.
      id = R.id.dataView;
      LinearLayout dataView = ViewBindings.findChildViewById(rootView, id);
      if (dataView == null) {
        break missingId;
      }

      id = R.id.dateTitle;
      TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.tasksList;
      RecyclerView tasksList = ViewBindings.findChildViewById(rootView, id);
      if (tasksList == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new FragmentStatTaskBinding((LinearLayout) rootView, dataView, dateTitle, emptyView,
          progressBar, progressText, tasksList);
    }
    // The id left over from the failed step becomes the resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
