/*
 * Binds the recurrence editing screen, whose root is a RelativeLayout. inflate builds the tree,
 * and bind finds ten children and stores them in public final fields: labels and panels for date
 * and recurrence, a date text view, a recurrence view, a template container, a title field, a
 * floating ok button and a toolbar. Lookups run in the declared order and stop at the first absent
 * view, naming it in a NullPointerException. Instances come only from bind, since the constructor
 * is private.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.fendavex.design.DateTextView;
import ru.fendavex.diary.R;
import ru.fendavex.recurrencepicker.widget.RecurrenceView;

public final class RecurrenceActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateLabel;

  /**
   * datePanelView and recurrencePanelView are both found as RelativeLayouts. If the layout changes
   * either one to another container type, the result of findChildViewById fails the assignment
   * with ClassCastException.
   */
  @NonNull
  public final RelativeLayout datePanelView;

  @NonNull
  public final DateTextView dateView;

  @NonNull
  public final FloatingActionButton okView;

  @NonNull
  public final TextView recurrenceLabel;

  @NonNull
  public final RelativeLayout recurrencePanelView;

  @NonNull
  public final RecurrenceView recurrenceView;

  @NonNull
  public final LinearLayout templateContainerView;

  @NonNull
  public final EditText titleView;

  @NonNull
  public final Toolbar toolbar;

  private RecurrenceActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dateLabel, @NonNull RelativeLayout datePanelView,
      @NonNull DateTextView dateView, @NonNull FloatingActionButton okView,
      @NonNull TextView recurrenceLabel, @NonNull RelativeLayout recurrencePanelView,
      @NonNull RecurrenceView recurrenceView, @NonNull LinearLayout templateContainerView,
      @NonNull EditText titleView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
    this.datePanelView = datePanelView;
    this.dateView = dateView;
    this.okView = okView;
    this.recurrenceLabel = recurrenceLabel;
    this.recurrencePanelView = recurrencePanelView;
    this.recurrenceView = recurrenceView;
    this.templateContainerView = templateContainerView;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecurrenceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecurrenceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root rather than the parent. The parent
    // only provides layout parameters, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_recurrence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecurrenceActivityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.datePanelView;
      RelativeLayout datePanelView = ViewBindings.findChildViewById(rootView, id);
      if (datePanelView == null) {
        break missingId;
      }

      id = R.id.dateView;
      // DateTextView and RecurrenceView come from other packages; these field types must match the
      // classes in the layout, or the assignment throws ClassCastException.
      DateTextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.okView;
      FloatingActionButton okView = ViewBindings.findChildViewById(rootView, id);
      if (okView == null) {
        break missingId;
      }

      id = R.id.recurrenceLabel;
      TextView recurrenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (recurrenceLabel == null) {
        break missingId;
      }

      id = R.id.recurrencePanelView;
      RelativeLayout recurrencePanelView = ViewBindings.findChildViewById(rootView, id);
      if (recurrencePanelView == null) {
        break missingId;
      }

      id = R.id.recurrenceView;
      RecurrenceView recurrenceView = ViewBindings.findChildViewById(rootView, id);
      if (recurrenceView == null) {
        break missingId;
      }

      id = R.id.templateContainerView;
      LinearLayout templateContainerView = ViewBindings.findChildViewById(rootView, id);
      if (templateContainerView == null) {
        break missingId;
      }

      id = R.id.titleView;
      EditText titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only once all ten lookups found a view; the root must be a RelativeLayout or this
      // cast throws ClassCastException.
      return new RecurrenceActivityBinding((RelativeLayout) rootView, dateLabel, datePanelView,
          dateView, okView, recurrenceLabel, recurrencePanelView, recurrenceView,
          templateContainerView, titleView, toolbar);
    }
    // Example: if okView is missing, the first three lookups have already succeeded and id holds
    // R.id.okView, so the error names that id and none of the six lookups after it are tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
