/*
 * Binds R.layout.purchase_activity: a buy Button, a ProgressBar, title, subtitle, discount and
 * footer TextViews, and an inner LinearLayout named mainLayout. Both inflate overloads end in
 * bind, which finds the seven children by id in alphabetical field order. It throws a
 * NullPointerException naming the first one that is absent. The root is a LinearLayout distinct
 * from mainLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.fendavex.diary.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PurchaseActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buyView;

  @NonNull
  public final TextView discountView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private PurchaseActivityBinding(@NonNull LinearLayout rootView, @NonNull Button buyView,
      @NonNull TextView discountView, @NonNull TextView footerView,
      @NonNull LinearLayout mainLayout, @NonNull ProgressBar progressView,
      @NonNull TextView subtitleView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.buyView = buyView;
    this.discountView = discountView;
    this.footerView = footerView;
    this.mainLayout = mainLayout;
    this.progressView = progressView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with parent null and attachToParent false, the one combination that
    // never touches a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.purchase_activity, parent, false);
    // A true flag with a null parent throws here, before any view is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break from any check leaves the failing id for
    // the throw below.
    missingId: {
      id = R.id.buyView;
      Button buyView = ViewBindings.findChildViewById(rootView, id);
      if (buyView == null) {
        break missingId;
      }

      id = R.id.discountView;
      TextView discountView = ViewBindings.findChildViewById(rootView, id);
      if (discountView == null) {
        break missingId;
      }

      id = R.id.footerView;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // findChildViewById searches below the root, not the root itself, so this id must belong to
      // a descendant and cannot resolve to the root LinearLayout.
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Every lookup succeeded; the root is cast to LinearLayout, so a different root type throws
      // ClassCastException.
      return new PurchaseActivityBinding((LinearLayout) rootView, buyView, discountView,
          footerView, mainLayout, progressView, subtitleView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
