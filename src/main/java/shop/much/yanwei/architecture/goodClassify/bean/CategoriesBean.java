/*
 * Holds one node of the category tree as received, plus display flags for each row. The children
 * field nests further nodes of the same shape, so callers walk the tree by recursion.
 */
package shop.much.yanwei.architecture.goodClassify.bean;

import java.util.List;

/**
 * A category node with its child categories. isSelected, isBold and textSize are list state set by
 * the adapters, not server data; the other fields are also read directly.
 */
public class CategoriesBean {

    public String sid;
    public String name;
    public String iconImagePath;
    public String imgPath;
    /** Purchase type of the category ("DIRECT", "TRACKER_BID" or an ordinary one). */
    private String categoryType;
    /**
     * Stays null unless it is filled; the class never creates an empty list, so callers must check
     * for null before walking it.
     */
    private List<CategoriesBean> children;
    public boolean isSelected;
    public boolean isBold;
    /**
     * Stays 0 until an adapter sets it.
     */
    public int textSize;

    public String getSid() {
        return sid;
    }

    public String getName() {
        return name;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public List<CategoriesBean> getChildren() {
        return children;
    }
}
