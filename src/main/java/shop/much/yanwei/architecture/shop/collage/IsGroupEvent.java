/*
 * Immutable event holding one boolean fixed at construction and read through isGroup; there is no
 * setter.
 */
package shop.much.yanwei.architecture.shop.collage;

/**
 * EventBus event telling the goods page whether the user is now in a group (switches the share
 * action).
 */
public class IsGroupEvent {

    private final boolean isGroup;

    public IsGroupEvent(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public boolean isGroup() {
        return isGroup;
    }
}
