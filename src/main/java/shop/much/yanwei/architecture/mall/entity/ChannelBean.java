/*
 * Holds one mall channel tab as received, plus a local select flag. Every field has a getter and a
 * setter, so it can also be built by hand.
 */
package shop.much.yanwei.architecture.mall.entity;

/**
 * A mall channel tab (MallInterface.getMallChannel). Not the login channel
 * shop.much.yanwei.channel.ChannelBean.
 */
public class ChannelBean {

    /** Channel id; the storey page of the tab is loaded by it. */
    private String code;
    /**
     * Title shown on the tab.
     */
    private String name;
    /** Background colour of the tab page, e.g. "#ffffff". */
    private String color;
    /** Passed to the storey page as its node. */
    private String spacing;
    /** Local: the tab shown in the channel dialog as current. */
    private boolean select;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSpacing() {
        return spacing;
    }

    public void setSpacing(String spacing) {
        this.spacing = spacing;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Setting this on one tab does not clear it on the others; callers must clear the previous
     * selection themselves.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
