/*
 * Supplies the money kind of diary mark: its child controllers, the money editing screen, its
 * title and icon, and a holder that shows the comment plus a formatted amount. Opening by key or
 * by mark builds an intent for the money screen; the mark path merges optional enter extras and
 * passes the exit bundle along. The holder colors the amount by its sign, using a theme text color
 * resolved in createView and a red color injected by the binding. Both colors, and the views, must
 * be set by createView before bindMark runs.
 */
package ru.fendavex.diary.controller.mark;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import mark.key.MarkKey;
import ru.fendavex.diary.R;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.api.MoneyMark;
import ru.fendavex.diary.common.Constants;
import ru.fendavex.diary.controller.base.BaseController;
import ru.fendavex.diary.controller.base.ParentController;
import ru.fendavex.diary.controller.base.RepositorySection;
import ru.fendavex.diary.controller.view.ItemViewHolder;
import ru.fendavex.diary.controller.view.MarkViewProvider;
import ru.fendavex.diary.data.MarkRepository;
import ru.fendavex.diary.ui.mark.MoneyActivity;
import ru.fendavex.diary.util.MoneyUtils;
import ru.fendavex.diary.util.TextUtils;
import ru.fendavex.diary.util.ThemeUtils;

public class MoneyMarkController implements ParentController, MarkViewProvider, MarkController<MoneyMark> {
    private List<BaseController> controllers = new ArrayList<>();

    private Context context;

    public MoneyMarkController(Context context, MarkRepository dataStore) {
        this.context = context;
        // Only a repository section is registered, so getControllers returns a single-element
        // list.
        controllers.add(new RepositorySection(dataStore));
    }

    @Override
    public List<BaseController> getControllers() {
        return controllers;
    }

    @Override
    public void openFromKey(Activity parent, MarkKey markKey) {
        Intent intent = new Intent(parent, MoneyActivity.class);
        intent.putExtras(MoneyActivity.createArguments(markKey));
        android.support.v4.b.a_2.a(parent, intent, null);
    }

    @Override
    public void open(Activity parent, MoneyMark mark) {
        // Delegates with no enter extras and no exit bundle.
        open(parent, mark, null, null);
    }

    @Override
    public void open(Activity parent, MoneyMark mark, Bundle enterState, Bundle exitState) {
        Intent intent = new Intent(parent, MoneyActivity.class);
        intent.putExtras(MoneyActivity.createArguments(mark));
        // Enter extras go in after the mark arguments and win on any shared key.
        if (enterState != null) {
            intent.putExtras(enterState);
        }
        android.support.v4.b.a_2.a(parent, intent, exitState);
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.money_view_title);
    }

    @Override
    public String getIconName() {
        // Braced icon token string, not a resource id.
        return "{fa-money}";
    }

    @Override
    public ItemViewHolder createViewHolder() {
        return new MoneyViewHolder();
    }

    class MoneyViewHolder implements ItemViewHolder {
        @BindView(R.id.comment)
        TextView titleView;
        @BindView(R.id.money)
        TextView moneyView;

        // Colors
        @BindColor(R.color.red)
        int redColor;
        /**
         * Not injected. It is set in createView from the theme's textColor attribute and stays 0
         * until then.
         */
        int defaultTextColor;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            View itemView = inflater.inflate(R.layout.money_view, parent, false);
            // Resolved from the parent's context each time a view is created, before binding, so
            // it follows the theme of the list that hosts the item.
            defaultTextColor = ThemeUtils.resolveAttrColor(parent.getContext(), android.R.attr.textColor);
            ButterKnife.bind(this, itemView);
            return itemView;
        }

        @Override
        public void bindMark(Mark mark, boolean sync) {
            // Throws ClassCastException for any mark that is not a MoneyMark.
            MoneyMark moneyMark = (MoneyMark) mark;
            titleView.setText(TextUtils.format(moneyMark.getComment(),
                    Constants.START, Constants.END));
            moneyView.setText(MoneyUtils.formatMoney(moneyMark.getMoney()));
            // Only strictly positive amounts keep the default text color; zero and negatives turn
            // red. For example, 150 shows the default color while 0 and -20 show red.
            moneyView.setTextColor((moneyMark.getMoney() > 0) ? defaultTextColor : redColor);
        }
    }
}
