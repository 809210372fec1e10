/*
 * Binds R.layout.purchase_reminder_fragment, whose LinearLayout root holds a buy Button and five
 * numbered feature pairs. Each pair is a featureNView TextView and a featureNDescView TextView.
 * The only inflate takes a parent and a flag. bind resolves the eleven children in field order and
 * stops at the first absent id with a NullPointerException that names it. The binding only holds
 * references and sets no text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.fendavex.diary.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PurchaseReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buyView;

  @NonNull
  public final TextView feature1DescView;

  @NonNull
  public final TextView feature1View;

  @NonNull
  public final TextView feature2DescView;

  @NonNull
  public final TextView feature2View;

  @NonNull
  public final TextView feature3DescView;

  @NonNull
  public final TextView feature3View;

  @NonNull
  public final TextView feature4DescView;

  @NonNull
  public final TextView feature4View;

  @NonNull
  public final TextView feature5DescView;

  @NonNull
  public final TextView feature5View;

  /**
   * Private: instances come only from bind, which passes eleven views already checked as non-null
   * plus the cast root.
   */
  private PurchaseReminderBinding(@NonNull LinearLayout rootView, @NonNull Button buyView,
      @NonNull TextView feature1DescView, @NonNull TextView feature1View,
      @NonNull TextView feature2DescView, @NonNull TextView feature2View,
      @NonNull TextView feature3DescView, @NonNull TextView feature3View,
      @NonNull TextView feature4DescView, @NonNull TextView feature4View,
      @NonNull TextView feature5DescView, @NonNull TextView feature5View) {
    this.rootView = rootView;
    this.buyView = buyView;
    this.feature1DescView = feature1DescView;
    this.feature1View = feature1View;
    this.feature2DescView = feature2DescView;
    this.feature2View = feature2View;
    this.feature3DescView = feature3DescView;
    this.feature3View = feature3View;
    this.feature4DescView = feature4DescView;
    this.feature4View = feature4View;
    this.feature5DescView = feature5DescView;
    this.feature5View = feature5View;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is the layout's own root; with attachToParent true it is then
    // added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.purchase_reminder_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseReminderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the current lookup; on failure the break skips the remaining lookups and the
      // construction and lands at the throw.
      id = R.id.buyView;
      Button buyView = ViewBindings.findChildViewById(rootView, id);
      if (buyView == null) {
        break missingId;
      }

      // For each number N the lookup order is featureNDescView, then featureNView; if both are
      // missing, the message names the Desc id because it is tried first.
      id = R.id.feature1DescView;
      TextView feature1DescView = ViewBindings.findChildViewById(rootView, id);
      if (feature1DescView == null) {
        break missingId;
      }

      id = R.id.feature1View;
      TextView feature1View = ViewBindings.findChildViewById(rootView, id);
      if (feature1View == null) {
        break missingId;
      }

      id = R.id.feature2DescView;
      TextView feature2DescView = ViewBindings.findChildViewById(rootView, id);
      if (feature2DescView == null) {
        break missingId;
      }

      id = R.id.feature2View;
      TextView feature2View = ViewBindings.findChildViewById(rootView, id);
      if (feature2View == null) {
        break missingId;
      }

      id = R.id.feature3DescView;
      TextView feature3DescView = ViewBindings.findChildViewById(rootView, id);
      if (feature3DescView == null) {
        break missingId;
      }

      id = R.id.feature3View;
      TextView feature3View = ViewBindings.findChildViewById(rootView, id);
      if (feature3View == null) {
        break missingId;
      }

      id = R.id.feature4DescView;
      TextView feature4DescView = ViewBindings.findChildViewById(rootView, id);
      if (feature4DescView == null) {
        break missingId;
      }

      id = R.id.feature4View;
      TextView feature4View = ViewBindings.findChildViewById(rootView, id);
      if (feature4View == null) {
        break missingId;
      }

      id = R.id.feature5DescView;
      TextView feature5DescView = ViewBindings.findChildViewById(rootView, id);
      if (feature5DescView == null) {
        break missingId;
      }

      // Last of the eleven checks; if any earlier view was missing, this point is never reached.
      id = R.id.feature5View;
      TextView feature5View = ViewBindings.findChildViewById(rootView, id);
      if (feature5View == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order pair by pair; swapping two
      // TextViews here would still compile, since they all share one type.
      return new PurchaseReminderBinding((LinearLayout) rootView, buyView, feature1DescView,
          feature1View, feature2DescView, feature2View, feature3DescView, feature3View,
          feature4DescView, feature4View, feature5DescView, feature5View);
    }
    // getResourceName returns the package-qualified name in the form package:id/name, so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
