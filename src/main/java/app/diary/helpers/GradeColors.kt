/*
 * Holds the fixed look of each day grade from 1 to 5: a fill colour, a background drawable and an
 * icon, each in its own map keyed by grade. getGrades reads the colour map's keys, so that map's
 * order decides the order in which grades are offered. An unknown grade gets 0 from the colour
 * lookup, while the drawable lookups throw.
 */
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

    /**
     * linkedMapOf keeps insertion order, so this list is always 1, 2, 3, 4, 5.
     */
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
    fun getGradeBackgroundRes(context: Context, grade: Int): Int = drawableRes(backgrounds, grade)

    /**
     * The vector icon of a grade: drawable "ic_grade_<grade>".
     */
    @JvmStatic
    @DrawableRes
    fun getGradeIconRes(grade: Int): Int = drawableRes(icons, grade)

    /**
     * The keys here must match those of colors; a grade returned by getGrades but missing here
     * makes drawableRes throw.
     */
    private val backgrounds = mapOf(
        1 to R.drawable.bg_grade_1,
        2 to R.drawable.bg_grade_2,
        3 to R.drawable.bg_grade_3,
        4 to R.drawable.bg_grade_4,
        5 to R.drawable.bg_grade_5
    )

    private val icons = mapOf(
        1 to R.drawable.ic_grade_1,
        2 to R.drawable.ic_grade_2,
        3 to R.drawable.ic_grade_3,
        4 to R.drawable.ic_grade_4,
        5 to R.drawable.ic_grade_5
    )

    private fun drawableRes(drawables: Map<Int, Int>, grade: Int): Int =
        drawables[grade] ?: throw Resources.NotFoundException("No grade $grade")
}
