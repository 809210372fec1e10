/*
 * Generated binder that fills the search screen's view fields and pixel dimensions from a root
 * view, then clears the view fields on unbind.
 */
package ru.fendavex.diary.ui.search;

import android.content.res.Resources;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fendavex.diary.R;

// Generated code from Butter Knife. Do not modify!
public class ActivitySearch_ViewBinding<T extends ActivitySearch> implements Unbinder {
  protected T target;

  public ActivitySearch_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, so the layout must contain all
    // three views.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchView'", EditText.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
    target.markList = Utils.findRequiredViewAsType(source, R.id.listView, "field 'markList'", RecyclerView.class);
    Resources res = source.getResources();
    // getDimensionPixelSize converts the dimension to whole pixels for SpacingItemDecoration.
    target.listSpaceTB = res.getDimensionPixelSize(R.dimen.list_space_top_bottom);
    target.listSpaceLR = res.getDimensionPixelSize(R.dimen.list_space_left_right);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only view references are cleared; the two int dimensions keep their values.
    target.searchView = null;
    target.emptyView = null;
    target.markList = null;

    this.target = null;
  }
}
