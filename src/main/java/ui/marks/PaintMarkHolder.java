/*
 * Shows a painted image for a paint mark. The constructor takes the context and the settings
 * storage that turns a mark path into a file. createView keeps the image and comment views.
 * bindMark loads the file or, when the file is missing, shows an error drawable.
 */
package ui.marks;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

import app.history.SettingsManager;
import ru.fendavex.diary.R;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.api.PaintMark;

public class PaintMarkHolder implements MarkHolder {

    private TextView comment;
    private ImageView photo;
    private SettingsManager storage;
    private Context context;

    public PaintMarkHolder(Context context, SettingsManager storage) {
        this.storage = storage;
        this.context = context;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.paint_view, parent, false);
        comment = view.findViewById(R.id.comment);
        photo = view.findViewById(R.id.photo);
        return view;
    }

    @Override
    public void bindMark(Mark m, boolean fullTextView, boolean fullView, String search) {
        PaintMark mark = (PaintMark) m;
        // The mark stores only a path, and storage resolves it to a file on the device.
        File image = storage.getPhotoFile(mark.getPath());
        if (image.exists()) {
            // In the full text view the file is set directly. Otherwise Glide loads it with its
            // memory and disk caches skipped, so an edited image is read again each time.
            if (fullTextView) {
                photo.setImageURI(Uri.fromFile(image));
            } else {
                Glide.with(context)
                        .load(image).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(photo);
            }
        } else {
            photo.setImageResource(R.drawable.document_error);
        }
        // Here the line limit depends on fullView alone. bindMark sets no text on the comment
        // view.
        if (fullView) {
            comment.setMaxLines(3);
            comment.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
