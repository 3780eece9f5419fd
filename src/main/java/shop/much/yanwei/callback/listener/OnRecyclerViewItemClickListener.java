/*
 * RecyclerView item click callback taking the clicked view and its position.
 */
package shop.much.yanwei.callback.listener;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    void onItemClick(View v, int position);
}
