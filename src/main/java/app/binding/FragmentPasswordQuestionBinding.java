/*
 * Binds the fragment_password_question layout, whose root is a ScrollView, exposing two
 * TextInputEditText fields, two Buttons and a TextView. inflate builds the layout and passes it to
 * bind. bind returns the holder only if all five views are found, and otherwise throws naming the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.fendavex.diary.R;

public final class FragmentPasswordQuestionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText answerView;

  @NonNull
  public final TextInputEditText questionView;

  @NonNull
  public final Button resetPasswordView;

  @NonNull
  public final Button setPasswordView;

  @NonNull
  public final TextView titleView;

  private FragmentPasswordQuestionBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText answerView, @NonNull TextInputEditText questionView,
      @NonNull Button resetPasswordView, @NonNull Button setPasswordView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.answerView = answerView;
    this.questionView = questionView;
    this.resetPasswordView = resetPasswordView;
    this.setPasswordView = setPasswordView;
    this.titleView = titleView;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params here. Adding to it happens below and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_password_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run alphabetically: answerView, questionView, resetPasswordView, setPasswordView,
    // titleView. The first null breaks out with id still naming that view.
    missingId: {
      id = R.id.answerView;
      TextInputEditText answerView = ViewBindings.findChildViewById(rootView, id);
      if (answerView == null) {
        break missingId;
      }

      id = R.id.questionView;
      TextInputEditText questionView = ViewBindings.findChildViewById(rootView, id);
      if (questionView == null) {
        break missingId;
      }

      id = R.id.resetPasswordView;
      Button resetPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordView == null) {
        break missingId;
      }

      id = R.id.setPasswordView;
      Button setPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's ScrollView root. Binding a view of another type
      // throws ClassCastException.
      return new FragmentPasswordQuestionBinding((ScrollView) rootView, answerView, questionView,
          resetPasswordView, setPasswordView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
