/*
 * Wraps the channel answer in a code, message and data envelope. data splits the channels into the
 * user's own list and the ones still addable.
 */
package shop.much.yanwei.architecture.article.entity;

import java.util.List;

/**
 * Channels of the channel manager (ReadInterface.getChannels), read as fields.
 */
public class ChannelManagerBean {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {

        /** Channels the user has. */
        public List<ArticleChannelBean> channelByUser;
        /** Channels the user may add. */
        public List<ArticleChannelBean> channelDifference;
    }
}
