/*
 * Binds R.layout.paint_edit_view, which holds a DrawableView, a SpectrumPalette, three ImageViews,
 * a DatePanel and a Toolbar. inflate builds the tree without attaching it and adds it to parent on
 * request. bind resolves all seven children in field order; the first absent one stops the lookup,
 * and its resource name goes into a NullPointerException. Callers get a binding only when every
 * view is present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.thebluealliance.spectrum.SpectrumPalette;

import me.panavtec.drawableview.DrawableView;

import ru.fendavex.diary.R;
import ru.fendavex.diary.widgets.DatePanel;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaintEditViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView colorView;

  @NonNull
  public final DatePanel datePanel;

  @NonNull
  public final DrawableView drawableView;

  @NonNull
  public final ImageView okView;

  @NonNull
  public final SpectrumPalette paletteView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView undoView;

  private PaintEditViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView colorView,
      @NonNull DatePanel datePanel, @NonNull DrawableView drawableView,
      @NonNull ImageView okView, @NonNull SpectrumPalette paletteView,
      @NonNull Toolbar toolbar, @NonNull ImageView undoView) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.datePanel = datePanel;
    this.drawableView = drawableView;
    this.okView = okView;
    this.paletteView = paletteView;
    this.toolbar = toolbar;
    this.undoView = undoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaintEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaintEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paint_edit_view, parent, false);
    // With attachToParent true, parent must be non-null or addView throws; the inflater itself
    // never attaches because it was given false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaintEditViewBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks to the shared throw after it, with id left at the
    // failing lookup.
    missingId: {
      id = R.id.colorView;
      ImageView colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.datePanel;
      DatePanel datePanel = ViewBindings.findChildViewById(rootView, id);
      if (datePanel == null) {
        break missingId;
      }

      id = R.id.drawableView;
      DrawableView drawableView = ViewBindings.findChildViewById(rootView, id);
      if (drawableView == null) {
        break missingId;
      }

      // The okView field is read from R.id.ok, not from an id matching its name; TagsBarBinding
      // looks up the same R.id.ok for its own okView.
      id = R.id.ok;
      ImageView okView = ViewBindings.findChildViewById(rootView, id);
      if (okView == null) {
        break missingId;
      }

      id = R.id.paletteView;
      SpectrumPalette paletteView = ViewBindings.findChildViewById(rootView, id);
      if (paletteView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.undoView;
      ImageView undoView = ViewBindings.findChildViewById(rootView, id);
      if (undoView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new PaintEditViewBinding((LinearLayout) rootView, colorView, datePanel, drawableView,
          okView, paletteView, toolbar, undoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
