package livedata.unpeek;

/**
 * Told when a live data set to clear itself has no observer left.
 */
public interface NoObserverCallback {

    void onNoObserver(UnPeekLiveData<?> liveData);
}
