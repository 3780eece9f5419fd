/*
 * Callback reporting the position of an entry to be removed.
 */
package shop.much.yanwei.callback.listener;

public interface OnRemoveDataListener {
    void onRemove(int position);
}
