/*
 * Wraps AppCompatResources so callers get a non-null Drawable or an exception, never a null to
 * check.
 */
package app.diary.helpers

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

object DrawableUtils {

    /**
     * Loads vector and colour drawables on every API level. An id that names no drawable throws
     * Resources.NotFoundException instead of returning null.
     */
    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes resId: Int): Drawable {
        // The message carries only the numeric id, since no resource name is known once lookup
        // fails.
        return AppCompatResources.getDrawable(context, resId)
            ?: throw Resources.NotFoundException("Drawable $resId")
    }
}
