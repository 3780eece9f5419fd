/*
 * Holds growth-value settings: an application limit, increments for invites, logins and orders,
 * and an order increment step. All are Integer wrappers rather than int, so a missing value stays
 * null, and unboxing one in int arithmetic throws NullPointerException.
 */
package shop.much.yanwei.bean;

public class GrowupBean {

    private Integer applyLimit;
    private Integer inviteIncr;
    private Integer loginIncr;
    private Integer orderIncr;
    /**
     * Stored separately from orderIncr; this class does not combine the two.
     */
    private Integer orderIncrStep;

    public Integer getApplyLimit() {
        return applyLimit;
    }

    public void setApplyLimit(Integer applyLimit) {
        this.applyLimit = applyLimit;
    }

    public Integer getInviteIncr() {
        return inviteIncr;
    }

    public void setInviteIncr(Integer inviteIncr) {
        this.inviteIncr = inviteIncr;
    }

    public Integer getLoginIncr() {
        return loginIncr;
    }

    public void setLoginIncr(Integer loginIncr) {
        this.loginIncr = loginIncr;
    }

    public Integer getOrderIncr() {
        return orderIncr;
    }

    public void setOrderIncr(Integer orderIncr) {
        this.orderIncr = orderIncr;
    }

    public Integer getOrderIncrStep() {
        return orderIncrStep;
    }

    public void setOrderIncrStep(Integer orderIncrStep) {
        this.orderIncrStep = orderIncrStep;
    }
}
