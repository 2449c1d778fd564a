/*
 * Delivers each posted event to the channel's observers on the main thread. Posts made on the main
 * thread dispatch at once; others are queued through a handler, so events from different threads
 * are ordered by the main queue. dispatch stores the event as the last one before notifying, and a
 * sticky channel replays that event to an observer when it is first added. observe ties an
 * observer to a lifecycle owner: the owners map lets removeObservers find it, and a lifecycle
 * callback unsubscribes it on destroy.
 */
package eventbus;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One typed event channel. Events are delivered on the main thread to every observer, in the
 * order they were posted. A sticky channel hands its last event to each new observer. Observers
 * added with observe() leave when their lifecycle owner is destroyed.
 */
public class EventChannel<T> {
    private final String key;
    private final boolean sticky;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so an observer that unsubscribes inside onChanged does not disturb the loop;
     * the running loop keeps the list as it was when it began.
     */
    private final CopyOnWriteArrayList<Observer<? super T>> observers = new CopyOnWriteArrayList<>();
    private final Map<Observer<? super T>, LifecycleOwner> owners = new ConcurrentHashMap<>();
    /**
     * last and hasLast are written only by dispatch on the main thread. hasLast tells a posted
     * null apart from no event at all.
     */
    private volatile T last;
    private volatile boolean hasLast;

    public EventChannel(String key, boolean sticky) {
        this.key = key;
        this.sticky = sticky;
    }

    public String getKey() {
        return key;
    }

    public void post(T event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event);
        } else {
            // The lambda captures event, so the dispatch on the main thread uses the value passed
            // here.
            main.post(() -> dispatch(event));
        }
    }

    public void postDelayed(T event, long delayMillis) {
        // Always goes through the handler, even when called on the main thread, so dispatch waits
        // at least delayMillis.
        main.postDelayed(() -> dispatch(event), delayMillis);
    }

    private void dispatch(T event) {
        last = event;
        hasLast = true;
        for (Observer<? super T> observer : observers) {
            observer.onChanged(event);
        }
    }

    public void subscribe(Observer<? super T> observer) {
        // addIfAbsent turns a repeated subscribe into a no-op, with no second replay. The replay
        // runs synchronously on the calling thread.
        if (observers.addIfAbsent(observer) && sticky && hasLast) {
            observer.onChanged(last);
        }
    }

    public void unsubscribe(Observer<? super T> observer) {
        observers.remove(observer);
        owners.remove(observer);
    }

    /** Takes out every observer that observe() added for this owner. */
    public void removeObservers(LifecycleOwner owner) {
        for (Map.Entry<Observer<? super T>, LifecycleOwner> entry : owners.entrySet()) {
            if (entry.getValue() == owner) {
                unsubscribe(entry.getKey());
            }
        }
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // A destroyed owner will not send ON_DESTROY again, so the observer would never be
        // removed; the call is ignored instead.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        subscribe(observer);
        // Observing the same observer again with another owner replaces this entry, after which
        // removeObservers finds it only under the new owner.
        owners.put(observer, owner);
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event e) {
                if (e == Lifecycle.Event.ON_DESTROY) {
                    unsubscribe(observer);
                    // Also detaches this callback from the lifecycle, so it does not stay
                    // registered once the owner is destroyed.
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }
}
