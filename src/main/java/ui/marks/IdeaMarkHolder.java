/*
 * Creates and binds the idea mark view. createView inflates the idea layout and keeps its text
 * view for the later bindMark calls. bindMark colors hashtags in the idea text and applies the
 * shared text style. It shortens the text only when fullView is true and fullTextView is false.
 */
package ui.marks;

import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;
import ru.fendavex.diary.api.IdeaMark;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.widgets.ClickableTextView;

import alerts.TagStyle;
import app.diary.helpers.DiaryViewExtKt;
import app.diary.helpers.SpanUtils;

public class IdeaMarkHolder implements MarkHolder {

    private ClickableTextView commentView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.idea_view, parent, false);
        commentView = view.findViewById(R.id.comment);
        // The view gets the four link kinds only when links are enabled. When it does, taps are
        // also forwarded.
        if (DiaryApp.Companion.getConfig().isLinksEnabled()) {
            commentView.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES |
                    Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);
            commentView.enableClickForwarding();
        }
        return view;
    }

    @Override
    public void bindMark(Mark m, boolean fullTextView, boolean fullView, String search) {
        IdeaMark mark = (IdeaMark) m;
        commentView.setText(SpanUtils.colorMatches(mark.getText(), TagStyle.hashtagPattern, TagStyle.highlightColor));
        DiaryViewExtKt.applyTextViewStyle(commentView, fullTextView);
        // With a null search the three-line preview keeps the start of the text.
        if (fullView && !fullTextView) {
            commentView.setMaxLines(3);
            commentView.setEllipsize(TextUtils.TruncateAt.END);
            if (search != null)
                commentView.showTextAround(search);
        }
    }
}
