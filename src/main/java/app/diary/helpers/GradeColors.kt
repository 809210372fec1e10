package app.diary.helpers

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import ru.fendavex.diary.R

/**
 * The grades a day can be rated with, worst first, and how each one looks.
 */
object GradeColors {

    /**
     * Grade to colour, from red for 1 to green for 5.
     */
    private val colors = linkedMapOf(
        1 to Color.parseColor("#E53935"),
        2 to Color.parseColor("#FB8C00"),
        3 to Color.parseColor("#FDD835"),
        4 to Color.parseColor("#7CB342"),
        5 to Color.parseColor("#43A047")
    )

    @JvmStatic
    fun getGrades(): List<Int> = colors.keys.toList()

    /**
     * The fill colour of a day with this grade, or 0 (no colour) for a value that is no grade.
     */
    @JvmStatic
    @ColorInt
    fun colorFor(context: Context, grade: Int): Int = colors[grade] ?: 0

    /**
     * The filled shape shown behind a chosen grade: drawable "bg_grade_<grade>".
     */
    @JvmStatic
    @DrawableRes
    fun getGradeBackgroundRes(context: Context, grade: Int): Int = drawableRes("bg_grade_", grade)

    /**
     * The vector icon of a grade: drawable "ic_grade_<grade>".
     */
    @JvmStatic
    @DrawableRes
    fun getGradeIconRes(grade: Int): Int = drawableRes("ic_grade_", grade)

    /**
     * Looks the drawable up in the app's R by name, so the resources can be added without this
     * file changing. A grade outside the list, or a missing drawable, throws
     * Resources.NotFoundException.
     */
    private fun drawableRes(prefix: String, grade: Int): Int {
        if (grade !in colors) {
            throw Resources.NotFoundException("No grade $grade")
        }
        val name = prefix + grade
        return try {
            R.drawable::class.java.getField(name).getInt(null)
        } catch (e: NoSuchFieldException) {
            throw Resources.NotFoundException("Drawable $name")
        }
    }
}
