package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import ru.fendavex.diary.R;

import u1.a_2;
import u1.b_2;

/**
 * The root is a RelativeLayout, unlike the other bindings here. There is only bind, and it is
 * called on the bottomToolbar view of other layouts.
 */
public final class TagsBarBinding implements a_2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView okView;

  @NonNull
  public final LinearLayout tagsLayout;

  private TagsBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView okView,
      @NonNull LinearLayout tagsLayout) {
    this.rootView = rootView;
    this.okView = okView;
    this.tagsLayout = tagsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout a() {
    return rootView;
  }

  /**
   * A missing id throws from here with this layout's id, not the id of the outer layout.
   */
  @NonNull
  public static TagsBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ok;
      ImageView okView = (ImageView) b_2.a(rootView, id);
      if (okView == null) {
        break missingId;
      }

      id = R.id.tagsLayout;
      LinearLayout tagsLayout = (LinearLayout) b_2.a(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      return new TagsBarBinding((RelativeLayout) rootView, okView, tagsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
