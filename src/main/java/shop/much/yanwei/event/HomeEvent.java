/*
 * Carries one channel name, fixed at construction, for the article tab to switch to.
 */
package shop.much.yanwei.event;

/**
 * Asks the article tab to switch to the channel with this name.
 */
public class HomeEvent {

    private String channelName;

    public HomeEvent(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }
}
