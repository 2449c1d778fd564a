/*
 * Maps one input that may be null to a result that may be null.
 */
package callback2;

import androidx.annotation.Nullable;

public interface Function<T, R> {
    @Nullable
    R apply(@Nullable T t);
}
