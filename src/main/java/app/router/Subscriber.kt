/*
 * Contract for EventBus: getEventTypes lists the IProvider subtypes to register under, and onEvent
 * receives dispatches.
 */
package app.router

interface Subscriber {
    fun onEvent(clazz: Class<*>, body: RouterBody?)
    fun getEventTypes(): Array<Class<*>>?
}
