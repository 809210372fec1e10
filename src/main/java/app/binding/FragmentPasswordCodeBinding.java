/*
 * Binds the fragment_password_code layout: a LinearLayout root holding a PinCodeView, ten Buttons
 * num0 to num9, two ImageViews and two TextViews. inflate builds the layout and passes it to bind,
 * which checks all fifteen child views in one pass. It builds the holder only if every view
 * exists; otherwise it throws naming the first missing id. Each Button is a field of its own, not
 * an array entry, so a caller that handles the keypad as a whole must gather num0 to num9 itself.
 * No button is wired to passwordView here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.fendavex.diary.R;
import ru.fendavex.diary.widgets.PinCodeView;

public final class FragmentPasswordCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView eraseView;

  @NonNull
  public final ImageView fingerprintView;

  @NonNull
  public final TextView forgotCodeView;

  /**
   * num0 through num9 are separate fields whose ids have the same names. This class maps no index
   * or digit to a button.
   */
  @NonNull
  public final Button num0;

  @NonNull
  public final Button num1;

  @NonNull
  public final Button num2;

  @NonNull
  public final Button num3;

  @NonNull
  public final Button num4;

  @NonNull
  public final Button num5;

  @NonNull
  public final Button num6;

  @NonNull
  public final Button num7;

  @NonNull
  public final Button num8;

  @NonNull
  public final Button num9;

  @NonNull
  public final PinCodeView passwordView;

  @NonNull
  public final TextView titleView;

  private FragmentPasswordCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView eraseView, @NonNull ImageView fingerprintView,
      @NonNull TextView forgotCodeView, @NonNull Button num0, @NonNull Button num1,
      @NonNull Button num2, @NonNull Button num3, @NonNull Button num4, @NonNull Button num5,
      @NonNull Button num6, @NonNull Button num7, @NonNull Button num8, @NonNull Button num9,
      @NonNull PinCodeView passwordView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.eraseView = eraseView;
    this.fingerprintView = fingerprintView;
    this.forgotCodeView = forgotCodeView;
    this.num0 = num0;
    this.num1 = num1;
    this.num2 = num2;
    this.num3 = num3;
    this.num4 = num4;
    this.num5 = num5;
    this.num6 = num6;
    this.num7 = num7;
    this.num8 = num8;
    this.num9 = num9;
    this.passwordView = passwordView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; if asked, addView attaches afterwards. So attachToParent
    // true with a null parent throws a NullPointerException there, not the missing-view error.
    View root = inflater.inflate(R.layout.fragment_password_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and read only after a break, so it names the view whose lookup
    // failed. The order is alphabetical by id name: eraseView, fingerprintView, forgotCodeView,
    // num0 to num9, passwordView, titleView. A layout missing num3 and titleView reports num3.
    missingId: {
      id = R.id.eraseView;
      ImageView eraseView = ViewBindings.findChildViewById(rootView, id);
      if (eraseView == null) {
        break missingId;
      }

      id = R.id.fingerprintView;
      ImageView fingerprintView = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintView == null) {
        break missingId;
      }

      id = R.id.forgotCodeView;
      TextView forgotCodeView = ViewBindings.findChildViewById(rootView, id);
      if (forgotCodeView == null) {
        break missingId;
      }

      id = R.id.num0;
      Button num0 = ViewBindings.findChildViewById(rootView, id);
      if (num0 == null) {
        break missingId;
      }

      id = R.id.num1;
      Button num1 = ViewBindings.findChildViewById(rootView, id);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.num2;
      Button num2 = ViewBindings.findChildViewById(rootView, id);
      if (num2 == null) {
        break missingId;
      }

      id = R.id.num3;
      Button num3 = ViewBindings.findChildViewById(rootView, id);
      if (num3 == null) {
        break missingId;
      }

      id = R.id.num4;
      Button num4 = ViewBindings.findChildViewById(rootView, id);
      if (num4 == null) {
        break missingId;
      }

      id = R.id.num5;
      Button num5 = ViewBindings.findChildViewById(rootView, id);
      if (num5 == null) {
        break missingId;
      }

      id = R.id.num6;
      Button num6 = ViewBindings.findChildViewById(rootView, id);
      if (num6 == null) {
        break missingId;
      }

      id = R.id.num7;
      Button num7 = ViewBindings.findChildViewById(rootView, id);
      if (num7 == null) {
        break missingId;
      }

      id = R.id.num8;
      Button num8 = ViewBindings.findChildViewById(rootView, id);
      if (num8 == null) {
        break missingId;
      }

      id = R.id.num9;
      Button num9 = ViewBindings.findChildViewById(rootView, id);
      if (num9 == null) {
        break missingId;
      }

      id = R.id.passwordView;
      PinCodeView passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The fifteen views found, plus the root, go to the constructor in field order. The root
      // cast needs rootView itself to be a LinearLayout.
      return new FragmentPasswordCodeBinding((LinearLayout) rootView, eraseView, fingerprintView,
          forgotCodeView, num0, num1, num2, num3, num4, num5, num6, num7, num8, num9, passwordView,
          titleView);
    }
    // A missing view is signalled as a NullPointerException whose message carries the id's
    // resource name, so the view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
