/*
 * Carries only the tab position whose page should refresh; the position is fixed at construction.
 */
package shop.much.yanwei.event;

/**
 * A bottom tab was tapped again: the page at that position refreshes.
 */
public class EventRefresh {

    private int position;

    public EventRefresh(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
