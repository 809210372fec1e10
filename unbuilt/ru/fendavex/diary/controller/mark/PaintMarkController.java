/*
 * Supplies the paint kind of diary mark: file and repository child controllers, the paint editing
 * screen, its title and icon, and a holder that shows a stored drawing with its comment. Drawings
 * are stored as file names resolved against the storage directory of the shared settings store,
 * which both the file controller and the holder use. On each bind the holder either sets the image
 * at once or hands the file to a loader chain, chosen by the sync flag. A file that is missing
 * from disk shows an error drawable instead. createView must bind the views before bindMark can
 * use them.
 */
package ru.fendavex.diary.controller.mark;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.b.a.e_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mark.key.MarkKey;
import ru.fendavex.diary.R;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.api.PaintMark;
import ru.fendavex.diary.common.Constants;
import ru.fendavex.diary.controller.base.BaseController;
import ru.fendavex.diary.controller.base.FileController;
import ru.fendavex.diary.controller.base.ParentController;
import ru.fendavex.diary.controller.base.RepositorySection;
import ru.fendavex.diary.controller.view.ItemViewHolder;
import ru.fendavex.diary.controller.view.MarkViewProvider;
import ru.fendavex.diary.data.MarkRepository;
import ru.fendavex.diary.settings.SettingsStore;
import ru.fendavex.diary.ui.mark.PaintActivity;
import ru.fendavex.diary.util.TextUtils;

public class PaintMarkController implements ParentController, MarkViewProvider, MarkController<PaintMark> {
    private List<BaseController> controllers = new ArrayList<>();
    private Context context;
    /**
     * Shared with the file controller and read by the holder on every bind to find the storage
     * directory.
     */
    private SettingsStore fileStorage;

    public PaintMarkController(Context context, MarkRepository dataStore, SettingsStore fileStorage) {
        this.context = context;
        this.fileStorage = fileStorage;
        // File controller first, repository section second; getControllers returns this live list.
        controllers.add(new FileController(context, fileStorage));
        controllers.add(new RepositorySection(dataStore));
    }

    @Override
    public List<BaseController> getControllers() {
        return controllers;
    }

    @Override
    public void openFromKey(Activity parent, MarkKey markKey) {
        Intent intent = new Intent(parent, PaintActivity.class);
        intent.putExtras(PaintActivity.createArguments(markKey));
        android.support.v4.b.a_2.a(parent, intent, null);
    }

    @Override
    public void open(Activity parent, PaintMark mark) {
        // Delegates with null enter extras and a null exit bundle.
        open(parent, mark, null, null);
    }

    @Override
    public void open(Activity parent, PaintMark mark, Bundle enterState, Bundle exitState) {
        Intent intent = new Intent(parent, PaintActivity.class);
        intent.putExtras(PaintActivity.createArguments(mark));
        // Enter extras are merged after the mark arguments, overriding them on shared keys.
        if (enterState != null) {
            intent.putExtras(enterState);
        }
        android.support.v4.b.a_2.a(parent, intent, exitState);
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.paint_view_title);
    }

    @Override
    public String getIconName() {
        // Braced icon token string, not a resource id.
        return "{fa-paint-brush}";
    }

    @Override
    public ItemViewHolder createViewHolder() {
        return new PaintViewHolder();
    }

    class PaintViewHolder implements ItemViewHolder {
        @BindView(R.id.comment)
        TextView titleView;

        @BindView(R.id.photo)
        ImageView photoView;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            View itemView = inflater.inflate(R.layout.paint_view, parent, false);
            ButterKnife.bind(this, itemView);
            return itemView;
        }

        @Override
        public void bindMark(Mark mark, boolean sync) {
            // Throws ClassCastException for any mark that is not a PaintMark.
            PaintMark paintMark = (PaintMark) mark;
            // With a null paint name the image view is not touched, so a holder bound again keeps
            // the image from its previous mark.
            if (paintMark.getPaint() != null) {
                // The paint name is taken as a path under the storage directory, which is read on
                // each bind.
                File file = new File(fileStorage.getStorageDir(), paintMark.getPaint());
                if (file.exists()) {
                    // With sync true the image is set directly from a file URI on the calling
                    // thread; otherwise the chain below is used.
                    if (sync) {
                        photoView.setImageURI(Uri.fromFile(file));
                    } else {
                        // Load the image asynchronously
                        e_2.b(context)
                                .a(file)
                                .a(true)
                                .a(com.b.a.d.b.b_2.NONE)
                                .a(photoView);
                    }
                } else {
                    // A stored name whose file is gone shows the error drawable instead of an
                    // empty view.
                    photoView.setImageResource(R.drawable.document_error);
                }
            }
            titleView.setText(TextUtils.format(paintMark.getComment(),
                    Constants.START, Constants.END));
            // Visibility is decided from the raw comment, not the formatted text. When the title
            // is GONE it takes no space in the layout.
            titleView.setVisibility(org.a.a.c.c_2.b(paintMark.getComment()) ? View.GONE : View.VISIBLE);
        }
    }
}
