package shop.much.yanwei.architecture.goodClassify.adapter;

/**
 * Interface to notify an item ViewHolder of relevant callbacks from {@link ItemTouchHelper.Callback}.
 *
 */
public interface ItemTouchHelperAdapter {
    /**
     * Called when an item has been dismissed by a swipe.
     * @param position The position of the item dismissed.
     */
    void onItemDismiss(int position);

    /**
     * Called when an item has been dragged from one position to another.
     * @param fromPosition The start position of the moved item.
     * @param toPosition The end position of the moved item.
     * @return True if the item was moved.
     */
    boolean onItemMove(int fromPosition, int toPosition);

}
