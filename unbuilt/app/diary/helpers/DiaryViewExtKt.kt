package app.diary.helpers

import android.widget.EditText
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import ru.fendavex.diary.DiaryApp

fun EditText.applyEditTextStyle(synced: Boolean = false) {
    val settings = DiaryApp.component().settings()
    // Spacing is a multiplier of the line height, with no extra pixels added.
    setLineSpacing(0.0f, settings.lineSpacing)

    // When synced, the current size is kept. Otherwise edit fields get the setting plus 4 sp, so
    // 14 becomes 18.
    if (!synced) {
        textSize = settings.fontSize + 4
    }
}

fun TextView.applyTextViewStyle(synced: Boolean) {
    val settings = DiaryApp.component().settings()
    setLineSpacing(0.0f, settings.lineSpacing)

    if (!synced) {
        textSize = settings.fontSize
    }
}

fun <T> com.bumptech.glide.i_2<T>.applyImageScaling(): com.bumptech.glide.i_2<T> {
    // This is 2dp converted to pixels and truncated: density 2.75 gives 5.5, which becomes 5.
    val padding = (2 * DiaryApp.appContext().getResources().getDisplayMetrics().density).toInt()
    val settings = DiaryApp.component().settings()

    // The same padding is passed in both branches. Image scaling only adds one more argument.
    if (settings.imageScaling) {
        n0(
                com.bumptech.glide.load.resource.bitmap.k_2(),
                com.bumptech.glide.load.resource.bitmap.f0_2(padding)
        )
    } else {
        l0(com.bumptech.glide.load.resource.bitmap.f0_2(padding))
    }
    return this
}

fun TabLayout.onTabSelected(action: (TabLayout.g_2) -> Unit) {
    // Only the callback that receives a non-null tab calls action. The other two ignore their tab.
    h(object : TabLayout.d_2 {
        override fun b(tab: TabLayout.g_2) {
            action.invoke(tab)
        }

        override fun a(tab: TabLayout.g_2?) {
            // Do nothing
        }

        override fun c(tab: TabLayout.g_2?) {
            // Do nothing
        }
    })
}
