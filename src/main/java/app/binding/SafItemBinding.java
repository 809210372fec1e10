/*
 * Binds one list item with nine child views under a LinearLayout root: two icons, two inner
 * panels, a progress bar and four text views for date, progress, size and title. inflate builds
 * the item, and bind finds each child in declared order. bind fails fast with a
 * NullPointerException that names the first id it cannot find. Every field is final, so an
 * instance keeps the same views for its whole lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.fendavex.diary.R;

public final class SafItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView autoBackupIconView;

  /**
   * findChildViewById searches the children of rootView and everything below them, so panels like
   * this one may sit at any depth under the root, but the root itself is never matched.
   */
  @NonNull
  public final LinearLayout backupingPanelView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout infoPanelView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressView;

  @NonNull
  public final TextView sizeView;

  @NonNull
  public final TextView titleView;

  private SafItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView autoBackupIconView, @NonNull LinearLayout backupingPanelView,
      @NonNull TextView dateView, @NonNull ImageView iconView,
      @NonNull LinearLayout infoPanelView, @NonNull ProgressBar progressBar,
      @NonNull TextView progressView, @NonNull TextView sizeView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.autoBackupIconView = autoBackupIconView;
    this.backupingPanelView = backupingPanelView;
    this.dateView = dateView;
    this.iconView = iconView;
    this.infoPanelView = infoPanelView;
    this.progressBar = progressBar;
    this.progressView = progressView;
    this.sizeView = sizeView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left out of the inflater call so it returns the item root, which bind casts.
    // With attachToParent true the item is added by hand, and the parent must not be null.
    View root = inflater.inflate(R.layout.list_item_saf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.autoBackupIconView;
      ImageView autoBackupIconView = ViewBindings.findChildViewById(rootView, id);
      if (autoBackupIconView == null) {
        break missingId;
      }

      id = R.id.backupingPanelView;
      LinearLayout backupingPanelView = ViewBindings.findChildViewById(rootView, id);
      if (backupingPanelView == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.infoPanelView;
      LinearLayout infoPanelView = ViewBindings.findChildViewById(rootView, id);
      if (infoPanelView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressView;
      TextView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.sizeView;
      TextView sizeView = ViewBindings.findChildViewById(rootView, id);
      if (sizeView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // All nine lookups have passed by this point; a root other than a LinearLayout fails this
      // cast with ClassCastException.
      return new SafItemBinding((LinearLayout) rootView, autoBackupIconView, backupingPanelView,
          dateView, iconView, infoPanelView, progressBar, progressView, sizeView, titleView);
    }
    // Example: if only progressView is absent, the six lookups before it succeed, id ends as
    // R.id.progressView, and the two lookups after it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
