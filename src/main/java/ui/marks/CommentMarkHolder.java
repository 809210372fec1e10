/*
 * Builds and fills the view for a comment mark. createView inflates the layout and keeps its text
 * view; bindMark must be called after it on the same holder. bindMark shows the mark's text with
 * hashtag matches colored. In the preview mode (fullView set, fullTextView clear) it cuts the text
 * to three lines and, given a search string, brings the text around it into view.
 */
package ui.marks;

import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;
import ru.fendavex.diary.api.CommentMark;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.widgets.ClickableTextView;

import alerts.TagStyle;
import app.diary.helpers.DiaryViewExtKt;
import app.diary.helpers.SpanUtils;

public class CommentMarkHolder implements MarkHolder {

    private ClickableTextView commentView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View viewContent = inflater.inflate(R.layout.comment_view, parent, false);
        commentView = viewContent.findViewById(R.id.comment);
        // Link detection is set only here, once per view, so a config change reaches only views
        // created later.
        if (DiaryApp.Companion.getConfig().isLinksEnabled()) {
            commentView.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES |
                    Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);
            commentView.enableClickForwarding();
        }
        return viewContent;
    }

    @Override
    public void bindMark(Mark m, boolean fullTextView, boolean fullView, String search) {
        CommentMark mark = (CommentMark) m;
        // The cast fails if the mark given is not a CommentMark.
        commentView.setText(SpanUtils.colorMatches(mark.getText(), TagStyle.hashtagPattern, TagStyle.highlightColor));
        DiaryViewExtKt.applyTextViewStyle(commentView, fullTextView);
        if (fullView && !fullTextView) {
            commentView.setMaxLines(3);
            commentView.setEllipsize(TextUtils.TruncateAt.END);
            if (search != null)
                commentView.showTextAround(search);
        }
    }
}
