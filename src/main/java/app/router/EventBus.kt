/*
 * Routes events keyed by IProvider subtypes to registered Subscriber objects. register and
 * unregister change two maps under the object lock: one from event class to its subscribers, one
 * from subscriber to the types it declared. dispatch takes the list for a class under the same
 * lock but calls onEvent outside it, so handlers may register or unregister without deadlocking.
 * IProvider itself and classes that do not implement it are rejected with a log line.
 */
package app.router

import com.alibaba.android.arouter.facade.template.IProvider
import com.melberen.common.utils.LogType
import com.melberen.common.utils.log
import com.melberen.common.utils.logError
import java.util.concurrent.CopyOnWriteArrayList

object EventBus {

    const val TAG = "RouterBus"

    private val providerClass = IProvider::class.java

    /**
     * Lists are CopyOnWriteArrayList, so dispatch iterates a snapshot and changes made during
     * delivery cause no ConcurrentModificationException.
     */
    private val subscribers = HashMap<Class<*>, CopyOnWriteArrayList<Subscriber>>()

    /**
     * Used only by isRegistered, as membership.
     */
    private val subscriberEvents = HashMap<Subscriber, List<Class<*>>>()

    @Synchronized
    fun isRegistered(subscriber: Subscriber): Boolean {
        return subscriberEvents.containsKey(subscriber)
    }

    @JvmOverloads
    fun dispatch(clazz: Class<*>, body: RouterBody?, single: Boolean = false) {
        if (clazz == providerClass) {
            logError(TAG, "IProvider invalid")
            return
        }

        if (providerClass.isAssignableFrom(clazz)) {
            // A class with no subscribers yields null and nothing is delivered.
            synchronized(this) { subscribers[clazz] }?.run {


                // With single, only the most recently added subscriber for that class gets the
                // event.
                if (single) {
                    if (this.size > 0) {
                        this.last().onEvent(clazz, body)
                    }
                } else {
                    for (item in this) {
                        item.onEvent(clazz, body)
                    }
                }

            }
        } else {
            logError(TAG, "${clazz.simpleName} invalid")
        }
    }

    @Synchronized
    fun register(subscriber: Subscriber) {
        // A null type array registers nothing; otherwise the subscriber counts as registered even
        // if every type is rejected.
        subscriber.getEventTypes()?.run {
            subscriberEvents[subscriber] = this.toList()
            for (item in this) {
                if (item == providerClass) {
                    logError(TAG, "IProvider invalid")
                    continue
                }

                if (providerClass.isAssignableFrom(item)) {
                    subscribers[item]?.let {
                        // A repeat registration for the same type is logged and skipped, so each
                        // subscriber appears once per list.
                        if (it.contains(subscriber)) {
                            log(TAG, "already registered", LogType.LEVEL_ERROR)
                            return@let
                        } else {
                            it.add(subscriber)
                        }
                    } ?: let {
                        val list = CopyOnWriteArrayList<Subscriber>()
                        list.add(subscriber)
                        subscribers[item] = list
                    }
                }
            }
        }
    }

    @Synchronized
    fun unregister(subscriber: Subscriber) {
        // Removal uses the types returned now, not those recorded at register time, and emptied
        // lists stay in the map.
        subscriber.getEventTypes()?.run {
            for (item in this) {
                subscribers[item]?.apply {
                    var i = 0
                    var len = this.size
                    while (i < len) {
                        if (this[i] == subscriber) {
                            this.removeAt(i)
                            // Stepping back rechecks the element that shifted into slot i; in
                            // [A,S,S,B] both S entries are removed.
                            i--
                            len--
                        }
                        i++
                    }
                }
            }
            subscriberEvents.remove(subscriber)
        }
    }
}
