/*
 * Response envelope for one area lookup. code and message describe the result. data is a list of
 * DataBean, each a parent area whose children list holds the next level down as ChildrenBean
 * entries with a sid and a name. The class only has plain getters and setters, so nothing is
 * checked or given a default.
 */
package shop.much.yanwei.bean;

import java.util.List;

/**
 * Children of one area (ApiInterface.getArea(parentSid)): data holds the parent, its children are
 * the next level.
 */
public class AreaBean {

    private int code;
    private String message;
    /**
     * No initializer, so it stays null when it is not set; check it before iterating.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String sid;
        private String name;
        /**
         * Also has no initializer, so an area with no lower level can leave it null.
         */
        private List<ChildrenBean> children;

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * Leaf shape with only sid and name, so this type cannot describe any deeper level itself.
         */
        public static class ChildrenBean {
            private String sid;
            private String name;

            public String getSid() {
                return sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
