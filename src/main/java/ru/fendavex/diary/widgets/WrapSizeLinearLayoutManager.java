/*
 * Makes a RecyclerView only as long as its content along the scroll axis, capped at the space
 * offered by the parent. onMeasure records the offered size as maxWidth and maxHeight, then
 * reports the cached content size along the orientation and the full offered size across it.
 * onLayoutChildren recomputes that content size whenever the cache is invalid, meaning a new
 * offered size or a changed item count. When the content is smaller than the space, it posts a
 * requestLayout so the view measures again with the new size. Both methods cancel any pending
 * remeasure, since a measure or layout pass is already under way.
 */
package ru.fendavex.diary.widgets;

import android.content.Context;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * Sizes the RecyclerView to the total size of its children, limited by the available space.
 */
public class WrapSizeLinearLayoutManager extends LinearLayoutManager {

    /**
     * Item count at the last size computation; a different count forces a recompute.
     */
    int cachedItemCount;
    boolean layoutValid;

    int measuredWidth = 0;
    int measuredHeight = 0;

    /**
     * These stay at MAX_VALUE until a measure spec with a nonzero width and height arrives.
     */
    int maxWidth = Integer.MAX_VALUE;
    int maxHeight = Integer.MAX_VALUE;

    Handler handler = new Handler();
    Runnable remeasureTask = new Runnable() {
        @Override
        public void run() {
            requestLayout();
        }
    };

    public WrapSizeLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapSizeLinearLayoutManager(final Context context, final int orientation, final boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    void scheduleRemeasure() {
        handler.post(remeasureTask);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        handler.removeCallbacks(remeasureTask);

        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        if (width != maxWidth || height != maxHeight) {
            // A zero width or height leaves the earlier limits and the cached size untouched.
            if (width != 0 && height != 0) {
                maxWidth = width;
                maxHeight = height;
                layoutValid = false;
            }
        }

        // Until the first computation the scroll-axis size is 0; the posted remeasure then reports
        // the real size.
        setMeasuredDimension(getOrientation() == LinearLayoutManager.HORIZONTAL
            ? measuredWidth
            : maxWidth, getOrientation() == LinearLayoutManager.VERTICAL
            ? measuredHeight
            : maxHeight);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        handler.removeCallbacks(remeasureTask);

        int itemCount = getItemCount();
        if (layoutValid && cachedItemCount == itemCount) {
            super.onLayoutChildren(recycler, state);
        } else {
            int orientation = getOrientation();
            int maxWidth = this.maxWidth;
            int maxHeight = this.maxHeight;

            if (itemCount > 0) {
                int total = 0;
                int max = orientation == LinearLayoutManager.VERTICAL
                        ? maxHeight
                        : maxWidth;
                // Summing stops once the total reaches the limit; with a limit of 500 and items
                // 200 high, three items give 600, which is clamped to 500 below.
                for (int i = 0; i < itemCount && total < max; i++) {
                    View v = recycler.getViewForPosition(i);
                    if (v != null) {
                        // Each view is measured only to read its decorated size, then returned to
                        // the recycler without being attached.
                        measureChild(v, 0, 0);

                        int w = getDecoratedMeasuredWidth(v);
                        int h = getDecoratedMeasuredHeight(v);

                        recycler.recycleView(v);
                        total += (orientation == LinearLayoutManager.VERTICAL
                                        ? h
                                        : w);
                    }
                }
                total = Math.min(total, max);
                int measuredWidth = orientation == LinearLayoutManager.HORIZONTAL
                        ? total
                        : maxWidth;
                int measuredHeight = orientation == LinearLayoutManager.VERTICAL
                        ? total
                        : maxHeight;

                this.measuredWidth = measuredWidth;
                this.measuredHeight = measuredHeight;

                cachedItemCount = itemCount;
                layoutValid = true;
                // When the content fits, this pass skips the base layout; the posted requestLayout
                // brings a second pass where the cache is valid and the base layout runs.
                if (total < max) {
                    scheduleRemeasure();
                } else {
                    super.onLayoutChildren(recycler, state);
                }
            } else {
                // The base layout removes the child views of the items that are gone.
                super.onLayoutChildren(recycler, state);
            }
        }
    }

}
