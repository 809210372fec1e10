/*
 * Gives the CSV export screen typed access to its views. inflate builds the layout and passes its
 * root to bind, which looks up each required view by id in a fixed order and returns a binding
 * holding all of them. Fields are final and set once, so a binding keeps pointing at the tree it
 * was bound to; inflating again yields a new binding over new views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import ru.fendavex.design.DateTextView;
import ru.fendavex.diary.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.export_csv. All five views are required, so a layout lacking any of them makes
 * bind throw.
 */
public final class ExportCsvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DateTextView endDateView;

  @NonNull
  public final Button exportButton;

  @NonNull
  public final DateTextView startDateView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout typesLayout;

  private ExportCsvBinding(@NonNull LinearLayout rootView, @NonNull DateTextView endDateView,
      @NonNull Button exportButton, @NonNull DateTextView startDateView,
      @NonNull Toolbar toolbar, @NonNull LinearLayout typesLayout) {
    this.rootView = rootView;
    this.endDateView = endDateView;
    this.exportButton = exportButton;
    this.startDateView = startDateView;
    this.toolbar = toolbar;
    this.typesLayout = typesLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExportCsvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped; setContentView gives the
    // root full-window LayoutParams.
    return bind(inflater.inflate(R.layout.export_csv, null, false));
  }

  @NonNull
  public static ExportCsvBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out leaves it naming the view that was absent.
    // When endDateView is missing, the search stops there and the later views are never looked up.
    missingId: {
      id = R.id.endDateView;
      // findChildViewById searches only below rootView, so a match on the root's own id does not
      // count.
      DateTextView endDateView = ViewBindings.findChildViewById(rootView, id);
      if (endDateView == null) {
        break missingId;
      }

      id = R.id.exportButton;
      Button exportButton = ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      id = R.id.startDateView;
      DateTextView startDateView = ViewBindings.findChildViewById(rootView, id);
      if (startDateView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.typesLayout;
      LinearLayout typesLayout = ViewBindings.findChildViewById(rootView, id);
      if (typesLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ExportCsvBinding((LinearLayout) rootView, endDateView, exportButton,
          startDateView, toolbar, typesLayout);
    }
    // getResourceName gives the full package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
