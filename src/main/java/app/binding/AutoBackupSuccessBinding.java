/*
 * Binds the auto backup success dialog, whose layout needs only an ok button under a LinearLayout
 * root; inflate builds the tree and bind looks the button up, throwing a NullPointerException
 * naming the id if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.fendavex.diary.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Locate and extract views from the layout file <code>dialog_auto_backup_success.xml</code>. */
public final class AutoBackupSuccessBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final Button okButton;

  private AutoBackupSuccessBinding(
      @NonNull LinearLayout rootView,
      @NonNull Button okButton) {
    this.rootView = rootView;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoBackupSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters; attaching waits for the check below,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_auto_backup_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoBackupSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.okView;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // With a single lookup, a missing okView id is the only way to reach the exception; a root
      // that is not a LinearLayout throws ClassCastException here.
      return new AutoBackupSuccessBinding((LinearLayout) rootView, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
