/*
 * Wraps the idea editing screen's views in one object. Either inflate overload builds the view
 * tree and passes its root to bind. bind finds six children by id in a fixed order and keeps them,
 * with the root, in public final fields. The bottom toolbar is bound one level deeper through
 * TagsBarBinding, so that field holds a nested binding rather than a plain view. Lookups stop at
 * the first absent view and throw.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.fendavex.diary.R;
import ru.fendavex.diary.ui.widget.XEditText;
import ru.fendavex.diary.widgets.DatePanel;

public final class IdeaEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TagsBarBinding bottomToolbar;

  @NonNull
  public final XEditText commentView;

  @NonNull
  public final DatePanel datePanel;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private IdeaEditBinding(@NonNull LinearLayout rootView, @NonNull TagsBarBinding bottomToolbar,
      @NonNull XEditText commentView, @NonNull DatePanel datePanel,
      @NonNull ScrollView scrollView, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.commentView = commentView;
    this.datePanel = datePanel;
    this.scrollView = scrollView;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdeaEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout parameters and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdeaEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call so the inflater returns the layout's own root
    // rather than the parent, which is what bind needs. attachToParent true needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.idea_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdeaEditBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.bottomToolbar;
      View bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }
      // TagsBarBinding.bind runs before the later lookups, so any failure it raises surfaces
      // before commentView and the rest are checked.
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

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new IdeaEditBinding((LinearLayout) rootView, binding_bottomToolbar, commentView,
          datePanel, scrollView, title, toolbar);
    }
    // Example: if datePanel is absent, id still holds R.id.datePanel from its lookup, so the
    // message ends with that id's resource name and the scroll view, title and toolbar are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
