/*
 * Long-click callback per item; its boolean result goes back to the caller.
 */
package shop.much.yanwei.callback.listener;

import android.view.View;

public interface OnRecyclerViewItemLongClickListener {
    boolean onItemLongClick(View v, int position);
}
