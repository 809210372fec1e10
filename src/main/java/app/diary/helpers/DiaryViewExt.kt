/*
 * View helpers that apply the user's text settings and image look, reading the app-wide settings
 * on each call. The two text functions set line spacing from the lineSpacing setting. They also
 * set the font size, unless told the size is already in sync. applyImageScaling adds rounded
 * corners to a Glide request, plus a centre crop when image scaling is on. onTabSelected adapts a
 * lambda to a tab listener.
 */
package app.diary.helpers

import android.widget.EditText
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import ru.fendavex.diary.DiaryApp

fun EditText.applyEditTextStyle(synced: Boolean = false) {
    // DiaryApp.component() must already be set up, as the settings are read through it.
    val settings = DiaryApp.component().settingsManager()
    // Spacing is a multiplier of the line height, with no extra pixels added.
    setLineSpacing(0.0f, settings.lineSpacing)

    // When synced, the current size is kept. Otherwise edit fields get the setting plus 4 sp, so
    // 14 becomes 18.
    if (!synced) {
        textSize = settings.fontSize + 4
    }
}

fun TextView.applyTextViewStyle(synced: Boolean) {
    val settings = DiaryApp.component().settingsManager()
    setLineSpacing(0.0f, settings.lineSpacing)

    if (!synced) {
        // textSize is set in sp here, and text views get the setting itself, 4 sp less than edit
        // fields.
        textSize = settings.fontSize
    }
}

fun <T> com.bumptech.glide.RequestBuilder<T>.applyImageScaling(): com.bumptech.glide.RequestBuilder<T> {
    // This is 2dp converted to pixels and truncated: density 2.75 gives 5.5, which becomes 5.
    val padding = (2 * DiaryApp.appContext().getResources().getDisplayMetrics().density).toInt()
    val settings = DiaryApp.component().settingsManager()

    // The same padding is passed in both branches. Image scaling only adds one more argument.
    if (settings.isImageScaling) {
        // CenterCrop comes first, so the image is cropped to the view's bounds before its corners
        // are rounded.
        transform(
                com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                com.bumptech.glide.load.resource.bitmap.RoundedCorners(padding)
        )
    } else {
        transform(com.bumptech.glide.load.resource.bitmap.RoundedCorners(padding))
    }
    return this
}

fun TabLayout.onTabSelected(action: (TabLayout.Tab) -> Unit) {
    // Only the callback that receives a non-null tab calls action. The other two ignore their tab.
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            action.invoke(tab)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            // Do nothing
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // Do nothing
        }
    })
}
