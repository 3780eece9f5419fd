/*
 * Holds a navigation storey's goods ids and sort settings as received; it has getters and setters
 * only.
 */
package shop.much.yanwei.architecture.mall.entity;

import java.util.List;

/**
 * Goods and order of a navigation storey (MallInterface.getMallNaviIds), sent back in the goods
 * search.
 */
public class NaviSortBean {

    /**
     * Goods ids to search by; null until set.
     */
    private List<String> spuSids;
    /**
     * sortField and sortDir are strings passed back unchanged; nothing here checks them.
     */
    private String sortField;
    private String sortDir;

    public List<String> getSpuSids() {
        return spuSids;
    }

    public void setSpuSids(List<String> spuSids) {
        this.spuSids = spuSids;
    }

    public String getSortField() {
        return sortField;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public String getSortDir() {
        return sortDir;
    }

    public void setSortDir(String sortDir) {
        this.sortDir = sortDir;
    }
}
