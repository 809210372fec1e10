/*
 * Binds the day screen's activity layout: a ConstraintLayout root with a floating action menu and
 * button, an ad container, a date panel, a view pager and a toolbar. The one-argument inflate
 * forwards with no parent and no attaching, the three-argument inflate builds the tree, and bind
 * finds the six children in order before building the binding. A missing id ends the lookups and
 * is reported by name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import ru.fendavex.diary.R;
import ru.fendavex.diary.widgets.DatePanel;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Locate and extract views from the layout file <code>day_activity.xml</code>. */
public final class DayActivityBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final FloatingActionsMenu actions;

  @NonNull public final FrameLayout adContainerView;

  @NonNull public final FloatingActionButton addOtherButton;

  @NonNull public final DatePanel datePanel;

  @NonNull public final ViewPager pagerView;

  @NonNull public final Toolbar toolbar;

  private DayActivityBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull FloatingActionsMenu actions,
      @NonNull FrameLayout adContainerView,
      @NonNull FloatingActionButton addOtherButton,
      @NonNull DatePanel datePanel,
      @NonNull ViewPager pagerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actions = actions;
    this.adContainerView = adContainerView;
    this.addOtherButton = addOtherButton;
    this.datePanel = datePanel;
    this.pagerView = pagerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout parameters from a parent, and false keeps addView
   * from running, so this overload never needs a parent.
   */
  @NonNull
  public static DayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets one path serve both overloads; only attachToParent true
    // reaches addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.day_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, so the break leaves id at the first view not
    // found; for example, a layout lacking datePanel stops with id set to datePanel, before
    // pagerView and toolbar are sought.
    missingId: {
      id = R.id.actions;
      FloatingActionsMenu actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.adContainerView;
      FrameLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adContainerView == null) {
        break missingId;
      }

      // The button is stored as addOtherButton but found under the id addOther.
      id = R.id.addOther;
      FloatingActionButton addOtherButton = ViewBindings.findChildViewById(rootView, id);
      if (addOtherButton == null) {
        break missingId;
      }

      id = R.id.datePanel;
      DatePanel datePanel = ViewBindings.findChildViewById(rootView, id);
      if (datePanel == null) {
        break missingId;
      }

      id = R.id.pagerView;
      ViewPager pagerView = ViewBindings.findChildViewById(rootView, id);
      if (pagerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new DayActivityBinding((ConstraintLayout) rootView, actions, adContainerView,
          addOtherButton, datePanel, pagerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
