/*
 * Turns a list of items into RecyclerView rows: header views first, then data rows, then an
 * optional load-more footer. It converts between adapter positions and data positions by
 * subtracting the header count. updateItems, addItems, addLastItem and removeItem keep the
 * footer's presence (a listener plus a non-empty list) in step with their notify calls. Paging is
 * a small state machine: binding the footer while idle posts onLoadMore and moves to loading,
 * addItems or loadComplete return to idle, and the noMoreData calls set the end state. Drag and
 * swipe steps from an ItemTouchHelper arrive through onItemMove and onItemDismiss.
 */
package shop.much.yanwei.architecture.goodClassify.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import shop.much.yanwei.architecture.goodClassify.adapter.ItemTouchHelperAdapter;
import shop.much.yanwei.callback.listener.OnItemMoveListener;
import shop.much.yanwei.callback.listener.OnRecyclerViewItemClickListener;
import shop.much.yanwei.callback.listener.OnRemoveDataListener;
import shop.much.yanwei.callback.listener.OnRequestDataListener;

/**
 * Single-layout list adapter of the own list framework (not the com.chad one). Subclasses give the
 * row layout in attachLayoutRes() and fill a row in convert(). Header views come before the data;
 * once a request-data listener is set, a load-more footer follows a non-empty list and asks for the
 * next page each time it is shown while idle.
 * <p>
 * Positions given to the item click listener, getItem, removeItem and the move/remove listeners are
 * data positions, i.e. without the header views.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> implements ItemTouchHelperAdapter {

    /**
     * View types of the header views (one type per header: base + index) and of the footer; far
     * from the small item types subclasses use.
     */
    private static final int TYPE_HEADER_BASE = 0x10000000;
    /**
     * Header types count up from TYPE_HEADER_BASE, so three headers use 0x10000000 to 0x10000002.
     * isFullSpanType and the header check in onBindViewHolder treat every type at or above
     * TYPE_HEADER_BASE as a header or the footer.
     */
    private static final int TYPE_LOAD_MORE = 0x20000000;

    /** 加载更多: 空闲 (footer 出现时加载), 加载中, 没有更多 */
    private static final int LOAD_IDLE = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_END = 2;

    /** End tip drawn between two short lines. */
    public static final int END_STYLE_TEXT = 0;
    public static final int END_STYLE_LINE = 1;

    private static final String DEFAULT_END_TIP = "没有更多了";

    protected Context mContext;
    protected List<T> mData;

    private final List<View> mHeaderViews = new ArrayList<>();
    private RecyclerView mRecyclerView;

    private OnRecyclerViewItemClickListener mItemClickListener;
    private OnRequestDataListener mRequestDataListener;
    private OnItemMoveListener mItemMoveListener;
    private OnRemoveDataListener mRemoveDataListener;
    private Drawable mDragDrawable;

    /**
     * Only bindLoadMore moves IDLE to LOADING. While LOADING, a rebinding footer shows the spinner
     * without asking for the same page again.
     */
    private int mLoadState = LOAD_IDLE;
    private String mEndTip = DEFAULT_END_TIP;
    private int mEndStyle = END_STYLE_TEXT;
    /** When the list does not fill the screen, the end state shows no tip at all. */
    private boolean mHideEndIfNotFull;

    public BaseQuickAdapter(Context context) {
        this(context, null);
    }

    public BaseQuickAdapter(Context context, List<T> data) {
        mContext = context;
        // The caller's list is copied, so later changes to it do not show here, and a null list
        // starts empty, so mData is never null.
        mData = data == null ? new ArrayList<T>() : new ArrayList<>(data);
    }

    @LayoutRes
    protected abstract int attachLayoutRes();

    protected abstract void convert(BaseViewHolder holder, T item);

    // ---------------- 数据 ----------------

    public List<T> getData() {
        // This is the live backing list: changing it directly skips the notify calls and the
        // footer bookkeeping.
        return mData;
    }

    public T getItem(int position) {
        // position is a data position; an out-of-range one throws from List.get.
        return mData.get(position);
    }

    /**
     * Replaces the whole list; paging starts over.
     */
    public void updateItems(List<T> items) {
        // When given mData itself (for example the list from getData()), clearing first would
        // empty both, so the contents are kept and only the reset and refresh run.
        if (items != mData) {
            mData.clear();
            if (items != null) {
                mData.addAll(items);
            }
        }
        // Back to idle, so a footer that showed the end tip asks for pages again after a refresh.
        mLoadState = LOAD_IDLE;
        mHideEndIfNotFull = false;
        notifyDataSetChanged();
    }

    /**
     * Appends a page and ends the current load-more.
     */
    public void addItems(List<T> items) {
        // A null or empty page counts as a finished load: the list is untouched, and the footer
        // asks again the next time it is bound.
        if (items == null || items.isEmpty()) {
            loadComplete();
            return;
        }
        // start is the adapter position of the first new row, where the footer sat before. With 1
        // header and 10 items, start is 11.
        int start = getHeaderViewsCount() + mData.size();
        boolean footerBefore = hasLoadMoreFooter();
        mData.addAll(items);
        mLoadState = LOAD_IDLE;
        if (footerBefore) {
            notifyItemRangeInserted(start, items.size());
            // footer 重新绑定: 还在屏幕上就接着要下一页
            notifyItemChanged(getLoadMorePosition());
        } else {
            // With no footer before (no listener, or an empty list), the footer may appear now, so
            // a full refresh avoids range counts that don't match.
            notifyDataSetChanged();
        }
    }

    public void addLastItem(T item) {
        boolean footerBefore = hasLoadMoreFooter();
        mData.add(item);
        // Adding to an empty list also makes the footer appear, which a single insert would not
        // cover, so that case refreshes everything.
        if (footerBefore == hasLoadMoreFooter()) {
            notifyItemInserted(getHeaderViewsCount() + mData.size() - 1);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the item at the data position; the remove listener is told first, while the item is
     * still there.
     */
    public void removeItem(int position) {
        // Negative or too-large positions are ignored, so a dismiss that lands on a header does
        // nothing.
        if (position < 0 || position >= mData.size()) {
            return;
        }
        if (mRemoveDataListener != null) {
            mRemoveDataListener.onRemove(position);
        }
        boolean footerBefore = hasLoadMoreFooter();
        mData.remove(position);
        // Removing the last item also removes the footer, so that case needs a full refresh
        // instead of one removal.
        if (footerBefore == hasLoadMoreFooter()) {
            notifyItemRemoved(getHeaderViewsCount() + position);
        } else {
            notifyDataSetChanged();
        }
    }

    // ---------------- 头部 ----------------

    public void addHeaderView(View header) {
        if (header == null || mHeaderViews.contains(header)) {
            return;
        }
        mHeaderViews.add(header);
        // Every data row and the footer shift down by one, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    // ---------------- 加载更多 ----------------

    /**
     * Turns load-more on: the footer appears after a non-empty list and calls the listener.
     */
    public void setRequestDataListener(OnRequestDataListener listener) {
        mRequestDataListener = listener;
        // Any call, even with null, resets paging to idle. A null listener removes the footer,
        // because hasLoadMoreFooter needs a listener.
        mLoadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    /**
     * The page asked for has arrived (or failed); the footer asks again the next time it is shown
     * (not at once, so a failing page is not requested in a loop).
     */
    public void loadComplete() {
        // Only the state changes, and a visible footer is redrawn as idle without a rebind.
        // onLoadMore therefore waits until the footer is bound again, for example when it is
        // scrolled back into view.
        mLoadState = LOAD_IDLE;
        if (hasLoadMoreFooter() && mRecyclerView != null) {
            RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(getLoadMorePosition());
            if (holder != null && holder.itemView instanceof LoadMoreView) {
                ((LoadMoreView) holder.itemView).showIdle();
            }
        }
    }

    /**
     * No further page: the footer shows the default end tip.
     */
    public void noMoreData() {
        noMoreData(DEFAULT_END_TIP, END_STYLE_TEXT);
    }

    /**
     * No further page: the footer shows endTip, plain (END_STYLE_TEXT) or between lines
     * (END_STYLE_LINE).
     */
    public void noMoreData(String endTip, int style) {
        mLoadState = LOAD_END;
        // A null tip falls back to the default. Any style other than END_STYLE_LINE draws plain
        // text, because showEnd only checks for END_STYLE_LINE.
        mEndTip = endTip == null ? DEFAULT_END_TIP : endTip;
        mEndStyle = style;
        mHideEndIfNotFull = false;
        // With no footer (empty list or no listener), nothing is redrawn, but the end state stays
        // for when the footer appears.
        refreshLoadMoreFooter();
    }

    /**
     * No further page; the end tip is only shown when the list is longer than the screen.
     */
    public void noMoreDataIfNotFull() {
        mLoadState = LOAD_END;
        mEndTip = DEFAULT_END_TIP;
        mEndStyle = END_STYLE_TEXT;
        mHideEndIfNotFull = true;
        refreshLoadMoreFooter();
    }

    // ---------------- 点击 / 拖动 ----------------

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Background of a row while it is dragged.
     */
    public void setDragDrawable(Drawable dragDrawable) {
        mDragDrawable = dragDrawable;
    }

    public void setItemMoveListener(OnItemMoveListener listener) {
        mItemMoveListener = listener;
    }

    public void setRemoveDataListener(OnRemoveDataListener listener) {
        mRemoveDataListener = listener;
    }

    /**
     * Drag step from the ItemTouchHelper (adapter positions); headers and the footer do not move.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Converts adapter positions to data positions; a header or footer row gives a value
        // outside 0..size-1.
        int from = fromPosition - getHeaderViewsCount();
        int to = toPosition - getHeaderViewsCount();
        if (from < 0 || to < 0 || from >= mData.size() || to >= mData.size()) {
            return false;
        }
        // Adjacent swaps shift every item between from and to by one, which matches
        // notifyItemMoved. For example, from 1 to 3 turns [a,b,c,d] into [a,c,d,b].
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(mData, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(mData, i, i - 1);
            }
        }
        // The adapter is notified with adapter positions, while the move listener gets data
        // positions.
        notifyItemMoved(fromPosition, toPosition);
        if (mItemMoveListener != null) {
            mItemMoveListener.onItemMove(from, to);
        }
        return true;
    }

    /**
     * Swipe-out from the ItemTouchHelper (adapter position).
     */
    @Override
    public void onItemDismiss(int position) {
        // The swipe gives an adapter position; removeItem expects a data position.
        removeItem(position - getHeaderViewsCount());
    }

    // ---------------- RecyclerView.Adapter ----------------

    @Override
    public int getItemCount() {
        // For example, 2 headers, 5 items and a listener give 8 rows: headers at 0–1, data at 2–6,
        // footer at 7.
        return getHeaderViewsCount() + mData.size() + (hasLoadMoreFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderViewsCount()) {
            // Each header gets its own type, so onCreateViewHolder can turn the type straight back
            // into the header's index.
            return TYPE_HEADER_BASE + position;
        }
        if (hasLoadMoreFooter() && position == getLoadMorePosition()) {
            return TYPE_LOAD_MORE;
        }
        int dataPosition = position - getHeaderViewsCount();
        // Data row types come from getDefItemViewType and must stay below TYPE_HEADER_BASE.
        return getDefItemViewType(dataPosition);
    }

    /**
     * View type of a data row; BaseMultiItemQuickAdapter returns the item's type.
     */
    protected int getDefItemViewType(int dataPosition) {
        return 0;
    }

    /**
     * Row layout for a view type; the single-layout adapter always uses attachLayoutRes(). 0 gives
     * an empty row.
     */
    @LayoutRes
    protected int getItemLayoutRes(int viewType) {
        return attachLayoutRes();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            return new BaseViewHolder(new LoadMoreView(parent.getContext()));
        }
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaderViews.size()) {
            View header = mHeaderViews.get(viewType - TYPE_HEADER_BASE);
            // A header may still sit in a parent from an earlier holder, and adding a view that
            // has a parent throws, so it is removed first.
            detach(header);
            if (header.getLayoutParams() == null) {
                // A header with no layout params gets full width and its own height.
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new BaseViewHolder(header);
        }
        int layoutRes = getItemLayoutRes(viewType);
        View itemView;
        if (layoutRes == 0) {
            // 没有注册布局的类型: 空行, 不占高度
            itemView = new View(parent.getContext());
            // A type with no layout still needs a view, so it gets a zero-height row.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            // Inflation prefers the adapter's context, so the row uses its theme; parent's context
            // is the fallback.
            itemView = LayoutInflater.from(mContext != null ? mContext : parent.getContext())
                    .inflate(layoutRes, parent, false);
        }
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_LOAD_MORE) {
            bindLoadMore((LoadMoreView) holder.itemView);
            return;
        }
        // Headers are not bound here; their content is whatever the caller put in the view.
        if (viewType >= TYPE_HEADER_BASE) {
            return;
        }
        final BaseViewHolder viewHolder = holder;
        // Set on every bind, so a recycled holder follows the current drag drawable.
        viewHolder.setDragDrawable(mDragDrawable);
        if (mItemClickListener != null) {
            // The position is read when the click happens, through getAdapterPosition, so inserts
            // or moves after binding do not give a stale index.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, viewHolder.getAdapterPosition() - getHeaderViewsCount());
                    }
                }
            });
        }
        // Data rows start after the headers, so the adapter position is shifted back by the header
        // count.
        convert(viewHolder, mData.get(position - getHeaderViewsCount()));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so loadComplete can find the footer's holder and bindLoadMore can check scrolling
        // and post the request.
        mRecyclerView = recyclerView;
        // 网格里头部和 footer 占满一行
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The lookup is only wrapped if a GridLayoutManager is already set when the adapter
            // attaches. The previous lookup, or a size of 1, still decides the data rows.
            final GridLayoutManager.SpanSizeLookup oldLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Headers and the footer take the full row, for example 3 spans in a 3-column
                    // grid.
                    if (isFullSpanType(getItemViewType(position))) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return oldLookup != null ? oldLookup.getSpanSize(position) : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // In a staggered grid, the full-span flag has to be set on each header or footer view's
        // own layout params.
        if (params instanceof StaggeredGridLayoutManager.LayoutParams && isFullSpanType(holder.getItemViewType())) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    private static boolean isFullSpanType(int viewType) {
        return viewType >= TYPE_HEADER_BASE;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Only clears the field if it is the same RecyclerView, so detaching from a different one
        // keeps the current reference.
        if (mRecyclerView == recyclerView) {
            mRecyclerView = null;
        }
    }

    // ---------------- footer ----------------

    private boolean hasLoadMoreFooter() {
        // The footer exists only with a listener and at least one item, so an empty list never
        // shows the spinner or the end tip.
        return mRequestDataListener != null && !mData.isEmpty();
    }

    private int getLoadMorePosition() {
        // The footer's position sits right after the last data row, for example 2 headers and 5
        // items give 7.
        return getHeaderViewsCount() + mData.size();
    }

    private void refreshLoadMoreFooter() {
        if (hasLoadMoreFooter()) {
            notifyItemChanged(getLoadMorePosition());
        }
    }

    /**
     * Shown footer: idle asks for the next page (posted, as the listener may change the list while
     * the RecyclerView is laying out).
     */
    private void bindLoadMore(LoadMoreView loadMoreView) {
        if (mLoadState == LOAD_END) {
            // full means the list can scroll in either direction, i.e. it is longer than the
            // screen. Without a RecyclerView it counts as full, so the tip is shown.
            boolean full = mRecyclerView == null
                    || mRecyclerView.canScrollVertically(-1) || mRecyclerView.canScrollVertically(1);
            if (mHideEndIfNotFull && !full) {
                loadMoreView.showNothing();
            } else {
                loadMoreView.showEnd(mEndTip, mEndStyle);
            }
            return;
        }
        // Idle and loading both show the spinner, but only idle starts a request.
        loadMoreView.showLoading();
        if (mLoadState == LOAD_IDLE && mRequestDataListener != null) {
            // The state is set before posting, so a rebind before the post runs does not queue a
            // second request.
            mLoadState = LOAD_LOADING;
            // Before the adapter is attached, the footer view itself posts the request.
            View poster = mRecyclerView != null ? mRecyclerView : loadMoreView;
            poster.post(new Runnable() {
                @Override
                public void run() {
                    // The listener is read again when the post runs, because it may have been
                    // cleared in the meantime.
                    if (mRequestDataListener != null) {
                        mRequestDataListener.onLoadMore();
                    }
                }
            });
        }
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * 底部: 加载中 (圆圈 + 文字) 或 没有更多 (提示, 可两侧带线)
     */
    private static class LoadMoreView extends LinearLayout {
        private final ProgressBar mProgress;
        private final TextView mTip;
        private final View mLeftLine;
        private final View mRightLine;

        LoadMoreView(Context context) {
            super(context);
            // Sizes are in dp converted by density: at density 2, the 44 dp footer is 88 px tall.
            float density = context.getResources().getDisplayMetrics().density;
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));

            mLeftLine = line(context, density);
            mProgress = new ProgressBar(context);
            int size = (int) (18 * density);
            LayoutParams progressParams = new LayoutParams(size, size);
            progressParams.rightMargin = (int) (8 * density);
            mTip = new TextView(context);
            mTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mTip.setTextColor(0xFF999999);
            mRightLine = line(context, density);

            addView(mLeftLine);
            addView(mProgress, progressParams);
            addView(mTip);
            addView(mRightLine);
        }

        private static View line(Context context, float density) {
            View line = new View(context);
            line.setBackgroundColor(0xFFDDDDDD);
            // The half-dp line is kept at least 1 px: at density 1, 0.5 rounds down to 0 and is
            // raised to 1.
            LayoutParams params = new LayoutParams((int) (40 * density), Math.max(1, (int) (0.5f * density)));
            params.leftMargin = (int) (10 * density);
            params.rightMargin = (int) (10 * density);
            line.setLayoutParams(params);
            return line;
        }

        void showLoading() {
            setAllVisible(VISIBLE);
            mLeftLine.setVisibility(GONE);
            mRightLine.setVisibility(GONE);
            mTip.setText("正在加载...");
        }

        void showIdle() {
            setAllVisible(VISIBLE);
            mProgress.setVisibility(GONE);
            mLeftLine.setVisibility(GONE);
            mRightLine.setVisibility(GONE);
            mTip.setText("上拉加载更多");
        }

        void showEnd(String tip, int style) {
            setAllVisible(VISIBLE);
            mProgress.setVisibility(GONE);
            int lines = style == END_STYLE_LINE ? VISIBLE : GONE;
            mLeftLine.setVisibility(lines);
            mRightLine.setVisibility(lines);
            mTip.setText(tip);
        }

        void showNothing() {
            // Only the children are hidden; the footer keeps its fixed 44 dp height and still
            // takes that room.
            setAllVisible(GONE);
        }

        private void setAllVisible(int visibility) {
            mLeftLine.setVisibility(visibility);
            mProgress.setVisibility(visibility);
            mTip.setVisibility(visibility);
            mRightLine.setVisibility(visibility);
        }
    }
}
