/*
 * Binds the fragment_notepad layout: a FrameLayout root holding a RichEditor and eleven
 * ImageButtons. inflate builds the layout and passes it to bind, which runs one pass of twelve
 * lookups. It returns a holder whose public fields give direct access to each view, or throws at
 * the first lookup that comes back null. The binding sets no listeners and links no button to the
 * editor, so the caller must connect each button's clicks to the editor itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.wasabeef.richeditor.RichEditor;

import ru.fendavex.diary.R;

public final class FragmentNotepadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton actionBold;

  @NonNull
  public final ImageButton actionCheckbox;

  @NonNull
  public final ImageButton actionIndent;

  @NonNull
  public final ImageButton actionItalic;

  @NonNull
  public final ImageButton actionList;

  @NonNull
  public final ImageButton actionListNumbered;

  @NonNull
  public final ImageButton actionOutdent;

  @NonNull
  public final ImageButton actionRedo;

  @NonNull
  public final ImageButton actionStrikethrough;

  @NonNull
  public final ImageButton actionUnderline;

  @NonNull
  public final ImageButton actionUndo;

  /**
   * The only view here that is not a button. It is a RichEditor from the jp.wasabeef richeditor
   * library, not a platform widget, so its editing API comes from that library.
   */
  @NonNull
  public final RichEditor editView;

  private FragmentNotepadBinding(@NonNull FrameLayout rootView, @NonNull ImageButton actionBold,
      @NonNull ImageButton actionCheckbox, @NonNull ImageButton actionIndent,
      @NonNull ImageButton actionItalic, @NonNull ImageButton actionList,
      @NonNull ImageButton actionListNumbered, @NonNull ImageButton actionOutdent,
      @NonNull ImageButton actionRedo, @NonNull ImageButton actionStrikethrough,
      @NonNull ImageButton actionUnderline, @NonNull ImageButton actionUndo,
      @NonNull RichEditor editView) {
    this.rootView = rootView;
    this.actionBold = actionBold;
    this.actionCheckbox = actionCheckbox;
    this.actionIndent = actionIndent;
    this.actionItalic = actionItalic;
    this.actionList = actionList;
    this.actionListNumbered = actionListNumbered;
    this.actionOutdent = actionOutdent;
    this.actionRedo = actionRedo;
    this.actionStrikethrough = actionStrikethrough;
    this.actionUnderline = actionUnderline;
    this.actionUndo = actionUndo;
    this.editView = editView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotepadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always built detached and added to parent afterwards only when attachToParent
    // is true, which needs a non-null parent. Passing parent even when not attaching lets the
    // inflater make the root's layout params from parent.
    View root = inflater.inflate(R.layout.fragment_notepad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotepadBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view just
    // searched, so no later lookup runs. Ids are checked in alphabetical name order from
    // action_bold to editView, so a layout lacking both action_redo and editView reports
    // action_redo.
    missingId: {
      id = R.id.action_bold;
      ImageButton actionBold = ViewBindings.findChildViewById(rootView, id);
      if (actionBold == null) {
        break missingId;
      }

      id = R.id.action_checkbox;
      ImageButton actionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (actionCheckbox == null) {
        break missingId;
      }

      id = R.id.action_indent;
      ImageButton actionIndent = ViewBindings.findChildViewById(rootView, id);
      if (actionIndent == null) {
        break missingId;
      }

      id = R.id.action_italic;
      ImageButton actionItalic = ViewBindings.findChildViewById(rootView, id);
      if (actionItalic == null) {
        break missingId;
      }

      id = R.id.action_list;
      ImageButton actionList = ViewBindings.findChildViewById(rootView, id);
      if (actionList == null) {
        break missingId;
      }

      id = R.id.action_list_numbered;
      ImageButton actionListNumbered = ViewBindings.findChildViewById(rootView, id);
      if (actionListNumbered == null) {
        break missingId;
      }

      id = R.id.action_outdent;
      ImageButton actionOutdent = ViewBindings.findChildViewById(rootView, id);
      if (actionOutdent == null) {
        break missingId;
      }

      id = R.id.action_redo;
      ImageButton actionRedo = ViewBindings.findChildViewById(rootView, id);
      if (actionRedo == null) {
        break missingId;
      }

      id = R.id.action_strikethrough;
      ImageButton actionStrikethrough = ViewBindings.findChildViewById(rootView, id);
      if (actionStrikethrough == null) {
        break missingId;
      }

      id = R.id.action_underline;
      ImageButton actionUnderline = ViewBindings.findChildViewById(rootView, id);
      if (actionUnderline == null) {
        break missingId;
      }

      id = R.id.action_undo;
      ImageButton actionUndo = ViewBindings.findChildViewById(rootView, id);
      if (actionUndo == null) {
        break missingId;
      }

      id = R.id.editView;
      RichEditor editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      // All twelve views were found by this point. The cast needs rootView itself to be a
      // FrameLayout.
      return new FragmentNotepadBinding((FrameLayout) rootView, actionBold, actionCheckbox,
          actionIndent, actionItalic, actionList, actionListNumbered, actionOutdent, actionRedo,
          actionStrikethrough, actionUnderline, actionUndo, editView);
    }
    // getResourceName gives the package-qualified type/name form of the id, so the message names
    // the view by id rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
