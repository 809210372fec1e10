/*
 * Binds R.layout.photo_edit_view: a Toolbar, a DatePanel, a ScrollView, an ImageView named
 * photoView, an XEditText and an included tags bar wrapped in a TagsBarBinding. inflate leaves
 * attachment to the caller's flag. bind looks up the outer views in field order and builds the
 * nested binding as soon as the tags bar root is found. A missing view at any level ends binding
 * with a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import ru.fendavex.diary.R;
import ru.fendavex.diary.ui.widget.XEditText;
import ru.fendavex.diary.widgets.DatePanel;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhotoEditViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TagsBarBinding bottomToolbar;

  @NonNull
  public final XEditText commentView;

  @NonNull
  public final DatePanel datePanel;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  private PhotoEditViewBinding(@NonNull LinearLayout rootView,
      @NonNull TagsBarBinding bottomToolbar, @NonNull XEditText commentView,
      @NonNull DatePanel datePanel, @NonNull ImageView photoView, @NonNull ScrollView scrollView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.commentView = commentView;
    this.datePanel = datePanel;
    this.photoView = photoView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is inflated without container LayoutParams and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoEditViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomToolbar;
      View bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }
      // The nested binding uses the same lookup-and-throw scheme; if ok or tagsLayout is missing
      // inside the tags bar, the exception names that inner id, not bottomToolbar.
      TagsBarBinding binding_bottomToolbar = TagsBarBinding.bind(bottomToolbar);

      id = R.id.commentView;
      XEditText commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.datePanel;
      DatePanel datePanel = ViewBindings.findChildViewById(rootView, id);
      if (datePanel == null) {
        break missingId;
      }

      id = R.id.photoView;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All six lookups passed; the tags bar is stored as its binding, so callers reach its okView
      // and tagsLayout through bottomToolbar. The root cast needs a LinearLayout.
      return new PhotoEditViewBinding((LinearLayout) rootView, binding_bottomToolbar, commentView,
          datePanel, photoView, scrollView, toolbar);
    }
    // id still holds the failing lookup's id, which getResourceName turns into the full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
