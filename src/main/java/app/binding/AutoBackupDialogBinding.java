/*
 * Binds the auto backup dialog layout, a ScrollView root holding an icon, a message and two
 * buttons. inflate builds the tree and calls bind, which resolves the four ids in order and either
 * builds the binding or throws a NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.fendavex.diary.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Locate and extract views from the layout file <code>dialog_auto_backup.xml</code>. */
public final class AutoBackupDialogBinding implements ViewBinding {

  @NonNull private final ScrollView rootView;

  @NonNull public final ImageView iconView;

  @NonNull public final Button laterButton;

  @NonNull public final TextView messageView;

  @NonNull public final Button okButton;

  private AutoBackupDialogBinding(
      @NonNull ScrollView rootView,
      @NonNull ImageView iconView,
      @NonNull Button laterButton,
      @NonNull TextView messageView,
      @NonNull Button okButton) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.laterButton = laterButton;
    this.messageView = messageView;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoBackupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here, so attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.dialog_auto_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoBackupDialogBinding bind(@NonNull View rootView) {
    int id;
    // If iconView and laterView are found but messageView is not, the break leaves id at
    // messageView's id and okView is never looked up.
    missingId: {
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // laterButton and okButton are found under the ids laterView and okView, not under their
      // field names.
      id = R.id.laterView;
      Button laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.okView;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind receives a view that is not a
      // ScrollView.
      return new AutoBackupDialogBinding((ScrollView) rootView, iconView, laterButton, messageView,
          okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
