/*
 * Holds one page of a fan's activity trail as parsed data: a list of ContentBean entries, each
 * tagged with its track type and carrying an AllTrackBean with view times and the goods name,
 * article title or advertisement title. The two hide flags on each entry are set per row, so a
 * vertical timeline can leave out the line above its first entry and below its last.
 */
package shop.much.yanwei.architecture.fans;

import java.util.List;

/**
 * One page of a fan's activity trail (ApiInterface.loadFansDynamic).
 */
public class FansDynamicBean {

    /**
     * Entries of this page in the order received; the field stays null until set, so readers check
     * before iterating.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * One activity: trackType is "GOODSTRACK", "ARTICLETRACK" or "ADVERTISEMENTTRACK"; the page adds
     * a local "fans" entry for the time the fan joined.
     */
    public static class ContentBean {

        /**
         * Plain text tag compared as is; the locally added join entry uses "fans" instead of one
         * of the server values.
         */
        private String trackType;
        private AllTrackBean allTrack;
        // 列表中第一条不显示上方的线, 最后一条不显示下方的线
        private boolean hideTopView;
        /**
         * Like hideTopView, this is set per row; both default to false, so an entry shows both
         * lines unless the list code sets them.
         */
        private boolean hideBotView;

        public ContentBean() {
        }

        public String getTrackType() {
            return trackType;
        }

        public void setTrackType(String trackType) {
            this.trackType = trackType;
        }

        public AllTrackBean getAllTrack() {
            return allTrack;
        }

        public void setAllTrack(AllTrackBean allTrack) {
            this.allTrack = allTrack;
        }

        public void setHideTopView(boolean hideTopView) {
            this.hideTopView = hideTopView;
        }

        public void setHideBotView(boolean hideBotView) {
            this.hideBotView = hideBotView;
        }

        /** Details of the activity; times are date-time texts. */
        public static class AllTrackBean {

            /**
             * Kept as text and never parsed here; any date handling is up to the reader.
             */
            private String viewTime;
            /** Goods tracks: last time the goods was viewed. */
            private String latestViewTime;
            /**
             * The three title fields are independent; nothing here ties them to trackType, so
             * readers pick the one matching the type.
             */
            private String goodsName;
            private String articleTitle;
            private String advertisementTitle;

            public AllTrackBean() {
            }

            public String getViewTime() {
                return viewTime;
            }

            public void setViewTime(String viewTime) {
                this.viewTime = viewTime;
            }

            public String getLatestViewTime() {
                return latestViewTime;
            }

            public void setLatestViewTime(String latestViewTime) {
                this.latestViewTime = latestViewTime;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getArticleTitle() {
                return articleTitle;
            }

            public void setArticleTitle(String articleTitle) {
                this.articleTitle = articleTitle;
            }

            public String getAdvertisementTitle() {
                return advertisementTitle;
            }

            public void setAdvertisementTitle(String advertisementTitle) {
                this.advertisementTitle = advertisementTitle;
            }
        }
    }
}
