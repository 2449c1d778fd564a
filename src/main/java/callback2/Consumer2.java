/*
 * Callback that takes one value, which may be null, and returns nothing.
 */
package callback2;

import androidx.annotation.Nullable;

public interface Consumer2<T> {
    void accept(@Nullable T t);
}
