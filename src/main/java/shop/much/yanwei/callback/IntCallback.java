/*
 * Callback passing a single int position back to its caller.
 */
package shop.much.yanwei.callback;

public interface IntCallback {
    void callback(int position);
}
