package common

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Completes on the main thread once [millis] have passed.
 */
fun countdownMillis(millis: Long): Completable =
    Completable.timer(millis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())

/**
 * Emits the seconds left, from [seconds] down to 1, one a second on the main thread, then
 * completes.
 */
fun countdownTicks(seconds: Long): Observable<Long> =
    Observable.intervalRange(0, seconds, 0, 1, TimeUnit.SECONDS)
        .map { seconds - it }
        .observeOn(AndroidSchedulers.mainThread())

fun disposeSafely(disposable: Disposable?) {
    if (disposable != null && !disposable.isDisposed) {
        disposable.dispose()
    }
}

/**
 * Seconds as "mm:ss", e.g. 75 gives "01:15".
 */
fun formatDuration(seconds: Long): String = String.format("%02d:%02d", seconds / 60, seconds % 60)
