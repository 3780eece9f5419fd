/*
 * No-argument, no-result callback for signalling that something has happened.
 */
package shop.much.yanwei.callback;

public interface Callback {
    void callback();
}
