package ru.fendavex.diary.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

class PolygonShapeRenderer(
    private val corners: Int,
    private val rotate: Double = 0.0,
    private val radiusRatio: Float = 1f,
    private val offsetXRatio: Float = 0f,
    private val offsetYRatio: Float = 0f
) : DayView.ShapeRenderer {

    /**
     * One Path is reused and reset on every draw, so it only holds the current frame's shape.
     */
    private val path = Path()

    private fun buildPath(width: Int, height: Int): Path {
        path.reset()
        val angle = 2.0 * Math.PI / corners
        // The radius comes from the height alone. With height 40 and radiusRatio 1 the radius is
        // 20, so the points touch the top and bottom edges.
        val outerRadius = (height * radiusRatio) / 2f
        val cx = width / 2.0
        val cy = height / 2.0
        path.moveTo(
            (cx + Math.cos(0.0 - rotate) * outerRadius).toFloat(),
            (cy + Math.sin(0.0 - rotate) * outerRadius).toFloat()
        )
        // The loop runs to corners inclusive. At i == corners the angle is 2π, which repeats the
        // starting vertex before the path is closed.
        for (i in 1..corners) {
            path.lineTo(
                (cx + Math.cos(i * angle - rotate) * outerRadius).toFloat(),
                (cy + Math.sin(i * angle - rotate) * outerRadius).toFloat()
            )
        }
        path.close()
        return path
    }

    override fun render(
        canvas: Canvas,
        width: Int,
        height: Int,
        stroke: Paint,
        fill: Paint
    ) {
        val p = buildPath(width, height)
        // Смещение считается относительно центра, поэтому offset — это отклонение
        p.offset(offsetXRatio * width, offsetYRatio * height)
        // The fill is drawn first so the stroke stays on top.
        canvas.drawPath(p, fill)
        canvas.drawPath(p, stroke)
    }
}
