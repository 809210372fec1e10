/*
 * Adapts GestureDetector callbacks, forwarding only scrolls to a ScrollListener and declining
 * taps, long presses and flings.
 */
package app.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class ScrollForwarder implements GestureDetector.OnGestureListener {
    public interface ScrollListener {
        boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
    }

    private ScrollListener listener;

    public ScrollForwarder(ScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returns true so a caller that passes the detector's result back from onTouchEvent keeps
        // receiving the gesture.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The listener's return value goes back to GestureDetector unchanged.
        return listener.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings are reported as unhandled.
        return false;
    }
}
