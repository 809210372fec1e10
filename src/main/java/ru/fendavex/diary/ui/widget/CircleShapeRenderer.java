/*
 * Draws a circle centred in the view, filled and then outlined, with a radius of 38% of the
 * height; a view 100 px tall gets radius 38.
 */
package ru.fendavex.diary.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CircleShapeRenderer implements DayView.ShapeRenderer {
    @Override
    public void render(Canvas canvas, int w, int h, Paint shadowPaint, Paint fillPaint) {
        float x = w / 2;
        float y = h / 2;
        float r = (h*0.76f) / 2;
        canvas.drawCircle(x, y, r, fillPaint);
        canvas.drawCircle(x, y, r, shadowPaint);
    }
}
