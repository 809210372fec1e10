/*
 * Shows a photo mark's picture and caption. createView keeps the views, reads the target image
 * height and sets link handling. bindMark shows the image in one of three ways: as a scaled bitmap
 * in the full text view, through Glide elsewhere, or as an error drawable when the file is
 * missing. It then fills the caption. A missing file also logs an analytics event and queues a
 * download of that path through the sync scheduler, so a later bind can find the file.
 */
package ui.marks;

import android.content.Context;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

import analytics.AnalyticsHub;
import app.diary.helpers.BitmapUtils;
import app.diary.helpers.DiaryViewExtKt;
import app.diary.helpers.SpanUtils;
import app.history.SettingsManager;
import app.sync.SyncScheduler;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.api.PhotoMark;
import ru.fendavex.diary.widgets.ClickableTextView;
import util.text.StringChecks;

import alerts.TagStyle;

public class PhotoMarkHolder implements MarkHolder {

    private ImageView photo;
    private ClickableTextView comment;
    private SettingsManager storage;
    /**
     * Pixel height taken from a dimension resource in createView. The full text view uses it to
     * scale the decoded bitmap.
     */
    private int imageHeight;
    private Context context;

    public PhotoMarkHolder(Context context, SettingsManager storage) {
        this.context = context;
        this.storage = storage;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.photo_view, parent, false);
        comment = view.findViewById(R.id.comment);
        photo = view.findViewById(R.id.photo);
        imageHeight = context.getResources().getDimensionPixelSize(R.dimen.image_height);
        if (DiaryApp.Companion.getConfig().isLinksEnabled()) {
            comment.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES |
                    Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);
            comment.enableClickForwarding();
        }
        return view;
    }

    @Override
    public void bindMark(Mark m, boolean fullTextView, boolean fullView, String search) {
        PhotoMark mark = (PhotoMark) m;
        File image = storage.getPhotoFile(mark.getPath());
        if (image.exists()) {
            if (fullTextView) {
                // The image is decoded on the calling thread at imageHeight, not through Glide.
                photo.setImageBitmap(BitmapUtils.decodeFileScaled(image.getAbsolutePath(), imageHeight));
            } else {
                // The shared extension adds its scaling to the Glide request before it targets the
                // image view.
                DiaryViewExtKt.applyImageScaling(Glide.with(context).load(image)).into(photo);
            }
        } else {
            // Each bind of a missing photo repeats the event and the download request.
            AnalyticsHub.sendEvent(AnalyticsHub.FailedShowPhotoEvent.INSTANCE);
            SyncScheduler.INSTANCE.enqueueDownload(context, mark.getPath());
            photo.setImageResource(R.drawable.document_error);
        }

        comment.setText(SpanUtils.colorMatches(mark.getText(), TagStyle.hashtagPattern, TagStyle.highlightColor));
        // Visibility is decided by the raw mark text, not by the colored result set just above.
        comment.setVisibility(StringChecks.isEmpty(mark.getText()) ? View.GONE : View.VISIBLE);
        DiaryViewExtKt.applyTextViewStyle(comment, fullTextView);
        // Only the caption is shortened. The image is untouched by the preview mode.
        if (fullView && !fullTextView) {
            comment.setMaxLines(3);
            comment.setEllipsize(TextUtils.TruncateAt.END);
            if (search != null)
                comment.showTextAround(search);
        }
    }
}
