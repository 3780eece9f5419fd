/*
 * Groups a time window with two lists, one of StoreyGoodsBean and one of StoreyImgTxtBean, as a
 * plain holder with no logic; the getters hand back the stored references as they are.
 */
package shop.much.yanwei.architecture.mall.entity;

import java.util.List;

public class LimitListBean {
    /**
     * Date is the nested class below, not java.util.Date; its three times stay as unparsed
     * strings.
     */
    private Date date;
    private List<StoreyGoodsBean> spuVOList;
    private List<StoreyImgTxtBean> storeyImgTxtBeans;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public List<StoreyGoodsBean> getSpuVOList() {
        return spuVOList;
    }

    public void setSpuVOList(List<StoreyGoodsBean> spuVOList) {
        this.spuVOList = spuVOList;
    }

    public List<StoreyImgTxtBean> getStoreyImgTxtBeans() {
        return storeyImgTxtBeans;
    }

    public void setStoreyImgTxtBeans(List<StoreyImgTxtBean> storeyImgTxtBeans) {
        this.storeyImgTxtBeans = storeyImgTxtBeans;
    }

    /**
     * Declared as an inner, non-static class, so each Date instance needs an enclosing
     * LimitListBean to be created.
     */
    public class Date {
        private String startTime;
        private String endTime;
        private String serverTime;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getServerTime() {
            return serverTime;
        }

        public void setServerTime(String serverTime) {
            this.serverTime = serverTime;
        }
    }
}
