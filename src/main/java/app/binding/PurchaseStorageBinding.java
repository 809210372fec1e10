/*
 * Binds the storage purchase activity layout, a LinearLayout root holding a toolbar, a scrolling
 * main view, two progress bars, and separate layouts named for subscribed and unsubscribed states.
 * The one-argument inflate forwards with no parent; the three-argument one builds the tree and
 * passes its root to bind. bind looks up twelve child ids in a fixed order, and the first one not
 * found ends the search with a NullPointerException naming it, so a built binding has every field
 * set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import ru.fendavex.diary.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Locate and extract views from the layout file <code>purchase_storage_activity.xml</code>. */
public final class PurchaseStorageBinding implements ViewBinding {

  /**
   * The root is kept private and handed out only through getRoot(). Every other view is a public final
   * field set once in the private constructor, so instances come only from bind.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView localStorageView;

  /**
   * Looked up as a child by id, so it is a different view from the LinearLayout root returned by
   * getRoot.
   */
  @NonNull public final ScrollView mainView;

  /**
   * noSubscriptionLayout and subscriptionLayout are separate views found under separate ids, and
   * the binding always holds both at once.
   */
  @NonNull public final LinearLayout noSubscriptionLayout;

  /**
   * progressView and storageSpaceView are both ProgressBar fields, each found under its own id.
   */
  @NonNull public final ProgressBar progressView;

  @NonNull public final LinearLayout storagePlanLayout;

  @NonNull public final TextView storageSpaceDescriptionView;

  @NonNull public final ProgressBar storageSpaceView;

  @NonNull public final TextView storageStatusView;

  @NonNull public final LinearLayout subscriptionLayout;

  @NonNull public final TextView syncStatusView;

  @NonNull public final TextView titleView;

  @NonNull public final Toolbar toolbarView;

  private PurchaseStorageBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView localStorageView,
      @NonNull ScrollView mainView,
      @NonNull LinearLayout noSubscriptionLayout,
      @NonNull ProgressBar progressView,
      @NonNull LinearLayout storagePlanLayout,
      @NonNull TextView storageSpaceDescriptionView,
      @NonNull ProgressBar storageSpaceView,
      @NonNull TextView storageStatusView,
      @NonNull LinearLayout subscriptionLayout,
      @NonNull TextView syncStatusView,
      @NonNull TextView titleView,
      @NonNull Toolbar toolbarView) {
    this.rootView = rootView;
    this.localStorageView = localStorageView;
    this.mainView = mainView;
    this.noSubscriptionLayout = noSubscriptionLayout;
    this.progressView = progressView;
    this.storagePlanLayout = storagePlanLayout;
    this.storageSpaceDescriptionView = storageSpaceDescriptionView;
    this.storageSpaceView = storageSpaceView;
    this.storageStatusView = storageStatusView;
    this.subscriptionLayout = subscriptionLayout;
    this.syncStatusView = syncStatusView;
    this.titleView = titleView;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout parameters and no attaching, so addView is never reached
    // from this overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that attaching follows the flag below; a true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.purchase_storage_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseStorageBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in the order the fields are declared; a break at any of them leaves id at
    // that view's id, so if storagePlanLayout is missing the message names it and the seven later
    // ids go unchecked.
    missingId: {
      id = R.id.localStorageView;
      TextView localStorageView = ViewBindings.findChildViewById(rootView, id);
      if (localStorageView == null) {
        break missingId;
      }

      id = R.id.mainView;
      ScrollView mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.noSubscriptionLayout;
      LinearLayout noSubscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (noSubscriptionLayout == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.storagePlanLayout;
      LinearLayout storagePlanLayout = ViewBindings.findChildViewById(rootView, id);
      if (storagePlanLayout == null) {
        break missingId;
      }

      id = R.id.storageSpaceDescriptionView;
      TextView storageSpaceDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (storageSpaceDescriptionView == null) {
        break missingId;
      }

      id = R.id.storageSpaceView;
      ProgressBar storageSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (storageSpaceView == null) {
        break missingId;
      }

      id = R.id.storageStatusView;
      TextView storageStatusView = ViewBindings.findChildViewById(rootView, id);
      if (storageStatusView == null) {
        break missingId;
      }

      id = R.id.subscriptionLayout;
      LinearLayout subscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLayout == null) {
        break missingId;
      }

      id = R.id.syncStatusView;
      TextView syncStatusView = ViewBindings.findChildViewById(rootView, id);
      if (syncStatusView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      Toolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives something other than a
      // LinearLayout, after all twelve lookups have passed.
      return new PurchaseStorageBinding((LinearLayout) rootView, localStorageView, mainView,
          noSubscriptionLayout, progressView, storagePlanLayout, storageSpaceDescriptionView,
          storageSpaceView, storageStatusView, subscriptionLayout, syncStatusView, titleView,
          toolbarView);
    }
    // getResourceName gives the id's resource name, which makes the message readable instead of
    // showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
