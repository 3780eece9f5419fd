/*
 * Callbacks through which ShareHelper reports each stage of a share.
 */
package shop.much.yanwei.architecture.shop.collage;

public interface ShareListener {
    void shareStart();

    void shareSucceed();

    void shareFailed();

    void shareCancel();

    void shareDismissDialog();
}
