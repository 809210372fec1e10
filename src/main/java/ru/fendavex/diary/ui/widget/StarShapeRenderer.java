/*
 * Draws a five-pointed star centred in the view, filled and then outlined, sized only from the
 * width. One Path object is reset and refilled on each call, so a path returned by createStarPath
 * holds only until the next call.
 */
package ru.fendavex.diary.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class StarShapeRenderer implements DayView.ShapeRenderer {

    private Path path = new Path();

    // Star outline starting at the top point, alternating outer and inner vertices.
    private Path createStarPath(
            final int cx,
            final int cy,
            final int arms,
            final float outerRadius,
            final float innerRadius
    ) {
        // Starting at 3π/2 points straight up, because y grows downward. Each step of π/arms (36°
        // for five arms) advances one vertex, giving 2 × arms vertices in all.
        final float inc = (float) (Math.PI / arms);
        float rot = (float) (Math.PI / 2 * 3);
        float x;
        float y;

        path.reset();
        path.moveTo(cx, cy - outerRadius);

        for (int i = 0; i < arms; i += 1) {
            x = (float) (Math.cos(rot) * outerRadius + cx);
            y = (float) (Math.sin(rot) * outerRadius + cy);
            path.lineTo(x, y);
            rot += inc;

            x = (float) (cx + Math.cos(rot) * innerRadius);
            y = (float) (cy + Math.sin(rot) * innerRadius);
            path.lineTo(x, y);
            rot += inc;
        }

        path.lineTo(cx, cy - outerRadius);
        path.close();

        return path;
    }

    @Override
    public void render(Canvas canvas, int w, int h, Paint shadowPaint, Paint fillPaint) {
        int x = w / 2;
        int y = h / 2;
        // The outer radius is half the width and the inner radius is w / 3.6; a 72 px wide view
        // gets 36 and 20.
        Path star = createStarPath(x, y, 5, (float) x, w / 3.6f);
        canvas.drawPath(star, fillPaint);
        canvas.drawPath(star, shadowPaint);
    }
}
