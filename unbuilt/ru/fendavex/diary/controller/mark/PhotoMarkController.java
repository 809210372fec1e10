/*
 * Supplies the photo kind of diary mark: file and repository child controllers, the photo screen,
 * its title and icon, and a holder that shows a stored photo with its comment. The key path and
 * the two-argument path pass straight to the photo screen's start methods. The four-argument path
 * builds the intent itself so that enter extras and the exit bundle can go with it. On bind, a
 * photo file under the settings store's storage directory is either decoded at once to the
 * configured height, or loaded through a chain that shows a progress view until its listener
 * reports back. A missing file shows an error drawable.
 */
package ru.fendavex.diary.controller.mark;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.b.a.e_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mark.key.MarkKey;
import ru.fendavex.diary.R;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.api.PhotoMark;
import ru.fendavex.diary.common.Constants;
import ru.fendavex.diary.common.ImageListener;
import ru.fendavex.diary.controller.base.BaseController;
import ru.fendavex.diary.controller.base.FileController;
import ru.fendavex.diary.controller.base.ParentController;
import ru.fendavex.diary.controller.base.RepositorySection;
import ru.fendavex.diary.controller.view.ItemViewHolder;
import ru.fendavex.diary.controller.view.MarkViewProvider;
import ru.fendavex.diary.data.MarkRepository;
import ru.fendavex.diary.settings.SettingsStore;
import ru.fendavex.diary.ui.mark.PhotoActivity;
import ru.fendavex.diary.util.ImageUtils;
import ru.fendavex.diary.util.TextUtils;

public class PhotoMarkController implements ParentController, MarkViewProvider, MarkController<PhotoMark> {
    private List<BaseController> controllers = new ArrayList<>();
    private Context context;
    /**
     * Provides the storage directory that photo names are resolved against; the file controller
     * shares the same store.
     */
    private SettingsStore fileStorage;

    public PhotoMarkController(Context context, MarkRepository dataStore, SettingsStore fileStorage) {
        this.context = context;
        this.fileStorage = fileStorage;
        controllers.add(new FileController(context, fileStorage));
        // File controller first, repository section second, in the live list that getControllers
        // returns.
        controllers.add(new RepositorySection(dataStore));
    }

    @Override
    public List<BaseController> getControllers() {
        return controllers;
    }

    @Override
    public void openFromKey(Activity parent, MarkKey markKey) {
        // Unlike the four-argument open, no intent is built here; the photo screen's own start
        // method handles it.
        PhotoActivity.start(parent, markKey);
    }

    @Override
    public void open(Activity parent, PhotoMark mark) {
        PhotoActivity.start(parent, mark);
    }

    @Override
    public void open(Activity parent, PhotoMark mark, Bundle enterState, Bundle exitState) {
        // Built by hand, unlike the other open paths, so the enter extras and exit bundle can be
        // attached.
        Intent intent = new Intent(parent, PhotoActivity.class);
        intent.putExtras(PhotoActivity.createArguments(mark));
        if (enterState != null) {
            // Merged after the mark arguments, so enter extras win on any shared key.
            intent.putExtras(enterState);
        }
        android.support.v4.b.a_2.a(parent, intent, exitState);
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.photo_view_title);
    }

    @Override
    public String getIconName() {
        // Braced icon token string, not a resource id.
        return "{fa-camera}";
    }

    @Override
    public ItemViewHolder createViewHolder() {
        return new PhotoViewHolder();
    }

    class PhotoViewHolder implements ItemViewHolder {
        @BindDimen(R.dimen.image_height)
        int imageHeight;

        @BindView(R.id.comment)
        TextView titleView;

        @BindView(R.id.photo)
        ImageView photoView;

        @BindView(R.id.progress)
        View progressView;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            View itemView = inflater.inflate(R.layout.photo_view, parent, false);
            ButterKnife.bind(this, itemView);
            return itemView;
        }

        @Override
        public void bindMark(Mark mark, boolean sync) {
            // Throws ClassCastException for any mark that is not a PhotoMark.
            PhotoMark photoMark = (PhotoMark) mark;
            // A null photo name leaves both the image and progress views as they were before the
            // call.
            if (photoMark.getPhoto() != null) {
                // The photo name is resolved as a path under the storage directory.
                File file = new File(fileStorage.getStorageDir(), photoMark.getPhoto());
                if (file.exists()) {
                    if (sync) {
                        // Decodes on the calling thread, scaled by imageHeight pixels. The
                        // progress view is not touched on this path.
                        Bitmap bitmap = ImageUtils.decodeScaled(file.getAbsolutePath(), imageHeight);
                        photoView.setImageBitmap(bitmap);
                    } else {
                        // Show the progress until the image has been loaded
                        progressView.setVisibility(View.VISIBLE);
                        e_2.b(context)
                                .a(file)
                                .c()
                                .a(new ImageListener<File, com.b.a.d.d.b.b_2>() {
                                    @Override
                                    protected void onLoaded(boolean result) {
                                        // The result flag is ignored: whenever onLoaded is called,
                                        // the progress view is hidden.
                                        progressView.setVisibility(View.GONE);
                                    }
                                }).a(photoView);
                    }
                } else {
                    // A missing file shows the error drawable, and the progress view is not shown.
                    photoView.setImageResource(R.drawable.document_error);
                }
            }
            titleView.setText(TextUtils.format(photoMark.getComment(),
                    Constants.START, Constants.END));
            // Visibility depends on a check of the raw comment, not the formatted text.
            titleView.setVisibility(org.a.a.c.c_2.b(photoMark.getComment()) ? View.GONE : View.VISIBLE);
        }
    }
}
