// Stand-in for android.support.v4.view.MotionEventCompat of the support library, which
// drawableview calls on each touch: support-v4 21.0.3 is not served, and support-compat 28.0.0
// (served) clashes with androidx.core's resources. The calls it makes, passed to MotionEvent.
package android.support.v4.view;

import android.view.MotionEvent;

public final class MotionEventCompat {

    private MotionEventCompat() {
    }

    public static int getActionMasked(MotionEvent event) {
        return event.getActionMasked();
    }

    public static int getPointerCount(MotionEvent event) {
        return event.getPointerCount();
    }

    public static float getX(MotionEvent event, int pointerIndex) {
        return event.getX(pointerIndex);
    }

    public static float getY(MotionEvent event, int pointerIndex) {
        return event.getY(pointerIndex);
    }
}
