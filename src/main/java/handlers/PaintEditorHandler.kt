/*
 * Opens PaintActivity over the calling activity. The mark goes over as the extras that
 * DetailActivity.markArgs builds, added to the intent before it starts.
 */
package handlers

import android.app.Activity
import android.content.Intent
import ru.fendavex.diary.api.PaintMark
import ru.fendavex.diary.ui.mark.PaintActivity
import ui.DetailActivity

class PaintEditorHandler : MarkEditor<PaintMark> {

    override fun edit(activity: Activity, mark: PaintMark) {
        val intent = Intent(activity, PaintActivity::class.java)
        activity.startActivity(intent.putExtras(DetailActivity.markArgs(mark)))
    }
}
