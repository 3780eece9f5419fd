/*
 * Holds one article channel's settings as plain int and String values, and is Serializable so the
 * whole object can go through Java serialization. Every field is public and also has a getter and
 * setter over that same field, so direct assignment and setter calls change the same value.
 */
package shop.much.yanwei.architecture.article.entity;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so the runtime computes one from the class shape, and
 * adding or removing members changes it.
 */
public class ArticleChannelBean implements Serializable {

    public int channelFixed;

    public int channelId;

    public String channelName;

    public int channelPerms;

    public int channelRules;

    public int priority;

    public String viewSetup;

    public int itemId;

    public int getChannelStatus() {
        return channelStatus;
    }

    public void setChannelStatus(int channelStatus) {
        this.channelStatus = channelStatus;
    }

    /**
     * It is declared after its accessors, which Java allows, and like the other int fields it is 0
     * until set.
     */
    public int channelStatus;

    public int getChannelFixed() {
        return channelFixed;
    }

    public void setChannelFixed(int channelFixed) {
        this.channelFixed = channelFixed;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getChannelPerms() {
        return channelPerms;
    }

    public void setChannelPerms(int channelPerms) {
        this.channelPerms = channelPerms;
    }

    public int getChannelRules() {
        return channelRules;
    }

    public void setChannelRules(int channelRules) {
        this.channelRules = channelRules;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getViewSetup() {
        return viewSetup;
    }

    public void setViewSetup(String viewSetup) {
        this.viewSetup = viewSetup;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }
}
