/*
 * LiveData subclass that holds back values set before an observer registered. Each observer is
 * wrapped in a VersionedObserver that records the shared version counter at registration, and a
 * value is passed on only once the counter has moved past that record. setValue raises the counter
 * before dispatch, while the AnyVersion methods record NO_VERSION so the current value also gets
 * through. Setting a value or removing an observer calls notifyNoObserver, which fires
 * noObserverCallback when autoClear is on and nothing observes.
 */
package livedata.unpeek;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * LiveData that by default does not deliver values set before an observer was registered.
 */
public class UnPeekLiveData<T> extends LiveData<T> {
    /**
     * Start value of the counter and the record kept by AnyVersion wrappers; setValue lifts the
     * counter to 0 or more, so a -1 record passes any value already set.
     */
    public final static int  NO_VERSION = -1;

    // Incremented on every setValue
    public final AtomicInteger version = new AtomicInteger(NO_VERSION);
    public String eventName;
    public boolean allowNullValue;
    public boolean autoClear;
    @Nullable
    public NoObserverCallback noObserverCallback;

    public final void notifyNoObserver() {
        if (autoClear && !hasObservers() && noObserverCallback != null) {
            noObserverCallback.onNoObserver(this);
        }
    }

    /**
     * Skips the version bump and notifyNoObserver; observers registered before the last setValue
     * still pass the version check, so they get the null only if allowNullValue is set.
     */
    public void clear() {
        super.setValue(null);
    }

    // Also receives the value set before registration
    @MainThread
    public void observeAnyVersion(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
        super.observe(owner, wrapObserver(observer, NO_VERSION));
    }

    // Also receives the value set before registration
    @MainThread
    public void observeForeverAnyVersion(@NonNull Observer<? super T> observer) {
        super.observeForever(wrapObserver(observer, NO_VERSION));
    }

    public final void removeWrappedObserver(@NonNull VersionedObserver observerWrapper) {
        super.removeObserver(observerWrapper);
        notifyNoObserver();
    }

    // Only receives values set after registration
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, wrapObserver(observer, version.get()));
    }

    // Only receives values set after registration
    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(wrapObserver(observer, version.get()));
    }

    /**
     * A VersionedObserver is cast and removed directly; any other observer is wrapped with
     * NO_VERSION, which still matches the registered wrapper because equality ignores the version.
     */
    @CallSuper
    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        if (observer.getClass().isAssignableFrom(VersionedObserver.class)) {
            removeWrappedObserver((VersionedObserver) observer);
        } else {
            removeWrappedObserver(wrapObserver(observer, NO_VERSION));
        }
    }

    /**
     * The counter is raised before super.setValue dispatches, so wrappers compare against the new
     * number: an observer registered at 0 sees 1 > 0 and is delivered.
     */
    @Override
    public void setValue(T value) {
        version.getAndIncrement();
        super.setValue(value);
        notifyNoObserver();
    }

    public final UnPeekLiveData<T>.VersionedObserver wrapObserver(@NonNull Observer<? super T> observer, int version) {
        return new VersionedObserver(observer, version);
    }

    public class VersionedObserver implements Observer<T> {

        public final Observer<? super T> observer;
        public int version;

        public VersionedObserver(@NonNull Observer<? super T> observer, int version) {
            this.observer = observer;
            this.version = version;
        }

        @Override
        public void onChanged(T t) {
            if (UnPeekLiveData.this.version.get() > this.version) {

                // Null values are dropped unless explicitly allowed
                if (t == null && !allowNullValue) {
                    return;
                }

                observer.onChanged(t);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            VersionedObserver that = (VersionedObserver) o;
            return Objects.equals(observer, that.observer);
        }

        @Override
        public int hashCode() {
            return Objects.hash(observer);
        }
    }
}
