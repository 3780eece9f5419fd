/*
 * Data holder pairing a specification name with its list of ChildrenBean values; children stays
 * null until set, and getChildren returns the stored list itself, not a copy.
 */
package shop.much.yanwei.architecture.shop.collage;

import java.util.List;

/**
 * One specification dictionary of a group-buy goods (e.g. colour) with its values.
 */
public class SpuDictVOSBean {
    //规格名
    private String attValue;
    private List<ChildrenBean> children;

    public String getAttValue() {
        return attValue;
    }

    public void setAttValue(String attValue) {
        this.attValue = attValue;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }
}
