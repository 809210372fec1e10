/*
 * Binds R.layout.comment_edit_view: a Toolbar, a DatePanel, an XEditText and an included tags bar,
 * which is wrapped in its own TagsBarBinding. bind checks the four outer ids in order and passes
 * the tags bar's inner lookups to TagsBarBinding.bind. Any missing view, outer or nested, ends in
 * a NullPointerException naming that id. The one-argument inflate is for a root with no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import ru.fendavex.diary.R;
import ru.fendavex.diary.ui.widget.XEditText;
import ru.fendavex.diary.widgets.DatePanel;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommentEditViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TagsBarBinding bottomToolbar;

  @NonNull
  public final XEditText commentView;

  @NonNull
  public final DatePanel datePanel;

  @NonNull
  public final Toolbar toolbar;

  private CommentEditViewBinding(@NonNull LinearLayout rootView,
      @NonNull TagsBarBinding bottomToolbar, @NonNull XEditText commentView,
      @NonNull DatePanel datePanel, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.commentView = commentView;
    this.datePanel = datePanel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and stays detached; the
    // caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comment_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentEditViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomToolbar;
      // Looked up as a plain View because its fields come from the nested binding; its root must
      // be a RelativeLayout for TagsBarBinding.bind to accept it.
      View bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }
      // Runs before commentView is checked, so a tags bar missing its ok or tagsLayout view throws
      // from the nested bind with that inner id, even if later outer views are also absent.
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CommentEditViewBinding((LinearLayout) rootView, binding_bottomToolbar, commentView,
          datePanel, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
