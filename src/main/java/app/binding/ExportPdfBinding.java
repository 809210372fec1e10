/*
 * Binds the PDF export screen. inflate creates export_pdf with no parent, and bind resolves seven
 * views by id, from checkboxContainer through toolbar, stopping at the first one absent. A
 * finished binding holds final references to the root and to each view, so every view of that one
 * inflated tree is reached through it.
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
import ru.fendavex.diary.widgets.InputView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.export_pdf. All seven views are required, so a layout lacking any of them makes
 * bind throw.
 */
public final class ExportPdfBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkboxContainer;

  @NonNull
  public final DateTextView endDatePicker;

  @NonNull
  public final Button exportButton;

  /**
   * Both pickers are InputView; bind only finds them and sets no value.
   */
  @NonNull
  public final InputView fontSizePicker;

  @NonNull
  public final InputView imageSizePicker;

  @NonNull
  public final DateTextView startDatePicker;

  @NonNull
  public final Toolbar toolbar;

  private ExportPdfBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout checkboxContainer,
      @NonNull DateTextView endDatePicker, @NonNull Button exportButton,
      @NonNull InputView fontSizePicker, @NonNull InputView imageSizePicker,
      @NonNull DateTextView startDatePicker, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.checkboxContainer = checkboxContainer;
    this.endDatePicker = endDatePicker;
    this.exportButton = exportButton;
    this.fontSizePicker = fontSizePicker;
    this.imageSizePicker = imageSizePicker;
    this.startDatePicker = startDatePicker;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExportPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped; setContentView gives the
    // root full-window LayoutParams.
    return bind(inflater.inflate(R.layout.export_pdf, null, false));
  }

  @NonNull
  public static ExportPdfBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump past the constructor to the throw, with id
    // still holding the missing view's id. For example, a layout with everything but
    // fontSizePicker reports fontSizePicker, and imageSizePicker is never searched.
    missingId: {
      id = R.id.checkboxContainer;
      // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup, so such a
      // root fails on the first id.
      LinearLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.endDatePicker;
      DateTextView endDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (endDatePicker == null) {
        break missingId;
      }

      id = R.id.exportButton;
      Button exportButton = ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      id = R.id.fontSizePicker;
      InputView fontSizePicker = ViewBindings.findChildViewById(rootView, id);
      if (fontSizePicker == null) {
        break missingId;
      }

      id = R.id.imageSizePicker;
      InputView imageSizePicker = ViewBindings.findChildViewById(rootView, id);
      if (imageSizePicker == null) {
        break missingId;
      }

      id = R.id.startDatePicker;
      DateTextView startDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (startDatePicker == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven views were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ExportPdfBinding((LinearLayout) rootView, checkboxContainer, endDatePicker,
          exportButton, fontSizePicker, imageSizePicker, startDatePicker, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name, for example one ending in id/toolbar when only the
    // toolbar is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
