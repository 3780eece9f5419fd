/*
 * Holds a list of ad columns. Each column has an ad id, a picture, a link type, and the target for
 * that type: a goods sid or an outside address.
 */
package shop.much.yanwei.bean;

import java.util.List;

/**
 * Start-page ad columns; LaunchActivity fills a ColumnsBean from the launch ad before it downloads
 * the picture and stores type, url and sid.
 */
public class RootStartAd {

    /**
     * Null until set; nothing in this class creates the list.
     */
    private List<ColumnsBean> columns;

    public List<ColumnsBean> getColumns() {
        return columns;
    }

    public void setColumns(List<ColumnsBean> columns) {
        this.columns = columns;
    }

    public static class ColumnsBean {
        private String ad_id;
        private String pic;
        /**
         * 1 goods (sid), 3 external page (out_addr).
         */
        private int type;
        /**
         * Read directly by LaunchActivity.
         */
        public String sid;
        /**
         * Only one of sid and out_addr applies to a column, chosen by type; the other can be
         * present but goes unused.
         */
        private String out_addr;

        public String getAd_id() {
            return ad_id;
        }

        public void setAd_id(String ad_id) {
            this.ad_id = ad_id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * This getter sits beside the public field, and both read the same value.
         */
        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getOut_addr() {
            return out_addr;
        }

        public void setOut_addr(String out_addr) {
            this.out_addr = out_addr;
        }
    }
}
