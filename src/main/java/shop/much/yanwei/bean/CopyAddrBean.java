/*
 * Response envelope whose data carries the parts of an address split out of free text: the
 * receiver name, the mobile number, the area as both a display string and a sid, and the detail
 * address. Every part is a separate string with its own getter and setter.
 */
package shop.much.yanwei.bean;

/**
 * Address recognised from pasted text (IndexInterface.getAddr).
 */
public class CopyAddrBean {

    private int code;
    private String message;
    /**
     * Null when the response has no data; each string inside can also be null, because none of
     * them has an initializer.
     */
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

    /**
     * areaName and areaSid describe the same area in two forms, so code that edits one of them
     * should update the other to match.
     */
    public static class DataBean {
        private String name;
        private String mobile;
        /**
         * Province, city and district names as one text.
         */
        private String areaName;
        /**
         * Sid of the deepest recognised area.
         */
        private String areaSid;
        private String address;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAreaSid() {
            return areaSid;
        }

        public void setAreaSid(String areaSid) {
            this.areaSid = areaSid;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
