/*
 * Declares a single no-argument callback, onAmount, for implementers to receive.
 */
package shop.much.yanwei.architecture.cart.view;

public interface ICarAmount {
    void onAmount();
}
