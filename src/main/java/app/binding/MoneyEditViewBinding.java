/*
 * Binds the money entry editor. inflate builds the tree, and bind collects ten children into one
 * object with fixed fields: a nested tags bar binding, two radio buttons, a radio group, comment
 * and amount fields, a date panel, a scroll view, a title and a toolbar. Lookups follow a fixed
 * order, and the first absent view aborts with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.fendavex.diary.R;
import ru.fendavex.diary.ui.widget.XEditText;
import ru.fendavex.diary.widgets.DatePanel;

public final class MoneyEditViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the TagsBarBinding made from the bottomToolbar view, not that view itself.
   */
  @NonNull
  public final TagsBarBinding bottomToolbar;

  /**
   * Found under the id check_income; checkSpending likewise uses check_spending, so the field
   * names and id names differ here.
   */
  @NonNull
  public final AppCompatRadioButton checkIncome;

  @NonNull
  public final AppCompatRadioButton checkSpending;

  @NonNull
  public final XEditText commentView;

  @NonNull
  public final DatePanel datePanel;

  @NonNull
  public final EditText moneyView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RadioGroup typeView;

  private MoneyEditViewBinding(@NonNull LinearLayout rootView,
      @NonNull TagsBarBinding bottomToolbar, @NonNull AppCompatRadioButton checkIncome,
      @NonNull AppCompatRadioButton checkSpending, @NonNull XEditText commentView,
      @NonNull DatePanel datePanel, @NonNull EditText moneyView, @NonNull ScrollView scrollView,
      @NonNull TextView titleView, @NonNull Toolbar toolbar, @NonNull RadioGroup typeView) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.checkIncome = checkIncome;
    this.checkSpending = checkSpending;
    this.commentView = commentView;
    this.datePanel = datePanel;
    this.moneyView = moneyView;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoneyEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoneyEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout root, which bind needs. The manual
    // addView then attaches it when asked, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.money_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyEditViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.bottomToolbar;
      View bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }
      // Runs before the radio button lookups, so an exception from TagsBarBinding.bind preempts
      // any report of a later missing id.
      TagsBarBinding binding_bottomToolbar = TagsBarBinding.bind(bottomToolbar);

      id = R.id.check_income;
      AppCompatRadioButton checkIncome = ViewBindings.findChildViewById(rootView, id);
      if (checkIncome == null) {
        break missingId;
      }

      id = R.id.check_spending;
      AppCompatRadioButton checkSpending = ViewBindings.findChildViewById(rootView, id);
      if (checkSpending == null) {
        break missingId;
      }

      id = R.id.commentView;
      XEditText commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.datePanel;
      DatePanel datePanel = ViewBindings.findChildViewById(rootView, id);
      if (datePanel == null) {
        break missingId;
      }

      id = R.id.moneyView;
      EditText moneyView = ViewBindings.findChildViewById(rootView, id);
      if (moneyView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.typeView;
      RadioGroup typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned views; the root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new MoneyEditViewBinding((LinearLayout) rootView, binding_bottomToolbar, checkIncome,
          checkSpending, commentView, datePanel, moneyView, scrollView, titleView, toolbar,
          typeView);
    }
    // Example: with check_income present but check_spending absent, id last held
    // R.id.check_spending, so that name, not check_income, ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
