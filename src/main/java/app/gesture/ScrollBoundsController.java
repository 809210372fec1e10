/*
 * Keeps a viewport rectangle inside a zoomable content rectangle and reports each change to a
 * RectCallback. Scroll distances arrive through the ScrollListener method. Only ACTION_MOVE scroll
 * events move the viewport, and the move is clamped to the content. setContentSize stores the
 * unzoomed size that setZoom later scales.
 */
package app.gesture;

import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;

public class ScrollBoundsController implements ScrollForwarder.ScrollListener {
    private final RectCallback callback;

    private RectF viewport = new RectF();
    private RectF content = new RectF();

    private float contentWidth, contentHeight;

    public ScrollBoundsController(RectCallback callback) {
        this.callback = callback;
    }

    private boolean isMoveEvent(MotionEvent motionEvent) {
        return MotionEventCompat.getActionMasked(motionEvent) == MotionEvent.ACTION_MOVE;
    }

    /**
     * Clamps left to 0..contentWidth-vw and bottom to vh..contentHeight; e.g. with content width
     * 1000 and viewport width 300, a left of 900 becomes 700. Content narrower than the viewport
     * gives left 0.
     */
    private void moveViewport(float left, float bottom) {
        float vw = viewport.width();
        float vh = viewport.height();
        left = Math.max(0, Math.min(left, content.width() - vw));
        bottom = Math.max(vh, Math.min(bottom, content.height()));
        viewport.set(left, bottom - vh, left + vw, bottom);
        callback.onViewportRectChanged(viewport);
    }

    public void setZoom(float zoom) {
        // Scales the stored unzoomed size, so repeated calls do not compound.
        content.right = contentWidth * zoom;
        content.bottom = contentHeight * zoom;
        callback.onContentRectChanged(content);
    }

    public void setContentSize(int w, int h) {
        contentWidth = w;
        content.right = w;
        contentHeight = h;
        content.bottom = h;
        callback.onContentRectChanged(content);
    }

    public void setViewSize(int w, int h) {
        viewport.right = viewport.left + w;
        viewport.bottom = viewport.top + h;
        callback.onViewportRectChanged(viewport);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (isMoveEvent(e2))
            moveViewport(viewport.left + distanceX, viewport.bottom + distanceY);
        return true;
    }
}
