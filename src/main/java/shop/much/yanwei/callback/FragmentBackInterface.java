/*
 * Single back-press hook that returns a boolean to its caller.
 */
package shop.much.yanwei.callback;

public interface FragmentBackInterface {
    boolean onBackPressed();
}
