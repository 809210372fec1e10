/*
 * Shows a money mark as a signed amount above an optional comment. createView inflates the layout
 * and resolves both amount colors once, before any bind. bindMark formats the amount and picks its
 * color by sign. The comment is hidden when its text is empty, and otherwise styled and shortened
 * as in the other text holders.
 */
package ui.marks;

import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.api.MoneyMark;
import ru.fendavex.diary.widgets.ClickableTextView;

import alerts.TagStyle;
import app.diary.helpers.CurrencyUtils;
import app.diary.helpers.DiaryViewExtKt;
import app.diary.helpers.SpanUtils;

public class MoneyMarkHolder implements MarkHolder {

    private int redColor;
    private int greenColor;
    private TextView moneyView;
    private ClickableTextView commentView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View viewContent = inflater.inflate(R.layout.money_view, parent, false);
        moneyView = viewContent.findViewById(R.id.money);
        commentView = viewContent.findViewById(R.id.comment);
        // Both colors are read here rather than per bind, so later binds only choose between them.
        redColor = viewContent.getContext().getResources().getColor(R.color.red);
        greenColor = viewContent.getContext().getResources().getColor(R.color.green);
        if (DiaryApp.Companion.getConfig().isLinksEnabled()) {
            commentView.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES |
                    Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);
            commentView.enableClickForwarding();
        }
        return viewContent;
    }

    @Override
    public void bindMark(Mark m, boolean fullTextView, boolean fullView, String search) {
        MoneyMark mark = (MoneyMark) m;
        commentView.setText(SpanUtils.colorMatches(mark.getText(), TagStyle.hashtagPattern, TagStyle.highlightColor));
        // The check runs on the text the view now holds, so a mark whose text is empty leaves no
        // blank comment row.
        commentView.setVisibility(commentView.getText().length() > 0 ? View.VISIBLE : View.GONE);
        moneyView.setText(CurrencyUtils.formatCurrency(mark.getMoney()));
        // Only strictly positive amounts are green. For example, 150 is green, while 0 and -20 are
        // both red.
        moneyView.setTextColor(mark.getMoney() > 0 ? greenColor : redColor);
        DiaryViewExtKt.applyTextViewStyle(commentView, fullTextView);
        if (fullView && !fullTextView) {
            commentView.setMaxLines(3);
            commentView.setEllipsize(TextUtils.TruncateAt.END);
            if (search != null)
                commentView.showTextAround(search);
        }
    }
}
