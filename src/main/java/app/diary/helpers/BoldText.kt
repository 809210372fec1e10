/*
 * Highlights search matches in displayed text by laying bold spans over a spannable copy, leaving
 * the receiver itself unchanged.
 */
package app.diary.helpers

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan

/**
 * Bolds every occurrence of query in the text, ignoring case, e.g. "Buy milk" with "MILK" gives
 * "Buy **milk**". A null or empty query leaves the text as it is.
 */
fun CharSequence.boldText(query: String?): CharSequence {
    if (query.isNullOrEmpty()) {
        return this
    }
    val result = SpannableString(this)
    var start = indexOf(query, ignoreCase = true)
    while (start >= 0) {
        result.setSpan(StyleSpan(Typeface.BOLD), start, start + query.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The next search starts at the end of the last match, so matches never overlap. For
        // example, "aaa" with "aa" bolds only the first two letters.
        start = indexOf(query, start + query.length, ignoreCase = true)
    }
    return result
}
