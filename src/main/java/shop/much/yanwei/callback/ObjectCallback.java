/*
 * Generic callback that passes one value of type T back to its caller.
 */
package shop.much.yanwei.callback;

public interface ObjectCallback<T> {
    void callback(T object);
}
