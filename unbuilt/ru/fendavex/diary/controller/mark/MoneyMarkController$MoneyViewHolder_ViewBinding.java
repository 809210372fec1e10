/*
 * Binds the money holder's two text fields by id and also fills its red color from the theme.
 * unbind clears only the two view references; the color is a plain int and is left as it is. A
 * second unbind throws.
 */
package ru.fendavex.diary.controller.mark;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fendavex.diary.R;

public class MoneyMarkController$MoneyViewHolder_ViewBinding<T extends MoneyMarkController.MoneyViewHolder> implements Unbinder {
  protected T target;

  public MoneyMarkController$MoneyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.comment, "field 'titleView'", TextView.class);
    target.moneyView = Utils.findRequiredViewAsType(source, R.id.money, "field 'moneyView'", TextView.class);
    // The color comes from the source view's context, so it resolves against that view's theme. It
    // is read once per binding.
    Context context = source.getContext();
    target.redColor = Utils.getColor(context.getResources(), context.getTheme(), R.color.red);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.moneyView = null;

    this.target = null;
  }
}
