/*
 * Receives changed viewport or content rectangles; ScrollBoundsController passes its own mutable
 * fields, not copies.
 */
package app.gesture;

import android.graphics.RectF;

public interface RectCallback {
    void onViewportRectChanged(RectF rect);
    void onContentRectChanged(RectF rect);
}
