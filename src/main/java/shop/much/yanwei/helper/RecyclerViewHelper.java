/*
 * Static setup for RecyclerViews: each init method sets a layout manager, optionally a divider,
 * then the adapter, and startDragAndSwipe attaches an ItemTouchHelper for long-press reordering.
 * Dragging runs through DragCallback. getMovementFlags blocks the fixed head items and picks
 * directions from the layout manager. onMove forwards allowed moves to the adapter, and
 * onSelectedChanged and clearView swap the dragged item's background in and back out.
 */
package shop.much.yanwei.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import shop.much.yanwei.architecture.goodClassify.adapter.ItemTouchHelperViewHolder;
import shop.much.yanwei.architecture.goodClassify.base.BaseQuickAdapter;

/**
 * RecyclerView 的常用配置: 竖向/横向列表、网格, 以及长按拖动排序.
 * 只设布局管理器、分割线和适配器, 不动调用方自己设的 ItemAnimator
 */
public class RecyclerViewHelper {

    private RecyclerViewHelper() {
        // Throws even when reached through reflection, so the class is never instantiated.
        throw new AssertionError();
    }

    /**
     * 竖向列表
     *
     * @param divided 是否加分割线
     */
    public static void initRecyclerViewV(Context context, RecyclerView view, boolean divided,
                                         RecyclerView.Adapter adapter) {
        view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        if (divided) {
            // Each call adds another decoration, so calling this twice on one view draws every
            // divider twice.
            view.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        }
        view.setAdapter(adapter);
    }

    /**
     * 横向列表
     */
    public static void initRecyclerViewH(Context context, RecyclerView view, RecyclerView.Adapter adapter) {
        view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        view.setAdapter(adapter);
    }

    /**
     * 竖向网格
     *
     * @param columns 列数
     */
    public static void initRecyclerViewG(Context context, RecyclerView view, RecyclerView.Adapter adapter,
                                         int columns) {
        // columns must be at least 1, as GridLayoutManager requires.
        view.setLayoutManager(new GridLayoutManager(context, columns, GridLayoutManager.VERTICAL, false));
        view.setAdapter(adapter);
    }

    /**
     * 长按拖动排序: 前 fixCount 个条目固定 (不能拖, 别的条目也不能拖到它们前面).
     * 移动交给适配器 (onItemMove: 改列表、刷新、通知 setItemMoveListener 的监听);
     * 拖动中的样子由条目自己定 (适配器 setDragDrawable 的背景), 条目不管时用 dragDrawable 作背景, 放下后恢复
     */
    public static void startDragAndSwipe(RecyclerView recyclerView, BaseQuickAdapter<?> adapter,
                                         int fixCount, Drawable dragDrawable) {
        // Each call attaches a new helper with its own callback; fixCount and dragDrawable stay
        // fixed for that helper.
        ItemTouchHelper helper = new ItemTouchHelper(new DragCallback(adapter, fixCount, dragDrawable));
        helper.attachToRecyclerView(recyclerView);
    }

    private static class DragCallback extends ItemTouchHelper.Callback {

        private final BaseQuickAdapter<?> adapter;
        private final int fixCount;
        private final Drawable dragDrawable;
        // 拖动前的背景, 放下时恢复
        private Drawable normalBackground;

        DragCallback(BaseQuickAdapter<?> adapter, int fixCount, Drawable dragDrawable) {
            this.adapter = adapter;
            // A negative count is clamped to 0, meaning no item is fixed.
            this.fixCount = Math.max(0, fixCount);
            this.dragDrawable = dragDrawable;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // position < fixCount also catches NO_POSITION (-1) when fixCount is above zero, so
            // such a holder cannot be picked up.
            int position = viewHolder.getAdapterPosition();
            if (position < fixCount) {
                return makeMovementFlags(0, 0);
            }
            int dragFlags;
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // GridLayoutManager is checked first because it extends LinearLayoutManager; otherwise
            // a grid would take the linear branch and lose sideways dragging.
            if (manager instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (manager instanceof LinearLayoutManager
                    && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            // Swipe flags are always 0, matching isItemViewSwipeEnabled returning false.
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                              RecyclerView.ViewHolder target) {
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();
            // Neither end may be in the fixed head; e.g. with fixCount 2, dragging item 4 onto
            // position 1 returns false and the item stops at 2. from == to is also rejected.
            if (from < fixCount || to < fixCount || from == to) {
                return false;
            }
            // The adapter's return value tells ItemTouchHelper whether the swap took place, so the
            // drag follows only real moves.
            return adapter.onItemMove(from, to);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // 没有开滑动删除 (isItemViewSwipeEnabled 为 false)
            adapter.onItemDismiss(viewHolder.getAdapterPosition());
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Only the start of a drag is handled here; on release the state is idle and restoring
            // is left to clearView.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
                if (viewHolder instanceof ItemTouchHelperViewHolder) {
                    ((ItemTouchHelperViewHolder) viewHolder).onItemSelected();
                } else if (dragDrawable != null) {
                    // Saved so clearView can put it back; one field is enough because
                    // ItemTouchHelper drags one item at a time.
                    normalBackground = viewHolder.itemView.getBackground();
                    Drawable.ConstantState state = dragDrawable.getConstantState();
                    // A fresh drawable from the constant state keeps this view's bounds and
                    // callback apart from the shared dragDrawable; without a constant state the
                    // same instance is used.
                    viewHolder.itemView.setBackground(state != null ? state.newDrawable() : dragDrawable);
                }
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Runs the default reset first, then the item's own clear hook or the background
            // restore.
            super.clearView(recyclerView, viewHolder);
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                ((ItemTouchHelperViewHolder) viewHolder).onItemClear();
            } else if (dragDrawable != null) {
                viewHolder.itemView.setBackground(normalBackground);
                // Cleared so the callback does not keep holding the item's old drawable after the
                // drop.
                normalBackground = null;
            }
        }
    }
}
