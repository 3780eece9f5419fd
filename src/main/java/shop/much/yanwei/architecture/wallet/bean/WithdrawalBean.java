/*
 * Outcome of one withdrawal transfer: its id, whether it succeeded, and a message.
 */
package shop.much.yanwei.architecture.wallet.bean;

public class WithdrawalBean {

  private String transferId;
  /**
   * Primitive boolean, so it reads false until set.
   */
  private boolean transferResult;
  private String msg;

  public String getTransferId() {
    return transferId;
  }

  public void setTransferId(String transferId) {
    this.transferId = transferId;
  }

  public boolean isTransferResult() {
    return transferResult;
  }

  public void setTransferResult(boolean transferResult) {
    this.transferResult = transferResult;
  }

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }
}
