/*
 * Maps diary marks onto calendar-day visuals. applyMarksToDay picks the first shape mark and the
 * first rate mark of a day. The shape chooses the renderer, defaulting to a circle, and the
 * grade's colour from GradeColors fills it. rendererForShape is the one table from shape enum to
 * renderer geometry. It is shared by day cells and by shapeDrawable, which wraps the renderer in a
 * PolygonDrawable for standalone icons.
 */
package app.diary.helpers

import app.util.ThemeUtils
import android.content.Context
import android.graphics.drawable.Drawable
import ru.fendavex.diary.ui.widget.PolygonDrawable
import ru.fendavex.diary.R
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.RateMark
import ru.fendavex.diary.api.ShapeMark
import ru.fendavex.diary.ui.widget.CircleShapeRenderer
import ru.fendavex.diary.ui.widget.DayView
import ru.fendavex.diary.ui.widget.PolygonShapeRenderer
import ru.fendavex.diary.ui.widget.StarShapeRenderer

fun applyMarksToDay(
    marks: List<Mark>,
    dayView: DayView
) {
    // Later ShapeMarks are ignored; an empty list or no shape mark falls back to the circle
    // renderer.
    val shape = (marks.filterIsInstance<ShapeMark>().firstOrNull())?.shape
    val shapeDrawer = shape?.rendererForShape() ?: CircleShapeRenderer()
    val rateColor = (marks.filterIsInstance<RateMark>().firstOrNull())?.grade?.let {
            GradeColors.colorFor(dayView.context, it)
        } ?: 0

    dayView.setShapeRenderer(shapeDrawer)
    // Zero means "no rate", and a grade whose colour resolves to 0 is treated the same way,
    // leaving stroke, fill and text untouched.
    if (rateColor != 0) {
        dayView.setStrokeSize(0f)
        dayView.setStrokeColor(0)
        dayView.setShapeColor(rateColor)
        dayView.setTextColor(ThemeUtils.resolveThemeAttr(dayView.context, R.attr.colorOnPrimary))
    }
}

fun ShapeMark.Shape.shapeDrawable(context: Context): Drawable {
    val fillColor = ThemeUtils.resolveThemeAttr(context, R.attr.colorOnBackground)
    // Half a dp in pixels, e.g. 1.5 at density 3.
    val borderWidth = (0.5f * context.resources.displayMetrics.density)

    return PolygonDrawable(rendererForShape(), borderWidth, fillColor)
}

fun ShapeMark.markDrawable(context: Context) = shape.shapeDrawable(context)

fun ShapeMark.Shape.rendererForShape(): DayView.ShapeRenderer =
    when (this) {
        ShapeMark.Shape.CIRCLE -> CircleShapeRenderer()
        ShapeMark.Shape.STAR -> StarShapeRenderer()
        ShapeMark.Shape.OCTAGON -> PolygonShapeRenderer(8, Math.PI / 2, 0.85f)
        ShapeMark.Shape.PENTAGON -> PolygonShapeRenderer(5, Math.PI / 2, 0.85f)
        // The four triangles differ by angle in quarter turns (PI/2, 3PI/2, PI, 0) and a 5% offset
        // on the matching axis, with a sign that differs per direction.
        ShapeMark.Shape.TRIANGLE_UP -> PolygonShapeRenderer(3, Math.PI / 2, 0.95f, offsetYRatio = 0.05f)
        ShapeMark.Shape.TRIANGLE_DOWN -> PolygonShapeRenderer(3, Math.PI * 3 / 2, 0.95f, offsetYRatio = -0.05f)
        ShapeMark.Shape.TRIANGLE_LEFT -> PolygonShapeRenderer(3, Math.PI, 0.95f, offsetXRatio = 0.05f)
        ShapeMark.Shape.TRIANGLE_RIGHT -> PolygonShapeRenderer(3, 0.0, 0.95f, offsetXRatio = -0.05f)
        // Rhombus takes the default for the second argument, while SQUARE passes PI/4 with the
        // same side count.
        ShapeMark.Shape.RHOMBUS -> PolygonShapeRenderer(4, radiusRatio = 0.9f)
        ShapeMark.Shape.SQUARE -> PolygonShapeRenderer(4, Math.PI / 4, 0.95f)
    }
