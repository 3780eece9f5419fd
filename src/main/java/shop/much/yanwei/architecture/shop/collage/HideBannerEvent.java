/*
 * Immutable event carrying one int type, set in the constructor and read through getType.
 */
package shop.much.yanwei.architecture.shop.collage;

/**
 * EventBus event from the group-buy list: type 0 hides the banner, 1 shows it again.
 */
public class HideBannerEvent {

    private final int type;

    public HideBannerEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
