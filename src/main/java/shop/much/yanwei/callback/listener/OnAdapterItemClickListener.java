/*
 * Adapter item click callback receiving the clicked view and its position.
 */
package shop.much.yanwei.callback.listener;

import android.view.View;

public interface OnAdapterItemClickListener {
    void onAdapterItem(View view, int position);
}
