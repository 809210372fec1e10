/*
 * Shows a task mark. A status emoji goes before the comment, followed by an optional conclusion, a
 * notification time and icon, and a recurrence icon. createView keeps all five views and, when
 * links are enabled, sets the same link handling on both text views. bindMark works out the status
 * from the done flag and the date, and builds the comment text. It sets the visibility of each
 * optional part from the mark's fields. Then it styles and, in preview mode, shortens both text
 * views.
 */
package ui.marks;

import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.api.TaskMark;
import ru.fendavex.diary.widgets.ClickableTextView;

import alerts.TagStyle;
import app.diary.helpers.DateUtils;
import app.diary.helpers.DiaryViewExtKt;
import app.diary.helpers.SpanUtils;
import util.text.StringChecks;

public class TaskMarkHolder implements MarkHolder {

    private ClickableTextView comment;
    private ClickableTextView conclusion;
    private TextView notificationTime;
    /**
     * Recurrence and notification are plain views that are only shown or hidden.
     */
    private View recurrence;
    private View notification;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.task_view, parent, false);
        recurrence = view.findViewById(R.id.recurrence);
        notification = view.findViewById(R.id.notification);
        conclusion = view.findViewById(R.id.conclusion);
        notificationTime = view.findViewById(R.id.notificationTime);
        comment = view.findViewById(R.id.comment);
        if (DiaryApp.Companion.getConfig().isLinksEnabled()) {
            comment.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES |
                    Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);
            comment.enableClickForwarding();
            conclusion.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES |
                    Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);
            conclusion.enableClickForwarding();
        }
        return view;
    }

    @Override
    public void bindMark(Mark m, boolean fullTextView, boolean fullView, String search) {
        TaskMark mark = (TaskMark) m;
        // The task counts as expired when its date is before today's midnight. A task from
        // yesterday at 23:00 is expired, while one from today at 00:00 is not.
        boolean expired = mark.getDate().isBefore(LocalDate.now().toLocalDateTime(LocalTime.MIDNIGHT));
        CharSequence status = null;
        // Done takes precedence, so a done task with a past date shows the check mark, not the
        // cross.
        if (mark.getDone())
            status = "✅ ";
        else if (expired)
            status = "❌ ";
        String commentText = mark.getComment();
        CharSequence commentHighlight = SpanUtils.colorMatches(commentText, TagStyle.hashtagPattern, TagStyle.highlightColor);
        // Without a status the colored comment is used alone, with no prefix.
        CharSequence text = status != null ? TextUtils.concat(status, commentHighlight) : commentHighlight;
        comment.setText(TextUtils.concat(text));

        // A conclusion shows only for done tasks with non-empty text. It is set without hashtag
        // coloring.
        if (mark.getDone() && StringChecks.isNotEmpty(mark.getConclusion())) {
            conclusion.setVisibility(View.VISIBLE);
            conclusion.setText(mark.getConclusion());
        } else {
            conclusion.setVisibility(View.GONE);
        }
        // The time text and its icon are shown or hidden together.
        if (mark.getNotification() != null) {
            notificationTime.setVisibility(View.VISIBLE);
            notification.setVisibility(View.VISIBLE);
            notificationTime.setText(DateUtils.formatLocalTime(mark.getNotification()));
        } else {
            notificationTime.setVisibility(View.GONE);
            notification.setVisibility(View.GONE);
        }
        recurrence.setVisibility(mark.getRecurrence() != null ? View.VISIBLE : View.GONE);
        DiaryViewExtKt.applyTextViewStyle(comment, fullTextView);
        DiaryViewExtKt.applyTextViewStyle(conclusion, fullTextView);
        // Both texts share the three-line limit. With a search string, each one is moved to show
        // it.
        if (fullView && !fullTextView) {
            comment.setMaxLines(3);
            comment.setEllipsize(TextUtils.TruncateAt.END);
            conclusion.setMaxLines(3);
            conclusion.setEllipsize(TextUtils.TruncateAt.END);
            if (search != null) {
                comment.showTextAround(search);
                conclusion.showTextAround(search);
            }
        }
    }
}
