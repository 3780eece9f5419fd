/*
 * Describes a price comparison block: a title and secondary title, a show flag, and a list of
 * DetailBean rows. Each row holds a shop name, its current price, its historical lowest price and
 * a display priority, all as text. Accessors only store and return values; an unset details list
 * reads null.
 */
package shop.much.yanwei.bean;

import java.util.List;

public class GoodsPriceBean {

    private String title;
    private String secTitle;
    /**
     * Primitive boolean, so its accessor is isShow rather than getShow, and a block whose flag was
     * never set reads false.
     */
    private boolean show;
    private List<DetailBean> details;

    public List<DetailBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailBean> details) {
        this.details = details;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getSecTitle() {
        return secTitle;
    }

    public void setSecTitle(String secTitle) {
        this.secTitle = secTitle;
    }

    /**
     * Prices are strings, so comparing the current price against the historical lowest price
     * requires parsing; nothing here does so or checks that either value is present.
     */
    public static class DetailBean {

        private String thirdShopName;
        private String historyLowestPrice;
        private String displayPriority;
        private String currentPrice;

        public String getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(String currentPrice) {
            this.currentPrice = currentPrice;
        }

        public String getDisplayPriority() {
            return displayPriority;
        }

        public void setDisplayPriority(String displayPriority) {
            this.displayPriority = displayPriority;
        }

        public String getHistoryLowestPrice() {
            return historyLowestPrice;
        }

        public void setHistoryLowestPrice(String historyLowestPrice) {
            this.historyLowestPrice = historyLowestPrice;
        }

        public String getThirdShopName() {
            return thirdShopName;
        }

        public void setThirdShopName(String thirdShopName) {
            this.thirdShopName = thirdShopName;
        }
    }
}
