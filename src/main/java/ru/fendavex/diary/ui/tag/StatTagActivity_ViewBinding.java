/*
 * Binds emptyView and markList from the source view and reads the two list spacing dimensions into
 * the activity as whole pixel sizes. unbind clears the two view fields and drops the target, so a
 * second call throws.
 */
package ru.fendavex.diary.ui.tag;

import android.content.res.Resources;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fendavex.diary.R;

public class StatTagActivity_ViewBinding<T extends StatTagActivity> implements Unbinder {
  protected T target;

  public StatTagActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
    target.markList = Utils.findRequiredViewAsType(source, R.id.list, "field 'markList'", RecyclerView.class);

    Resources res = source.getResources();
    // getDimensionPixelSize converts the dimension to an integer pixel count for the current
    // display.
    target.listSpaceTB = res.getDimensionPixelSize(R.dimen.list_space_top_bottom);
    target.listSpaceLR = res.getDimensionPixelSize(R.dimen.list_space_left_right);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyView = null;
    target.markList = null;

    this.target = null;
  }
}
