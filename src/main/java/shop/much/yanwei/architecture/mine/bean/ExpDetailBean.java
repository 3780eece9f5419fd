package shop.much.yanwei.architecture.mine.bean;

/**
 * Detail of one experience (price compensation) application. Its DataBean has the same fields as
 * ExpIngGoodsBean.DataBean, which callers copy it into.
 */
public class ExpDetailBean {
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
        private String sid;
        private String orderId;
        private String skuSid;
        private String spuSid;
        private String title;
        private String imagePath;
        //规格
        private String attrName;
        private String number;
        private String amount;
        private String payTime;
        private String applyTime;
        //申请理由
        private String applyContent;
        private String applyImageUrlOne;
        private String applyImageUrlTwo;
        private String applyImageUrlThree;
        private String imageUrlOne;
        private String imageUrlTwo;
        private String imageUrlThree;
        //补差惠点
        private String auditAmount;
        //审核说明
        private String auditContent;
        //applying / applySuccess / applyFail ...
        private String state;
        //第三方比价链接
        private String thirdUrl;

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getSkuSid() {
            return skuSid;
        }

        public void setSkuSid(String skuSid) {
            this.skuSid = skuSid;
        }

        public String getSpuSid() {
            return spuSid;
        }

        public void setSpuSid(String spuSid) {
            this.spuSid = spuSid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getAttrName() {
            return attrName;
        }

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getApplyContent() {
            return applyContent;
        }

        public void setApplyContent(String applyContent) {
            this.applyContent = applyContent;
        }

        public String getApplyImageUrlOne() {
            return applyImageUrlOne;
        }

        public void setApplyImageUrlOne(String applyImageUrlOne) {
            this.applyImageUrlOne = applyImageUrlOne;
        }

        public String getApplyImageUrlTwo() {
            return applyImageUrlTwo;
        }

        public void setApplyImageUrlTwo(String applyImageUrlTwo) {
            this.applyImageUrlTwo = applyImageUrlTwo;
        }

        public String getApplyImageUrlThree() {
            return applyImageUrlThree;
        }

        public void setApplyImageUrlThree(String applyImageUrlThree) {
            this.applyImageUrlThree = applyImageUrlThree;
        }

        public String getImageUrlOne() {
            return imageUrlOne;
        }

        public void setImageUrlOne(String imageUrlOne) {
            this.imageUrlOne = imageUrlOne;
        }

        public String getImageUrlTwo() {
            return imageUrlTwo;
        }

        public void setImageUrlTwo(String imageUrlTwo) {
            this.imageUrlTwo = imageUrlTwo;
        }

        public String getImageUrlThree() {
            return imageUrlThree;
        }

        public void setImageUrlThree(String imageUrlThree) {
            this.imageUrlThree = imageUrlThree;
        }

        public String getAuditAmount() {
            return auditAmount;
        }

        public void setAuditAmount(String auditAmount) {
            this.auditAmount = auditAmount;
        }

        public String getAuditContent() {
            return auditContent;
        }

        public void setAuditContent(String auditContent) {
            this.auditContent = auditContent;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getThirdUrl() {
            return thirdUrl;
        }

        public void setThirdUrl(String thirdUrl) {
            this.thirdUrl = thirdUrl;
        }
    }
}
