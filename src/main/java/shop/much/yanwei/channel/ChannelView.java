/*
 * Callback interface with separate methods for a channel list, its final page, a list error, and
 * the current-channel result or its error.
 */
package shop.much.yanwei.channel;

import java.util.List;

public interface ChannelView {
    void onChannelList(List<ChannelBean> data);

    void onChannelEnd(List<ChannelBean> data);

    void onChannelError(String data);

    void onCurrentChannel(ChannelChangeBean data);

    void onCurrentChannelError(String data);
}
