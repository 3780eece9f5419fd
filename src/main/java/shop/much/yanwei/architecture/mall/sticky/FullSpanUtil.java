/*
 * Static helpers that make one view type fill a whole row. For a GridLayoutManager they wrap its
 * span lookup when the adapter is attached; for a StaggeredGridLayoutManager they mark the layout
 * params of each attached holder. Each helper returns without changing anything for other layout
 * managers, so an adapter can call both whatever manager it uses. The grid helper must run after
 * the layout manager is set, because it reads the manager once.
 */
package shop.much.yanwei.architecture.mall.sticky;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

/**
 * Makes the items of one view type (the pinned header) span the whole row in grid and staggered
 * layouts; call both methods from the adapter's matching callbacks.
 */
public class FullSpanUtil {

    /**
     * Private, because the class has only static methods.
     */
    private FullSpanUtil() {
    }

    /**
     * GridLayoutManager: the type gets all spans, other items keep the span size they had.
     */
    public static void onAttachedToRecyclerView(RecyclerView recyclerView, final RecyclerView.Adapter adapter, final int pinnedHeaderType) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
        // The previous lookup is kept so other items keep their span sizes. E.g. with 2 spans and
        // an old lookup that gives 1, a header gets 2 and a goods row 1.
        final GridLayoutManager.SpanSizeLookup oldLookup = gridLayoutManager.getSpanSizeLookup();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItemViewType(position) == pinnedHeaderType) {
                    return gridLayoutManager.getSpanCount();
                }
                // With no previous lookup, every other item takes one span.
                return oldLookup != null ? oldLookup.getSpanSize(position) : 1;
            }
        });
    }

    /**
     * StaggeredGridLayoutManager: an attached item of the type is made full span.
     */
    public static void onViewAttachedToWindow(RecyclerView.ViewHolder holder, RecyclerView.Adapter adapter, int pinnedHeaderType) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (!(params instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        int position = holder.getLayoutPosition();
        // getLayoutPosition can be -1, or past the end while the data is changing, so the range
        // check keeps getItemViewType from being asked about an invalid position.
        if (position >= 0 && position < adapter.getItemCount()
                && adapter.getItemViewType(position) == pinnedHeaderType) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }
}
