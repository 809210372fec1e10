/*
 * Gives the account fragment layout typed access to its views: inflate creates the tree from
 * fragment_account and bind collects seven children by id plus the root itself. bind checks the
 * ids in a fixed order and stops at the first one absent, throwing a NullPointerException that
 * names it; otherwise all views go to the private constructor. The root is a ConstraintLayout and
 * is exposed twice, through getRoot and as accountLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.fendavex.diary.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Locate and extract views from the layout file <code>fragment_account.xml</code>. */
public final class AccountFragmentBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView accountEmailView;

  @NonNull public final ImageView accountIconView;

  /**
   * Same object as rootView, so changes made through either reference act on the same view.
   */
  @NonNull public final ConstraintLayout accountLayout;

  @NonNull public final TextView accountNameView;

  @NonNull public final Button buyStorageButton;

  @NonNull public final TextView cloudTitleView;

  @NonNull public final AppCompatImageButton moreButton;

  @NonNull public final TextView storageWarningView;

  private AccountFragmentBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView accountEmailView,
      @NonNull ImageView accountIconView,
      @NonNull ConstraintLayout accountLayout,
      @NonNull TextView accountNameView,
      @NonNull Button buyStorageButton,
      @NonNull TextView cloudTitleView,
      @NonNull AppCompatImageButton moreButton,
      @NonNull TextView storageWarningView) {
    this.rootView = rootView;
    this.accountEmailView = accountEmailView;
    this.accountIconView = accountIconView;
    this.accountLayout = accountLayout;
    this.accountNameView = accountNameView;
    this.buyStorageButton = buyStorageButton;
    this.cloudTitleView = cloudTitleView;
    this.moreButton = moreButton;
    this.storageWarningView = storageWarningView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters only; attaching happens below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that breaking out of the block leaves the missing view's id
    // for the error message below.
    missingId: {
      id = R.id.accountEmailView;
      TextView accountEmailView = ViewBindings.findChildViewById(rootView, id);
      if (accountEmailView == null) {
        break missingId;
      }

      id = R.id.accountIconView;
      ImageView accountIconView = ViewBindings.findChildViewById(rootView, id);
      if (accountIconView == null) {
        break missingId;
      }

      // No lookup is done for accountLayout: the root itself is taken, and the cast throws
      // ClassCastException if bind is handed a view that is not a ConstraintLayout.
      ConstraintLayout accountLayout = (ConstraintLayout) rootView;

      id = R.id.accountNameView;
      TextView accountNameView = ViewBindings.findChildViewById(rootView, id);
      if (accountNameView == null) {
        break missingId;
      }

      // The ids here and for moreButton differ from the field names: buyStorageButton is found
      // under buyStorageView and moreButton under moreView.
      id = R.id.buyStorageView;
      Button buyStorageButton = ViewBindings.findChildViewById(rootView, id);
      if (buyStorageButton == null) {
        break missingId;
      }

      id = R.id.cloudTitleView;
      TextView cloudTitleView = ViewBindings.findChildViewById(rootView, id);
      if (cloudTitleView == null) {
        break missingId;
      }

      id = R.id.moreView;
      AppCompatImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.storageWarningView;
      TextView storageWarningView = ViewBindings.findChildViewById(rootView, id);
      if (storageWarningView == null) {
        break missingId;
      }

      return new AccountFragmentBinding((ConstraintLayout) rootView, accountEmailView,
          accountIconView, accountLayout, accountNameView, buyStorageButton, cloudTitleView,
          moreButton, storageWarningView);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows the
    // layout's id text instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
