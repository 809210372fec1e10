/*
 * Converts titles stored as HTML text into styled text for display, with HtmlCompat parsing the
 * tags the same way on every API level.
 */
package app.diary.helpers

import androidx.core.text.HtmlCompat

object TitleFormatter {

    /**
     * Turns a title written with HTML tags (kept escaped in the string resource, e.g.
     * "Cloud &lt;b&gt;storage&lt;/b&gt;") into styled text. '#' stands for a line break, as in the
     * texts of SettingsManager, and so does a real line break, which HTML would fold into a
     * space. Text without tags comes back as it was.
     */
    @JvmStatic
    fun format(title: String): CharSequence {
        // Both replacements run before parsing, so a literal '#' can never reach the result.
        val html = title.replace("#", "<br>").replace("\n", "<br>")
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
