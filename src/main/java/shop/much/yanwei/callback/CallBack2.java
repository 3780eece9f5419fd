/*
 * Single-method callback that hands one String id back to its caller.
 */
package shop.much.yanwei.callback;

public interface CallBack2 {
    void callBack(String id);
}
