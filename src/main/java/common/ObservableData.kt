package common

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A value that tells its observers when it is set. [setValue] notifies on the calling thread,
 * [postValue] on the main thread; [clear] drops the value and tells the observers it is gone.
 */
class ObservableData<T> {
    interface Observer<T> {
        fun onChanged(value: T?) {}
        fun onCleared() {}
    }

    private val observers = CopyOnWriteArrayList<Observer<T>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var value: T? = null

    fun addObserver(observer: Observer<T>) {
        if (!observers.contains(observer)) observers.add(observer)
    }

    fun removeObserver(observer: Observer<T>) {
        observers.remove(observer)
    }

    fun getValue(): T? = value

    fun setValue(newValue: T?) {
        value = newValue
        for (observer in observers) observer.onChanged(newValue)
    }

    fun postValue(newValue: T?) {
        mainHandler.post { setValue(newValue) }
    }

    fun clear() {
        value = null
        for (observer in observers) observer.onCleared()
        observers.clear()
    }
}
