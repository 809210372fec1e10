/*
 * Wraps the about dialog's layout so callers get each required view as a typed field instead of
 * searching by id. inflate builds the view tree and hands its root to bind, which looks up nine
 * child views in a fixed order and passes them, with the root cast to ScrollView, to the private
 * constructor. The first id that cannot be found stops the lookups and is reported by name in a
 * NullPointerException, so a built binding never holds a null view.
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

import ru.fendavex.diary.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Locate and extract views from the layout file <code>dialog_about.xml</code>. */
public final class AboutDialogBinding implements ViewBinding {

  /**
   * Returned by getRoot with its concrete ScrollView type; it is the view handed to bind itself,
   * not a looked-up child.
   */
  @NonNull private final ScrollView rootView;

  @NonNull public final TextView appNameView;

  @NonNull public final Button feedbackButton;

  @NonNull public final TextView feedbackTextView;

  @NonNull public final TextView policyView;

  @NonNull public final Button rateButton;

  @NonNull public final TextView rateTextView;

  @NonNull public final Button translateButton;

  @NonNull public final TextView userIdView;

  @NonNull public final TextView versionView;

  private AboutDialogBinding(
      @NonNull ScrollView rootView,
      @NonNull TextView appNameView,
      @NonNull Button feedbackButton,
      @NonNull TextView feedbackTextView,
      @NonNull TextView policyView,
      @NonNull Button rateButton,
      @NonNull TextView rateTextView,
      @NonNull Button translateButton,
      @NonNull TextView userIdView,
      @NonNull TextView versionView) {
    this.rootView = rootView;
    this.appNameView = appNameView;
    this.feedbackButton = feedbackButton;
    this.feedbackTextView = feedbackTextView;
    this.policyView = policyView;
    this.rateButton = rateButton;
    this.rateTextView = rateTextView;
    this.translateButton = translateButton;
    this.userIdView = userIdView;
    this.versionView = versionView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent only for the root's layout
    // parameters. Attaching is left to the next step, which needs a non-null parent when
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break out of this labeled block leaves id naming the
    // missing view. For example, if app_name and feedback are found but feedback_text is not, the
    // exception names feedback_text and the later ids are never checked.
    missingId: {
      id = R.id.app_name;
      TextView appNameView = ViewBindings.findChildViewById(rootView, id);
      if (appNameView == null) {
        break missingId;
      }

      id = R.id.feedback;
      Button feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.feedback_text;
      TextView feedbackTextView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTextView == null) {
        break missingId;
      }

      id = R.id.policyView;
      TextView policyView = ViewBindings.findChildViewById(rootView, id);
      if (policyView == null) {
        break missingId;
      }

      id = R.id.rate;
      Button rateButton = ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
        break missingId;
      }

      id = R.id.rate_text;
      TextView rateTextView = ViewBindings.findChildViewById(rootView, id);
      if (rateTextView == null) {
        break missingId;
      }

      id = R.id.translate;
      Button translateButton = ViewBindings.findChildViewById(rootView, id);
      if (translateButton == null) {
        break missingId;
      }

      id = R.id.userIdView;
      TextView userIdView = ViewBindings.findChildViewById(rootView, id);
      if (userIdView == null) {
        break missingId;
      }

      id = R.id.versionView;
      TextView versionView = ViewBindings.findChildViewById(rootView, id);
      if (versionView == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is a ScrollView; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new AboutDialogBinding((ScrollView) rootView, appNameView, feedbackButton,
          feedbackTextView, policyView, rateButton, rateTextView, translateButton, userIdView,
          versionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
