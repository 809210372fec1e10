/*
 * Gives every RecyclerView item a pixel gap below it and on both sides, and gives the first item a
 * gap above it as well.
 */
package app.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int verticalSpacing;
    private int horizontalSpacing;

    public SpacingItemDecoration(int verticalSpacing, int horizontalSpacing) {
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom gap separates neighbouring items, so two items are one gap apart rather
        // than two.
        outRect.bottom = verticalSpacing;
        outRect.left = outRect.right = horizontalSpacing;

        // Only the first item also gets spacing above it.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = verticalSpacing;
        }
    }
}
