package contract

import app.router.RouterBody
import app.router.Subscriber
import com.briletia.lib.route.ILoginRouterService

/**
 * A presenter: follows its view's lifecycle and receives the router bus's service events
 * ([app.router.EventBus]). Events arrive through [subscribeClass]; a presenter receives the
 * login service's events unless it lists that class in [getExcludedClasses].
 */
interface PresenterContract<V> : LifecycleCallbacks, Subscriber {

    fun subscribeClass(clazz: Class<*>, body: RouterBody?)

    fun getExcludedClasses(): Array<Class<*>>?

    override fun onEvent(clazz: Class<*>, body: RouterBody?) = subscribeClass(clazz, body)

    override fun getEventTypes(): Array<Class<*>>? {
        val excluded = getExcludedClasses()?.toSet() ?: emptySet()
        return SUBSCRIBED_CLASSES.filterNot { it in excluded }.toTypedArray()
    }

    companion object {
        /** The service classes whose events presenters receive. */
        @JvmField
        val SUBSCRIBED_CLASSES: Array<Class<*>> = arrayOf(ILoginRouterService::class.java)
    }
}
