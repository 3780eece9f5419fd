/*
 * Details of one withdrawal: amount, method, the third-party account and real name it went to, the
 * user who made it, the outcome and the pay date. Fields are plain storage with getters and
 * setters. Nothing here converts amount or payDate, which stay text.
 */
package shop.much.yanwei.architecture.wallet.bean;

/**
 * 提现详情
 */

public class WithdrawalDetailBean {
  private String sid;
  /**
   * A Long here but a String in CoinDetailBean, so callers comparing the two must convert one of
   * them.
   */
  private Long withdrawId;
  private String thirdId;//第三方处理凭证
  private String amount;//提现金额
  private String withdrawMethod;//提现方式
  private String withDrawMethodDesc;//提现方式描述
  /**
   * Integer, like the other wrapper-typed fields, can be null when unset, unlike a primitive.
   */
  private Integer withdrawUserId;//提现用户ID
  private String withdrawUserName;//提现用户名称
  private String thirdAccount;//第三方账号
  private String realName;//实名认证的名字
  /**
   * A Boolean rather than boolean, so getWithdrawSuccess can return null. Using it directly as a
   * condition, as in if (getWithdrawSuccess()), then throws NullPointerException, so check for
   * null first.
   */
  private Boolean withdrawSuccess;
  /**
   * Kept as text next to the Boolean flag; nothing here keeps the two consistent.
   */
  private String withdrawResult;//提现结果
  private String withdrawResultMsg;//提现结果提醒信息
  /**
   * Stored as text in whatever format it arrives, with no parsing or validation.
   */
  private String payDate;

  public String getSid() {
    return sid;
  }

  public void setSid(String sid) {
    this.sid = sid;
  }

  public Long getWithdrawId() {
    return withdrawId;
  }

  public void setWithdrawId(Long withdrawId) {
    this.withdrawId = withdrawId;
  }

  public String getThirdId() {
    return thirdId;
  }

  public void setThirdId(String thirdId) {
    this.thirdId = thirdId;
  }

  public String getAmount() {
    return amount;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public String getWithdrawMethod() {
    return withdrawMethod;
  }

  public void setWithdrawMethod(String withdrawMethod) {
    this.withdrawMethod = withdrawMethod;
  }

  public String getWithDrawMethodDesc() {
    return withDrawMethodDesc;
  }

  public void setWithDrawMethodDesc(String withDrawMethodDesc) {
    this.withDrawMethodDesc = withDrawMethodDesc;
  }

  public Integer getWithdrawUserId() {
    return withdrawUserId;
  }

  public void setWithdrawUserId(Integer withdrawUserId) {
    this.withdrawUserId = withdrawUserId;
  }

  public String getWithdrawUserName() {
    return withdrawUserName;
  }

  public void setWithdrawUserName(String withdrawUserName) {
    this.withdrawUserName = withdrawUserName;
  }

  public String getThirdAccount() {
    return thirdAccount;
  }

  public void setThirdAccount(String thirdAccount) {
    this.thirdAccount = thirdAccount;
  }

  public String getRealName() {
    return realName;
  }

  public void setRealName(String realName) {
    this.realName = realName;
  }

  public Boolean getWithdrawSuccess() {
    return withdrawSuccess;
  }

  public void setWithdrawSuccess(Boolean withdrawSuccess) {
    this.withdrawSuccess = withdrawSuccess;
  }

  public String getWithdrawResult() {
    return withdrawResult;
  }

  public void setWithdrawResult(String withdrawResult) {
    this.withdrawResult = withdrawResult;
  }

  public String getWithdrawResultMsg() {
    return withdrawResultMsg;
  }

  public void setWithdrawResultMsg(String withdrawResultMsg) {
    this.withdrawResultMsg = withdrawResultMsg;
  }

  public String getPayDate() {
    return payDate;
  }

  public void setPayDate(String payDate) {
    this.payDate = payDate;
  }
}
