/*
 * Colours text matches for display by laying foreground colour spans over a spannable copy of the
 * text.
 */
package app.diary.helpers

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import java.util.regex.Pattern

object SpanUtils {

    /**
     * Paints every match of pattern in color, the whole match included ("#work", not "work").
     * The text itself is unchanged, and spans it already had are kept.
     */
    @JvmStatic
    fun colorMatches(text: CharSequence, pattern: Pattern, @ColorInt color: Int): CharSequence {
        val matcher = pattern.matcher(text)
        // When nothing matches, the original text object is returned, not a copy.
        if (!matcher.find()) {
            return text
        }
        val result = SpannableString(text)
        // The first find already ran above, so the do-while handles that match before looking for
        // the next one.
        do {
            // An empty match would paint nothing and is skipped.
            if (matcher.end() > matcher.start()) {
                result.setSpan(
                    ForegroundColorSpan(color),
                    matcher.start(),
                    matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } while (matcher.find())
        return result
    }
}
