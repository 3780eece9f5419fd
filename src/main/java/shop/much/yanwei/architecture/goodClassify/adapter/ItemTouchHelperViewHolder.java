/*
 * Callbacks a view holder gets when a drag starts and when a drag or swipe ends.
 */
package shop.much.yanwei.architecture.goodClassify.adapter;

public interface ItemTouchHelperViewHolder {


    /**
     * 当拖拽的item拾起时调用
     */
    void onItemSelected();


    /**
     * 当item完成拖拽和滑动后回调
     */
    void onItemClear();
}
