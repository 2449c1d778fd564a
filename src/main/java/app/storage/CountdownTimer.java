package app.storage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * Countdowns observed on the main thread: they emit the remaining count, from the start value
 * down to 0, one step per period, then complete.
 */
public class CountdownTimer {
    private CountdownTimer() {
    }

    /** Counts down count steps of periodSeconds each. */
    public static Observable<Integer> create(long periodSeconds, int count) {
        int total = Math.max(0, count);
        return Observable.intervalRange(0, total + 1L, 0, periodSeconds, TimeUnit.SECONDS)
                .map(i -> (int) (total - i))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** A per-second countdown from seconds to 0. */
    public static Observable<Integer> countdown(int seconds) {
        return create(1, seconds);
    }

    public static Observable<Integer> countdown(long seconds) {
        return create(1, (int) seconds);
    }

    /** Counts down count steps of periodSeconds each. */
    public static Observable<Integer> countdown(long periodSeconds, int count) {
        return create(periodSeconds, count);
    }

    public static Observable<Integer> start(int seconds) {
        return countdown(seconds);
    }

    /** A per-second countdown over the given milliseconds (the spot check's deadline). */
    public static Observable<Integer> start(long millis) {
        return countdown(TimeUnit.MILLISECONDS.toSeconds(millis));
    }
}
