/*
 * Base presenter that holds its view until destroyed and reacts to the owner's lifecycle. It
 * registers with EventBus on create; on destroy it drops the view reference, cancels network
 * requests tagged with logTag and unregisters.
 */
package com.briletia.base.mvp

import androidx.annotation.CallSuper
import androidx.lifecycle.LifecycleOwner
import com.melberen.network.NetProvider
import contract.MvpView
import contract.PresenterContract
import app.router.EventBus
import app.router.RouterBody

abstract class BasePresenter<V : MvpView<*>>(v: V): PresenterContract<V> {
    /**
     * 区分Presenter实例，对应日志[]中显示
     */
    val logTag: String = hashCode().run { "[$this]" }

    /**
     * Set to null in onDestroy, so callers must handle null once the owner is destroyed; only this
     * class can change it.
     */
    var view: V? = v
        private set

    /**
     * Notification callback, empty by default
     */
    override fun subscribeClass(clazz: Class<*>, body: RouterBody?){}

    /**
     * @return null by default
     */
    override fun getExcludedClasses(): Array<Class<*>>? = null

    /**
     * Lifecycle of [contract.PresenterContract]
     */
    @CallSuper
    override fun onCreate(owner: LifecycleOwner) {
        // Undone in onDestroy, so events reach this presenter only between these two lifecycle
        // calls.
        EventBus.register(this)
    }

    @CallSuper
    override fun onStart(owner: LifecycleOwner) {
    }

    @CallSuper
    override fun onResume(owner: LifecycleOwner) {
    }

    @CallSuper
    override fun onPause(owner: LifecycleOwner) {
    }

    @CallSuper
    override fun onStop(owner: LifecycleOwner) {
    }

    @CallSuper
    override fun onDestroy(owner: LifecycleOwner) {
        view = null
        // Cancels requests tagged with logTag, for example "[12345]" for an instance whose
        // hashCode is 12345.
        NetProvider.getNetwork().cancelByTag(logTag)
        EventBus.unregister(this)
    }
}
