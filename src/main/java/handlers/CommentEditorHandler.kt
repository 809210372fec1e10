/*
 * Opens CommentActivity over the calling activity. The mark goes over as the extras that
 * DetailActivity.markArgs builds, added to the intent before it starts.
 */
package handlers

import android.app.Activity
import android.content.Intent
import ru.fendavex.diary.api.CommentMark
import ru.fendavex.diary.ui.mark.CommentActivity
import ui.DetailActivity

class CommentEditorHandler : MarkEditor<CommentMark> {

    override fun edit(activity: Activity, mark: CommentMark) {
        val intent = Intent(activity, CommentActivity::class.java)
        activity.startActivity(intent.putExtras(DetailActivity.markArgs(mark)))
    }
}
