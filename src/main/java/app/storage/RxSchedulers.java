/*
 * Provides one transformer that moves upstream work onto the IO scheduler and delivers results on
 * the Android main thread, for Observable, Flowable, Single and Maybe alike. It also offers a
 * dispose that skips null or already disposed handles.
 */
package app.storage;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * Work on the IO pool, results on the main thread; and a null-safe dispose.
 */
public class RxSchedulers {
    private RxSchedulers() {
    }

    /** Subscribes on the IO scheduler and observes on the main thread, for any reactive type. */
    public static class IoToMain<T> implements ObservableTransformer<T, T>, FlowableTransformer<T, T>,
            SingleTransformer<T, T>, MaybeTransformer<T, T> {
        /**
         * Each overload only adds subscribeOn and then observeOn. The subscription runs on the IO
         * pool, while emissions, errors and completion reach the subscriber on the main thread.
         */
        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public MaybeSource<T> apply(Maybe<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * ioToMain, applySchedulers and transformer each return a new IoToMain with no state, so any
     * of them can be passed to compose on any of the four types.
     */
    public static <T> IoToMain<T> ioToMain() {
        return new IoToMain<>();
    }

    public static <T> IoToMain<T> applySchedulers() {
        return new IoToMain<>();
    }

    public static <T> IoToMain<T> transformer() {
        return new IoToMain<>();
    }

    public static void dispose(Disposable disposable) {
        // The isDisposed check avoids a second dispose, and a null handle is ignored.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
