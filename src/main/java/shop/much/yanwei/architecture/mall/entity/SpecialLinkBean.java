/*
 * Holds where a topic code leads: a type, plus a name and sid that describe a category link.
 */
package shop.much.yanwei.architecture.mall.entity;

/**
 * What a special (topic) code links to (MallInterface.getSpecialLinkType).
 */
public class SpecialLinkBean {

    /** 2 a second-level category (name, sid), otherwise an H5 topic page. */
    private int type;
    /**
     * name and sid matter only when type is 2; for any other type they can stay null.
     */
    private String name;
    private String sid;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
