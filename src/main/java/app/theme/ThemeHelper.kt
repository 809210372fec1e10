/*
 * Gives Java callers a static entry point that forwards the theme call to DiaryApp.config.
 */
package app.theme

import android.app.Activity
import ru.fendavex.diary.DiaryApp

object ThemeHelper {

    /**
     * Sets the theme and accent chosen in the settings; call it before the activity's views are
     * created.
     */
    @JvmStatic
    fun applyTheme(activity: Activity) {
        DiaryApp.config.applyTheme(activity)
    }
}
