/*
 * Hook that receives the RecyclerView.ViewHolder whose drag should begin.
 */
package shop.much.yanwei.callback.listener;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
