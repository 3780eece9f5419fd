/*
 * Reports an item moving from one position to another, old then new.
 */
package shop.much.yanwei.callback.listener;

public interface OnItemMoveListener {
    void onItemMove(int oldPosition, int newPosition);
}
