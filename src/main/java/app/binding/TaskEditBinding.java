/*
 * Binds the task edit layout, a LinearLayout root with a toolbar, date panel, done check box,
 * comment and conclusion editors, reminder and recurrence panels and a scroll view. inflate builds
 * the tree and hands it to bind, which looks up sixteen ids in order. bottomToolbar differs from
 * the rest: bind finds its view by id and passes it to TagsBarBinding.bind, so the field holds
 * that nested binding rather than a view. The first id not found aborts the lookups with a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import ru.fendavex.diary.R;
import ru.fendavex.diary.ui.widget.XEditText;
import ru.fendavex.diary.widgets.DatePanel;
import ru.fendavex.recurrencepicker.widget.RecurrenceView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Locate and extract views from the layout file <code>task_edit_view.xml</code>. */
public final class TaskEditBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  /**
   * Holds the result of TagsBarBinding.bind for the view found under the bottomToolbar id, not the
   * view itself.
   */
  @NonNull public final TagsBarBinding bottomToolbar;

  @NonNull public final TextView commentTitleView;

  /**
   * Both editors, commentView and conclusionView, are XEditText; each has its own title TextView
   * field.
   */
  @NonNull public final XEditText commentView;

  @NonNull public final TextView conclusionTitleView;

  @NonNull public final XEditText conclusionView;

  @NonNull public final DatePanel datePanel;

  @NonNull public final CheckBox doneView;

  @NonNull public final LinearLayout notificationPanelView;

  @NonNull public final LinearLayout recurrencePanelView;

  @NonNull public final RecurrenceView recurrenceRuleView;

  @NonNull public final TextView recurrenceTitleView;

  /**
   * Typed as LinearLayout; the RecurrenceView widget is the separate recurrenceRuleView field.
   */
  @NonNull public final LinearLayout recurrenceView;

  @NonNull public final TextView remindCancelView;

  @NonNull public final TextView remindTimeView;

  @NonNull public final ScrollView scrollView;

  @NonNull public final Toolbar toolbar;

  private TaskEditBinding(
      @NonNull LinearLayout rootView,
      @NonNull TagsBarBinding bottomToolbar,
      @NonNull TextView commentTitleView,
      @NonNull XEditText commentView,
      @NonNull TextView conclusionTitleView,
      @NonNull XEditText conclusionView,
      @NonNull DatePanel datePanel,
      @NonNull CheckBox doneView,
      @NonNull LinearLayout notificationPanelView,
      @NonNull LinearLayout recurrencePanelView,
      @NonNull RecurrenceView recurrenceRuleView,
      @NonNull TextView recurrenceTitleView,
      @NonNull LinearLayout recurrenceView,
      @NonNull TextView remindCancelView,
      @NonNull TextView remindTimeView,
      @NonNull ScrollView scrollView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.commentTitleView = commentTitleView;
    this.commentView = commentView;
    this.conclusionTitleView = conclusionTitleView;
    this.conclusionView = conclusionView;
    this.datePanel = datePanel;
    this.doneView = doneView;
    this.notificationPanelView = notificationPanelView;
    this.recurrencePanelView = recurrencePanelView;
    this.recurrenceRuleView = recurrenceRuleView;
    this.recurrenceTitleView = recurrenceTitleView;
    this.recurrenceView = recurrenceView;
    this.remindCancelView = remindCancelView;
    this.remindTimeView = remindTimeView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskEditBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent and no attaching, so addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching follows the flag below and needs a non-null parent when
    // the flag is true.
    View root = inflater.inflate(R.layout.task_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskEditBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id at the missing view; for example, with every
    // view present except doneView, the message names doneView and the nine later ids are not
    // checked.
    missingId: {
      id = R.id.bottomToolbar;
      // Looked up as a plain View and handed on whole to the nested binding's bind.
      View bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind surfaces before
      // this method checks commentTitleView and the ids after it.
      TagsBarBinding bottomToolbarBinding = TagsBarBinding.bind(bottomToolbar);

      id = R.id.commentTitleView;
      TextView commentTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commentTitleView == null) {
        break missingId;
      }

      id = R.id.commentView;
      XEditText commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.conclusionTitleView;
      TextView conclusionTitleView = ViewBindings.findChildViewById(rootView, id);
      if (conclusionTitleView == null) {
        break missingId;
      }

      id = R.id.conclusionView;
      XEditText conclusionView = ViewBindings.findChildViewById(rootView, id);
      if (conclusionView == null) {
        break missingId;
      }

      id = R.id.datePanel;
      DatePanel datePanel = ViewBindings.findChildViewById(rootView, id);
      if (datePanel == null) {
        break missingId;
      }

      id = R.id.doneView;
      CheckBox doneView = ViewBindings.findChildViewById(rootView, id);
      if (doneView == null) {
        break missingId;
      }

      id = R.id.notificationPanelView;
      LinearLayout notificationPanelView = ViewBindings.findChildViewById(rootView, id);
      if (notificationPanelView == null) {
        break missingId;
      }

      id = R.id.recurrencePanelView;
      LinearLayout recurrencePanelView = ViewBindings.findChildViewById(rootView, id);
      if (recurrencePanelView == null) {
        break missingId;
      }

      id = R.id.recurrenceRuleView;
      RecurrenceView recurrenceRuleView = ViewBindings.findChildViewById(rootView, id);
      if (recurrenceRuleView == null) {
        break missingId;
      }

      id = R.id.recurrenceTitleView;
      TextView recurrenceTitleView = ViewBindings.findChildViewById(rootView, id);
      if (recurrenceTitleView == null) {
        break missingId;
      }

      id = R.id.recurrenceView;
      LinearLayout recurrenceView = ViewBindings.findChildViewById(rootView, id);
      if (recurrenceView == null) {
        break missingId;
      }

      id = R.id.remindCancelView;
      TextView remindCancelView = ViewBindings.findChildViewById(rootView, id);
      if (remindCancelView == null) {
        break missingId;
      }

      id = R.id.remindTimeView;
      TextView remindTimeView = ViewBindings.findChildViewById(rootView, id);
      if (remindTimeView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given a view other than a
      // LinearLayout.
      return new TaskEditBinding((LinearLayout) rootView, bottomToolbarBinding, commentTitleView,
          commentView, conclusionTitleView, conclusionView, datePanel, doneView,
          notificationPanelView, recurrencePanelView, recurrenceRuleView, recurrenceTitleView,
          recurrenceView, remindCancelView, remindTimeView, scrollView, toolbar);
    }
    // id still holds the value set just before the failed lookup, which getResourceName turns into
    // the id's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
