/*
 * Callbacks through which a payment flow reports its stages to its caller.
 */
package shop.much.yanwei.architecture.pay;

public interface PayProcessListener {
    void payStart();
    void payFailed(int code, String message);

    void payCancel();

    void paySuccess();
}
