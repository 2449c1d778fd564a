/*
 * Keeps the logged-in driver's profile in shared preferences and publishes it to observers.
 * driverEntity feeds the listeners, and the instance observes it itself, so every value set there
 * is forwarded to driverLiveData. Reading driverInfo serves the cached copy and republishes it, or
 * starts a network fetch on a cache miss, and refreshIfNeeded decides between refetching and
 * republishing. fetchDriverInfo and updateDriverInfo share the requesting flag, so only one fetch
 * runs at a time.
 */
package com.briletia.lib.provider

import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.storage.Logger
import common.ObservableData
import app.storage.SharedPrefsHelper
import app.url.UrlConfig
import cl.ServiceLocator
import com.melberen.network.NetProvider
import com.melberen.network.common.DownloadListener
import com.melberen.network.common.ModelNetMap
import com.briletia.lib.data.entity.DriverEntity
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.network.NetNormalIml.Companion.CODE_SUCCESS
import com.briletia.lib.network.RetrofitRequestTool
import datasource.DataSource

class UserInfoDataSource : DataSource, ObservableData.Observer<DriverEntity> {
    private val storage = SharedPrefsHelper(ServiceLocator.getContext())
    /**
     * Set when a fetch starts and cleared only in updateDriverInfo, which both the success and the
     * error path reach.
     */
    private var requesting = false

    // 标记是否正在静默更新
    private var silentUpdating = false
    // 标记是否需要在下次获取数据时刷新
    private var pendingRefresh = false

    /**
     * Lazy, but the init block touches it, so it exists from construction.
     */
    val driverEntity: ObservableData<DriverEntity> by lazy {
        ObservableData<DriverEntity>()
    }

    /** The same driver info as [driverEntity], for lifecycle-bound observers (the screens). */
    private val driverLiveData = MutableLiveData<DriverEntity?>()

    fun getDriverLiveData(): LiveData<DriverEntity?> = driverLiveData

    private var userRepository: UserRepository? = null

    /**
     * Registering as observer here means onChanged mirrors every later driverEntity value into
     * driverLiveData.
     */
    init {
        driverEntity.addObserver(this)
        userRepository = ServiceLocator.getInstance().getDataRepository().getUserRepository()
    }

    fun setSilentUpdate(silent: Boolean) {
        this.silentUpdating = silent
    }

    fun isSilentUpdate(): Boolean {
        return silentUpdating
    }

    fun setPendingRefresh(refresh: Boolean) {
        this.pendingRefresh = refresh
    }

    fun isPendingRefresh(): Boolean {
        return pendingRefresh
    }

    override val driverInfo: DriverEntity?
        get() {
            var driverInfo: DriverEntity? = null
            //从缓存中获取
            val driverInfoTemp: DriverEntity? =
                storage.getObject<DriverEntity>(
                    DRIVER_INFO_KEY,
                    DriverEntity::class.java
                )
            // On a cache miss the getter returns null at once; the fetched profile arrives later
            // through driverEntity.
            if (driverInfoTemp == null) {
                fetchDriverInfo()
            } else {
                if (Looper.getMainLooper()
                        .getThread() == Thread.currentThread()
                ) {
                    driverEntity.setValue(driverInfoTemp)
                } else {
                    driverEntity.postValue(driverInfoTemp)
                }
            }
            driverInfo = driverInfoTemp
            return driverInfo
        }

    /**
     * Setting null also clears driverLiveData through onChanged, and the stored profile is
     * overwritten with null.
     */
    override fun clear() {
        driverEntity.setValue(null)
        storage.putObject(DRIVER_INFO_KEY, null)
    }

    override fun onChanged(value: DriverEntity?) {
        // setValue is only allowed on the main thread, so other threads use postValue.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            driverLiveData.setValue(value)
        } else {
            driverLiveData.postValue(value)
        }
    }

    override fun onCleared() {
        Logger.log(TAG, "onCleared")
    }

    override fun refreshIfNeeded() {
        // The flag is cleared even when fetchDriverInfo returns early on one of its guards.
        if (pendingRefresh) {
            fetchDriverInfo()
            pendingRefresh = false
        } else if (driverEntity.getValue() == null) {
            fetchDriverInfo()
        } else {
            // Setting the same value again makes observers hear it once more without a network
            // call.
            driverEntity.setValue(driverEntity.getValue())
        }
    }

    private fun fetchDriverInfo() {
        // Returns without touching requesting when there is no token, when the driver is not
        // registered, or when a fetch is already running.
        if (TextUtils.isEmpty(userRepository?.getToken())) {
            return
        }
        if (userRepository?.isDriverNotRegister() == true) {
            return
        }
        if (requesting) {
            return
        }
        requesting = true
        Logger.log(TAG, "getDriverInfo")
        val netMap: ModelNetMap =
            ModelNetMap(
                UrlConfig.getDriverCoreAppApiUrl() + "api/driver/v4/basic/info",
                this.hashCode().toString()
            )
        NetProvider.instance()
            .request(netMap, object : DownloadListener<DriverEntity> {
                override fun onStart(requestId: String) {
                    super.onStart(requestId)
                }

                override fun onComplete(requestId: String) {
                    super.onComplete(requestId)
                }

                override fun onSuccess(
                    requestId: String,
                    code: Int,
                    data: DriverEntity?,
                    msg: String
                ) {
                    Logger.log(TAG, "getDriverInfo onSuccess")
                    // Storage is written only for code 200; any other code goes to onError, which
                    // publishes null but leaves the stored profile as it was.
                    if (code == CODE_SUCCESS) {
                        storage.putObject(DRIVER_INFO_KEY, data)
                        updateDriverInfo(data)
                    } else {
                        onError(requestId, code, msg)
                    }
                }

                override fun onError(requestId: String, code: Int, msg: String) {
                    Logger.log(TAG, "getDriverInfo onError")
                    updateDriverInfo(null)
                }
            })
    }

    private fun updateDriverInfo(driverInfo: DriverEntity?) {
        // silentUpdating reads true only while this setValue runs, unless it is set from outside
        // through setSilentUpdate.
        silentUpdating = true
        driverEntity.setValue(driverInfo)
        silentUpdating = false
        requesting = false
        // A null profile saves an empty city code.
        RetrofitRequestTool.saveCityCode(
            storage, driverInfo?.cityCode ?: ""
        )
    }

    companion object {
        private const val TAG = "UserInfoDataSource"
        private const val DRIVER_INFO_KEY = "driver_info"
    }
}
