/*
 * Opens IdeaActivity over the calling activity. The mark goes over as the extras that
 * DetailActivity.markArgs builds, added to the intent before it starts.
 */
package handlers

import android.app.Activity
import android.content.Intent
import ru.fendavex.diary.api.IdeaMark
import ru.fendavex.diary.ui.mark.IdeaActivity
import ui.DetailActivity

class IdeaEditorHandler : MarkEditor<IdeaMark> {

    override fun edit(activity: Activity, mark: IdeaMark) {
        val intent = Intent(activity, IdeaActivity::class.java)
        activity.startActivity(intent.putExtras(DetailActivity.markArgs(mark)))
    }
}
