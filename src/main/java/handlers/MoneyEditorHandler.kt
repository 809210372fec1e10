/*
 * Opens MoneyActivity over the calling activity. The mark goes over as the extras that
 * DetailActivity.markArgs builds, added to the intent before it starts.
 */
package handlers

import android.app.Activity
import android.content.Intent
import ru.fendavex.diary.api.MoneyMark
import ru.fendavex.diary.ui.mark.MoneyActivity
import ui.DetailActivity

class MoneyEditorHandler : MarkEditor<MoneyMark> {

    override fun edit(activity: Activity, mark: MoneyMark) {
        val intent = Intent(activity, MoneyActivity::class.java)
        activity.startActivity(intent.putExtras(DetailActivity.markArgs(mark)))
    }
}
