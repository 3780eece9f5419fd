/*
 * Runs on every RecyclerView draw to decide which sticky storey is pinned and how far it is pushed
 * up. It takes the first visible position and walks back from it to the nearest item of type 70 or
 * 71. It stores that position and its type, then hands the position to the container. Next it
 * looks at the item just below the header's height; if that item is another sticky item whose top
 * lies inside the header, the difference becomes a negative offset for the listener. When no
 * sticky item is at or above the first visible position, the listener gets onInVisible instead.
 */
package shop.much.yanwei.architecture.mall.sticky;

import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Finds the sticky storey (elevator tab strip, type 70, or goods navigation head, type 71) that has
 * scrolled to or past the top of the list and pins it through the StickyHeadContainer: the
 * container hears the item's position, the listener the push-up offset (onScrollable) or that
 * nothing is pinned (onInVisible).
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    /** 电梯楼层 (mall_item_elvator) */
    public static final int TYPE_ELEVATOR = 70;
    /** 商品导航头 (mall_item_navi_head) */
    public static final int TYPE_NAVI_HEAD = 71;

    private final StickyHeadContainer mStickyHeadContainer;
    private OnStickyChangeListener mOnStickyChangeListener;
    private int mStickyHeadPosition = RecyclerView.NO_POSITION;
    /**
     * This is not cleared when nothing is pinned, so it keeps the type of the item pinned last; it
     * stays -1 until the first item is found.
     */
    private int mStickyHeadType = -1;

    public StickyItemDecoration(StickyHeadContainer stickyHeadContainer) {
        mStickyHeadContainer = stickyHeadContainer;
    }

    public void setOnStickyChangeListener(OnStickyChangeListener onStickyChangeListener) {
        mOnStickyChangeListener = onStickyChangeListener;
    }

    /**
     * The pinned item is the goods navigation head.
     */
    public boolean isNaviHead() {
        return mStickyHeadType == TYPE_NAVI_HEAD;
    }

    /**
     * The pinned item is the elevator tab strip.
     */
    public boolean isElevatorHead() {
        return mStickyHeadType == TYPE_ELEVATOR;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Returns NO_POSITION for any layout manager other than linear (GridLayoutManager counts
        // as linear) or staggered, and then nothing is pinned.
        int firstVisible = findFirstVisiblePosition(parent.getLayoutManager());
        int stickyPosition = RecyclerView.NO_POSITION;
        if (adapter != null && firstVisible != RecyclerView.NO_POSITION) {
            stickyPosition = findStickyHeadPosition(adapter, firstVisible);
        }
        if (stickyPosition == RecyclerView.NO_POSITION) {
            mStickyHeadPosition = RecyclerView.NO_POSITION;
            if (mOnStickyChangeListener != null) {
                mOnStickyChangeListener.onInVisible();
            }
            return;
        }

        mStickyHeadPosition = stickyPosition;
        // 类型先定好, 容器回调里会问 isNaviHead / isElevatorHead
        mStickyHeadType = adapter.getItemViewType(stickyPosition);
        mStickyHeadContainer.onDataChange(stickyPosition);

        // 下一个吸顶项顶到固定头时, 把固定头往上推
        int childHeight = mStickyHeadContainer.getChildHeight();
        int offset = 0;
        // Probing at childHeight + 0.01 finds the item that lies just under the header's bottom
        // edge, at mid-width.
        View belowView = parent.findChildViewUnder(parent.getWidth() / 2f, childHeight + 0.01f);
        if (belowView != null && isStickyHead(parent, adapter, belowView) && belowView.getTop() > 0) {
            // E.g. with a header 120 px tall and the next sticky item's top at 100, the offset is
            // -20 and the header moves up 20 px. An item whose top is at 120 or lower is not under
            // the probe, so the offset stays 0. Once its top reaches 0, that item becomes the
            // pinned one itself.
            offset = belowView.getTop() - childHeight;
        }
        if (mOnStickyChangeListener != null) {
            mOnStickyChangeListener.onScrollable(offset);
        }
    }

    private boolean isStickyHead(RecyclerView parent, RecyclerView.Adapter adapter, View view) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed reports NO_POSITION, and the count check keeps a stale
        // position from reaching getItemViewType.
        if (position == RecyclerView.NO_POSITION || position >= adapter.getItemCount()) {
            return false;
        }
        return isStickyType(adapter.getItemViewType(position));
    }

    private static boolean isStickyType(int type) {
        return type == TYPE_ELEVATOR || type == TYPE_NAVI_HEAD;
    }

    private static int findStickyHeadPosition(RecyclerView.Adapter adapter, int fromPosition) {
        // Clamped to the last index, so a first visible position beyond the current item count
        // never reaches getItemViewType.
        int last = Math.min(fromPosition, adapter.getItemCount() - 1);
        // Walks back toward 0, so the cost grows with the distance to the nearest sticky item.
        // E.g. first visible 10, with sticky items at 3 and 7, gives 7.
        for (int position = last; position >= 0; position--) {
            if (isStickyType(adapter.getItemViewType(position))) {
                return position;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    private static int findFirstVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // With null, the manager allocates an array with one slot per span; the smallest valid
            // entry is the topmost visible item, and slots holding NO_POSITION are skipped.
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            int first = RecyclerView.NO_POSITION;
            for (int position : positions) {
                if (position != RecyclerView.NO_POSITION && (first == RecyclerView.NO_POSITION || position < first)) {
                    first = position;
                }
            }
            return first;
        }
        return RecyclerView.NO_POSITION;
    }
}
