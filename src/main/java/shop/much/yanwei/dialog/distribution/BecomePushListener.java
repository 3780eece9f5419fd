/*
 * Notified once the request to become a pusher has succeeded.
 */
package shop.much.yanwei.dialog.distribution;

/**
 * 成为推客成功
 */
public interface BecomePushListener {
    void onBecomePushSuccess();
}
