/*
 * Holds one pusher's commission type code and display name, a growth value, a QR code string and
 * an application limit. growupVal and applyLimit are Integer, so they may be null when absent.
 * GrowupBean also carries an applyLimit, but nothing here links the two.
 */
package shop.much.yanwei.bean;

public class PusherBean {
    private String commissionType;
    private Integer growupVal;
    private String commissionTypeName;
    private String qrCode;
    private Integer applyLimit;

    public String getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(String commissionType) {
        this.commissionType = commissionType;
    }

    public Integer getGrowupVal() {
        return growupVal;
    }

    public void setGrowupVal(Integer growupVal) {
        this.growupVal = growupVal;
    }

    public String getCommissionTypeName() {
        return commissionTypeName;
    }

    public void setCommissionTypeName(String commissionTypeName) {
        this.commissionTypeName = commissionTypeName;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public Integer getApplyLimit() {
        return applyLimit;
    }

    public void setApplyLimit(Integer applyLimit) {
        this.applyLimit = applyLimit;
    }
}
