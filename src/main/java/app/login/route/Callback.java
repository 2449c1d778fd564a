/*
 * Single-method callback that hands one value of type T to its receiver.
 */
package app.login.route;

public interface Callback<T> {
    void callback(T t);
}
