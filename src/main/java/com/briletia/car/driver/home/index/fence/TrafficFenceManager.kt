/*
 * Fetches the fence list and caches it, shows it through the optional FenceDisplay, then fetches
 * the fence configuration and uses its fenceSwitch to build one FenceLoader. That loader either
 * pulls queue positions per fence or pulls one list of fence items. Results come back through
 * LoaderCallback.handle to queueHandler or itemHandler, and list items are first linked back to
 * the cached fences. The manager observes its LifecycleOwner from construction, so start and stop
 * switch the loader's active flag, and release detaches the observer and cancels the loader.
 */
package com.briletia.car.driver.home.index.fence

import androidx.core.util.Consumer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.di.modules.DispatchDialogApi
import app.storage.Logger

import cl.ServiceLocator

import com.briletia.car.driver.home.entity.fence.FenceConfigEntity
import com.briletia.car.driver.home.entity.fence.TrafficFenceItemEntity
import com.briletia.car.driver.home.heatmap.DispatchHeatFeature
import com.briletia.lib.data.entity.FenceEntity
import com.briletia.lib.data.entity.TrafficQueueFenceEntity
import com.briletia.lib.network.NetCallback

/**
 * 拉取围栏列表，并根据后台下发的围栏配置创建对应的加载器
 */
class TrafficFenceManager(context: LifecycleOwner, var fenceView: FenceDisplay? = null) :
    DefaultLifecycleObserver {
    private val tag = "TrafficFenceManager"
    val owner = context
    /**
     * Tracks whether the owner is between onStart and onStop, so a loader created later can start
     * in the matching state.
     */
    private var started = false
    /**
     * Created at most once, so a later config with a different fenceSwitch does not replace it.
     */
    private var loader: FenceLoader<*>? = null
    /**
     * Holds the last list that came back with code 200, which findFence and loadFenceList both
     * read.
     */
    var fenceList: List<FenceEntity>? = null
        private set

    /**
     * Both handlers are read at each delivery, so assigning them at any time redirects later
     * results.
     */
    var itemHandler: DataHandler<List<TrafficFenceItemEntity>>? = null
    var queueHandler: DataHandler<TrafficQueueFenceEntity>? = null

    init {
        context.lifecycle.addObserver(this)
    }

    /**
     * 创建loader， 根据围栏开关类型选择加载方式
     */
    private fun createLoader(type: Int?) {
        // Because of this check, only the first config that arrives decides the loader type.
        if (loader == null) {
            // Any value other than 1 selects the queue loader, including null when the config
            // request failed: fenceSwitch 0 or null gives FenceQueueLoader, and 1 gives
            // FenceListLoader.
            loader = if (type != 1) {
                FenceQueueLoader(object : FenceLoader.LoaderCallback<TrafficQueueFenceEntity> {
                    override fun fetch(
                        fenceId: String?,
                        consumer: Consumer<TrafficQueueFenceEntity>
                    ) {
                        fetchVehiclePosition(fenceId, consumer)
                    }

                    override fun handle(data: TrafficQueueFenceEntity?) {
                        queueHandler?.handle(data)
                    }
                })
            } else {
                FenceListLoader(object : FenceLoader.LoaderCallback<List<TrafficFenceItemEntity>> {
                    override fun fetch(
                        fenceId: String?,
                        consumer: Consumer<List<TrafficFenceItemEntity>>
                    ) {
                        // The fence id is ignored here, because one request returns items for all
                        // fences.
                        fetchFenceItems(consumer)
                    }

                    override fun handle(data: List<TrafficFenceItemEntity>?) {
                        // Each item gets the cached FenceEntity whose fenceUuid equals its
                        // fenceId, or null when none matches.
                        data?.forEach {
                            it?.fenceEntity = findFence(it.fenceId)
                        }
                        itemHandler?.handle(data)
                    }
                })
            }

            // Needed because onStart may already have run before the loader existed, and onStart
            // only reaches an existing loader.
            loader?.setActive(started)
        }
    }

    fun release() {
        owner.lifecycle.removeObserver(this)
        // The loader is cancelled but the reference is kept.
        loader?.cancel()
    }

    /**
     * 拉取并显示围栏列表
     */
    fun drawTrafficFenceList() {
        // The callback receives null when the request failed, and the display is still given that
        // null.
        loadFenceList {
            fenceView?.display(it)
            // Only a non-null list goes on to the config request. An empty list that came back
            // with code 200 still gets here.
            it?.run {
                fetchFenceConfig { config ->
                    createLoader(config?.fenceSwitch)
                    // Here this is the fence list from run. It is handed to the loader on every
                    // draw, even when the loader already existed.
                    loader?.updateFenceList(this)
                }
            }
        }
    }

    private fun findFence(fenceId: String?): FenceEntity? {
        fenceList?.forEach {
            // A null id never matches. With duplicate uuids, the first fence in the list wins.
            if (fenceId != null && fenceId == it.fenceUuid) {
                return it
            }
        }
        return null
    }

    interface DataHandler<T> {
        fun handle(data: T?)
    }

    interface FenceDisplay {
        fun display(fenceList: List<FenceEntity>?)
    }

    //车辆围栏位置
    private fun fetchVehiclePosition(fenceUuid: String?, consumer: Consumer<TrafficQueueFenceEntity>) {
        ServiceLocator.getInstance().getRepositories().getUserRepository().getVehicleFencePosition(fenceUuid, tag,
            object : NetCallback<TrafficQueueFenceEntity>() {
                override fun onSuccess(
                    requestId: String?,
                    code: Int,
                    data: TrafficQueueFenceEntity?,
                    message: String?
                ) {
                    // A non-200 code or null data goes to the empty onError, so the consumer is
                    // not called and that fence gets no update.
                    if (code == 200 && data != null) {
                        consumer.accept(data)
                    } else {
                        onError(requestId, code, message)
                    }
                }

                // 请求失败时不回调
                override fun onError(requestId: String?, code: Int, message: String?) {
                }
            })
    }

    // 获取围栏条目列表
    private fun fetchFenceItems(consumer: Consumer<List<TrafficFenceItemEntity>>) {
        DispatchDialogApi.fetchFenceList(tag, FenceItemCallback(consumer, this))
    }

    //获取FenceConfig
    private fun fetchFenceConfig(callback: ((FenceConfigEntity?) -> Unit)?) {
        DispatchDialogApi.fetchFenceConfig(tag, FenceConfigCallback(callback, this))
    }

    //拉取围栏列表，已有缓存时直接返回
    private fun loadFenceList(callback: (List<FenceEntity>?) -> Unit) {
        // An empty cached list counts as no cache, so the list is requested again.
        if (fenceList?.isNotEmpty() == true) {
            callback(fenceList)
            return
        }

        val userRepository = ServiceLocator.getInstance().getRepositories().getUserRepository()
        userRepository?.reqFenceListData("api/driver/v4/unionFence", tag,
            object : NetCallback<List<FenceEntity>>() {
                override fun onSuccess(requestId: String, code: Int, data: List<FenceEntity>?, message: String) {
                    if (data != null && code == 200) {
                        fenceList = data
                        // The heat-map feature receives the same list that is cached here.
                        DispatchHeatFeature.setFences(data)
                        callback(data)
                    } else {
                        onError(requestId, code, message)
                    }
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    Logger.log(tag, "code: $code message:$message")
                    // Passing null tells drawTrafficFenceList that the request failed.
                    callback(null)
                }
            })
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Set before activating the loader, so a loader created after this point is also made
        // active by createLoader.
        started = true
        loader?.setActive(true)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        started = false
        loader?.setActive(false)
    }

    abstract class FenceLoader<T>(val dataHandler: DataHandler<T>?) {
        interface LoaderCallback<T> {
            fun fetch(fenceId: String?, consumer: Consumer<T>)

            fun handle(data: T?)
        }

        abstract fun updateFenceList(fenceList: List<FenceEntity>)

        abstract fun setActive(fore: Boolean)

        abstract fun cancel()
    }

    internal class FenceItemCallback(
        private val consumer: Consumer<List<TrafficFenceItemEntity>>?,
        private val manager: TrafficFenceManager
    ) : NetCallback<List<TrafficFenceItemEntity>>() {

        override fun onSuccess(
            requestId: String?,
            code: Int,
            data: List<TrafficFenceItemEntity>?,
            message: String?
        ) {
            // An empty list is treated like a failure: it is logged and the consumer is not
            // called.
            if (code == 200 && !data.isNullOrEmpty()) {
                consumer?.accept(data)
            } else {
                onError(requestId, code, message)
            }
        }

        override fun onError(requestId: String?, code: Int, message: String?) {
            Logger.log(manager.tag, "requestId:$requestId  code:$code message:$message")
        }
    }

    internal class FenceConfigCallback(private val callback: ((FenceConfigEntity?) -> Unit)?, private val manager: TrafficFenceManager)
        : NetCallback<FenceConfigEntity>() {
        override fun onSuccess(requestId: String?, code: Int, data: FenceConfigEntity?, message: String?) {
            if (code == 200 && data != null) {
                callback?.invoke(data)
            } else {
                onError(requestId, code, message)
            }
        }

        override fun onError(requestId: String?, code: Int, message: String?) {
            Logger.log(manager.tag, "requestId:$requestId  code:$code message:$message")
            // Unlike the item callback, a failed config still invokes the callback, with null, and
            // that leads createLoader to pick the queue loader.
            callback?.invoke(null)
        }
    }
}
