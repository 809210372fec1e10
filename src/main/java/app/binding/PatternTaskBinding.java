/*
 * Binds R.layout.pattern_task, exposing a comment EditText, a time panel with its TimeTextView,
 * and a reminder panel with its reminder and cancel views. Only the three-argument inflate exists.
 * bind looks up the six children by id in declaration order and throws a NullPointerException with
 * the resource name of the first one that is absent. getRoot returns the LinearLayout root that
 * was passed to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.fendavex.design.TimeTextView;
import ru.fendavex.diary.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PatternTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText commentView;

  @NonNull
  public final TextView reminderCancelView;

  @NonNull
  public final LinearLayout reminderPanelView;

  @NonNull
  public final TextView reminderView;

  @NonNull
  public final LinearLayout timePanelView;

  @NonNull
  public final TimeTextView timeView;

  private PatternTaskBinding(@NonNull LinearLayout rootView, @NonNull EditText commentView,
      @NonNull TextView reminderCancelView, @NonNull LinearLayout reminderPanelView,
      @NonNull TextView reminderView, @NonNull LinearLayout timePanelView,
      @NonNull TimeTextView timeView) {
    this.rootView = rootView;
    this.commentView = commentView;
    this.reminderCancelView = reminderCancelView;
    this.reminderPanelView = reminderPanelView;
    this.reminderView = reminderView;
    this.timePanelView = timePanelView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatternTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached whatever attachToParent is, so root is the layout's
    // LinearLayout and not parent; that is the view bind must receive.
    View root = inflater.inflate(R.layout.pattern_task, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature but must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatternTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commentView;
      EditText commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.reminderCancelView;
      TextView reminderCancelView = ViewBindings.findChildViewById(rootView, id);
      if (reminderCancelView == null) {
        break missingId;
      }

      // The panels are LinearLayouts inside the root; findChildViewById searches the whole tree
      // below rootView, so views nested inside the panels are also found from the root.
      id = R.id.reminderPanelView;
      LinearLayout reminderPanelView = ViewBindings.findChildViewById(rootView, id);
      if (reminderPanelView == null) {
        break missingId;
      }

      id = R.id.reminderView;
      TextView reminderView = ViewBindings.findChildViewById(rootView, id);
      if (reminderView == null) {
        break missingId;
      }

      id = R.id.timePanelView;
      LinearLayout timePanelView = ViewBindings.findChildViewById(rootView, id);
      if (timePanelView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TimeTextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // All six views exist here; the cast needs the layout root to be a LinearLayout, or it
      // throws ClassCastException.
      return new PatternTaskBinding((LinearLayout) rootView, commentView, reminderCancelView,
          reminderPanelView, reminderView, timePanelView, timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
