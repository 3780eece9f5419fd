/*
 * Gives every RecyclerView item the same dp-based offsets on all four sides, converted to pixels
 * on each call, so adjacent items sit one full gap apart.
 */
package shop.much.yanwei.widget.divider;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing around RecyclerView items: leftRight (dp) is the horizontal gap between two items,
 * topBottom (dp) the vertical gap. Each item gets half of each gap on its sides, so two
 * neighbours end up exactly one gap apart.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int leftRight;
    private final int topBottom;

    public SpacesItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float density = view.getResources().getDisplayMetrics().density;
        int horizontal = Math.round(leftRight * density);
        int vertical = Math.round(topBottom * density);
        // Odd pixel counts put the extra pixel on the right and bottom: leftRight 5 at density 3
        // gives 15 px, split as left 7 and right 8. Edge items get the same half gap on their
        // outer side.
        outRect.left = horizontal / 2;
        outRect.right = horizontal - horizontal / 2;
        outRect.top = vertical / 2;
        outRect.bottom = vertical - vertical / 2;
    }
}
