/*
 * Opens PhotoActivity over the calling activity. The mark goes over as the extras that
 * DetailActivity.markArgs builds, added to the intent before it starts.
 */
package handlers

import android.app.Activity
import android.content.Intent
import ru.fendavex.diary.api.PhotoMark
import ru.fendavex.diary.ui.mark.PhotoActivity
import ui.DetailActivity

class PhotoEditorHandler : MarkEditor<PhotoMark> {

    override fun edit(activity: Activity, mark: PhotoMark) {
        val intent = Intent(activity, PhotoActivity::class.java)
        activity.startActivity(intent.putExtras(DetailActivity.markArgs(mark)))
    }
}
