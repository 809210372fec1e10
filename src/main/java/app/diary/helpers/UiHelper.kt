/*
 * Converts dp and sp values to pixels, and shows or hides the soft keyboard through view focus and
 * the input method.
 */
package app.diary.helpers

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.math.roundToInt

object UiHelper {

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        // Density is pixels per dp. At 1.5, 10 dp becomes 15 px after rounding.
        val scale = context.resources.displayMetrics.density
        return (dp * scale).roundToInt()
    }

    /**
     * Hides keyboard from specified activity
     *
     * @param activity [Activity]
     */
    fun hideKeyboard(activity: Activity) {
        // When nothing has focus, a new View stands in, so the code below always has a view.
        val view: View = activity.currentFocus ?: View(activity)
        view.clearFocus()
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard(window: Window, view: View) {
        view.requestFocus()

        WindowCompat.getInsetsController(window, view)?.show(WindowInsetsCompat.Type.ime())
    }

    /**
     * Returns an unrounded Float, unlike dpToPx, and follows the user's font scale.
     */
    fun Float.spToPx(context: Context) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, context.resources.displayMetrics)
}
