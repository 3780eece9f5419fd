/*
 * Holds one page of goods from a navigation storey together with the total page count, which lets
 * a caller tell whether another page exists.
 */
package shop.much.yanwei.architecture.mall.entity;

import java.util.List;

/**
 * One page of goods of a navigation storey (MallInterface.getMallNaviGoods).
 */
public class NaviBean {

    private List<StoreyGoodsBean> content;
    /**
     * Stays 0 until it is set.
     */
    private int totalPages;

    public List<StoreyGoodsBean> getContent() {
        return content;
    }

    public void setContent(List<StoreyGoodsBean> content) {
        this.content = content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
