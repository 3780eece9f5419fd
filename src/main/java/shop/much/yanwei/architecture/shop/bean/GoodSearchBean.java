/*
 * Holds a search response as a status code and message wrapped around a data object, whose content
 * list carries the goods of one page. Every accessor only reads or replaces a field; nothing is
 * checked or derived.
 */
package shop.much.yanwei.architecture.shop.bean;

import java.util.List;

/**
 * One page of a goods search (keyword or shop goods).
 */
public class GoodSearchBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * This is null when the response omits content, so a caller has to check both getData()
         * and this list before iterating.
         */
        private List<GoodsContentBean> content;

        public List<GoodsContentBean> getContent() {
            return content;
        }

        public void setContent(List<GoodsContentBean> content) {
            this.content = content;
        }
    }
}
