package app.drawing.touch;

import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;

import me.panavtec.drawableview.draw.SerializablePath;

import me.panavtec.drawableview.DrawableViewConfig;

public class DrawingTouchHandler {

    private PathListener listener;

    // Current stroke
    private SerializablePath currentPath = new SerializablePath();
    private boolean notMoved = false;

    // Current style
    private DrawableViewConfig style;

    // Scale, offset and bounds
    private float scale = 1;
    private RectF offset = new RectF();
    private RectF bounds = new RectF();

    public DrawingTouchHandler(PathListener listener) {
        this.listener = listener;
    }

    /**
     * Starts a new path at the touch point if it lies within the bounds
     * and notifies the listener
     */
    private void startStroke(float touchX, float touchY) {
        // A touch outside the bounds starts nothing and leaves currentPath as it was.
        if (!isInBounds(touchX, touchY)) return;

        notMoved = true;
        // A fresh path per stroke keeps the one already passed to onPathFinished from being
        // extended.
        currentPath = new SerializablePath();

        // Without a style the path keeps its default color and width.
        if (style != null) {
            currentPath.setColor(style.getStrokeColor());
            currentPath.setWidth(style.getStrokeWidth());
        }

        currentPath.saveMoveTo(touchX, touchY);
        listener.onPathStarted(currentPath);
    }

    /**
     * Extends the current path, or finishes it once the touch leaves the bounds
     */
    private void continueStroke(float touchX, float touchY) {

        if (isInBounds(touchX, touchY)) {
            // Clearing notMoved records that the stroke moved, so finishStroke will not add a
            // single point.
            notMoved = false;

            if (currentPath != null) {
                currentPath.saveLineTo(touchX, touchY);
            }

        } else {
            // After leaving the bounds currentPath is null, so further moves are ignored until the
            // next down.
            finishStroke();
        }
    }

    private void cancelStroke() {
        // Drops the stroke without calling onPathFinished.
        currentPath = null;
        listener.onPathStarted(null);
    }

    private void finishStroke() {
        if (currentPath != null) {

            // A touch without movement is saved as a single point
            if (notMoved) {
                currentPath.savePoint();
                notMoved = false;
            }

            listener.onPathFinished(currentPath);
            currentPath = null;
            // A null start tells the listener no stroke is in progress.
            listener.onPathStarted(null);
        }
    }

    private boolean isInBounds(float x, float y) {
        return bounds.contains(x, y);
    }

    /**
     * Bounds are kept in unscaled coordinates: a clip right of 1000 at scale 2 gives 500. Left and
     * top stay at their initial 0.
     */
    public void updateBounds(RectF clipBounds) {
        // We need to update the height and width, if we are zoomed in or out

        bounds.right = clipBounds.right / scale;
        bounds.bottom = clipBounds.bottom / scale;
    }

    /**
     * Must not be 0, or the divisions here give infinity or NaN.
     */
    public void setScale(float newScale) {
        this.scale = newScale;
    }

    /**
     * Uses only pointer 0: a raw x of 300 with offset left 100 at scale 2 maps to 200.
     */
    public void onTouchEvent(MotionEvent event) {
        // need to calculate the correct x,y coordinates of the finger
        // taking the offset and the scale into account

        float touchX = (MotionEventCompat.getX(event, 0) + offset.left) / scale;
        float touchY = (MotionEventCompat.getY(event, 0) + offset.top) / scale;

        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                startStroke(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                continueStroke(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                finishStroke();
                break;
            // Actions not listed here are ignored.
            case MotionEvent.ACTION_POINTER_DOWN:
                // a second finger cancels the current path
                cancelStroke();
                break;
        }
    }

    /**
     * Kept by reference, so later changes the caller makes to this RectF apply too.
     */
    public void setOffset(RectF offset) {
        this.offset = offset;
    }

    public void setStyle(DrawableViewConfig pathStyle) {
        this.style = pathStyle;
    }
}
