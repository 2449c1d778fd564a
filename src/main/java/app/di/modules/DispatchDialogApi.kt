/*
 * Builds and sends the driver app's network requests for dialogs, prediction config, heat-zone
 * recommendations, traffic fences and tasks, all through NetProvider.Default. Each method creates
 * a ModelNetMap from an endpoint path and the caller's group, adds any parameters, and passes it
 * to request along with an anonymous DownloadListener. In seven of the eight methods that listener
 * forwards onStart, onSuccess, onError and onComplete unchanged to the caller's NetCallback, so
 * the caller gets the same request ID, status code and message. fetchActiveRecommend takes no
 * callback and ignores every event. Every method returns the String that request gives back.
 */
package app.di.modules

import app.url.UrlConfig
import com.melberen.network.NetProvider
import com.melberen.network.common.DownloadListener
import com.melberen.network.common.ModelNetMap
import com.briletia.car.driver.data.CommonDataCenter
import com.briletia.car.driver.home.entity.CommonDialogEntity
import com.briletia.car.driver.home.entity.fence.FenceConfigEntity
import com.briletia.car.driver.home.entity.fence.TrafficFenceItemEntity
import com.briletia.car.driver.home.entity.task.DispatchHeatRecommendEntity
import com.briletia.car.driver.home.entity.task.DispatchPredictConfigEntity
import com.briletia.car.driver.home.entity.task.MyTaskEntity
import com.briletia.lib.network.NetCallback
import cl.ServiceLocator

object DispatchDialogApi {

    const val TAG = "DispatchDialog"


    /**
     * 弹窗提示
     */
    fun fetchToast(group: String?, netCallback: NetCallback<CommonDialogEntity>): String {
        // The path has no UrlConfig.driverAppGatewayUrl prefix. fetchToast, acknowledgePopup and
        // fetchMyTasks pass bare paths, while the other methods prepend the gateway URL.
        val model = com.melberen.network.common.ModelNetMap("api/driver/pop/toast", group)
        // The listener only relays and does no parsing, retry or thread switching here, so the
        // thread and order of the four callbacks are whatever NetProvider uses. data arrives
        // nullable and is passed on nullable, so callers must handle a null body in onSuccess.
        return com.melberen.network.NetProvider.Default.instance().request(model, object : DownloadListener<CommonDialogEntity> {
            override fun onSuccess(requestID: String, statusCode: Int, data: CommonDialogEntity?, msg: String) {
                netCallback.onSuccess(requestID, statusCode, data, msg)
            }

            override fun onError(requestID: String, statusCode: Int, errMsg: String) {
                netCallback.onError(requestID, statusCode, errMsg)
            }

            override fun onComplete(requestID: String) {
                netCallback.onComplete(requestID)
            }

            override fun onStart(requestID: String) {
                netCallback.onStart(requestID)
            }

        })
    }


    /**
     * 预测配置
     */
    fun fetchPredictConfig(group: String?, netCallback: NetCallback<DispatchPredictConfigEntity>): String {
        val model = com.melberen.network.common.ModelNetMap(UrlConfig.driverAppGatewayUrl + "operations-research-prediction/config", group)
        // cityCode is read from the current user each time this is called. When it is null, the
        // cityId parameter is left out of the request.
        val cityId = ServiceLocator.getInstance().userService().currentUser().cityCode
        cityId?.let {
            model.put("cityId", it)
        }
        return com.melberen.network.NetProvider.Default.instance().request(model, object : DownloadListener<DispatchPredictConfigEntity> {
            override fun onSuccess(requestID: String, statusCode: Int, data: DispatchPredictConfigEntity?, msg: String) {
                netCallback.onSuccess(requestID, statusCode, data, msg)
            }

            // Failures are passed to netCallback.onError.
            override fun onError(requestID: String, statusCode: Int, errMsg: String) {
                netCallback.onError(requestID, statusCode, errMsg)
            }

            override fun onComplete(requestID: String) {
                netCallback.onComplete(requestID)
            }

            override fun onStart(requestID: String) {
                netCallback.onStart(requestID)
            }

        })
    }

    /**
     * 配置信息
     */
    fun fetchFenceConfig(group: String?, netCallback: NetCallback<FenceConfigEntity>): String {
        // Both fence requests send no parameters besides what the group gives ModelNetMap, unlike
        // the prediction and recommendation calls, which add cityId.
        val model = com.melberen.network.common.ModelNetMap(UrlConfig.driverAppGatewayUrl + "strategy-vehicle/driver/config", group)
        return com.melberen.network.NetProvider.Default.instance().request(model, object : DownloadListener<FenceConfigEntity> {
            override fun onSuccess(requestID: String, statusCode: Int, data: FenceConfigEntity?, msg: String) {
                netCallback.onSuccess(requestID, statusCode, data, msg)
            }

            override fun onError(requestID: String, statusCode: Int, errMsg: String) {
                netCallback.onError(requestID, statusCode, errMsg)
            }

            override fun onComplete(requestID: String) {
                netCallback.onComplete(requestID)
            }

            override fun onStart(requestID: String) {
                netCallback.onStart(requestID)
            }

        })
    }

    /**
     * 围栏列表
     */
    fun fetchFenceList(group: String?, netCallback: NetCallback<List<TrafficFenceItemEntity>>): String {
        // The callback is typed as a List. A null data reaches onSuccess as null, and no empty
        // list is substituted.
        val model = com.melberen.network.common.ModelNetMap(UrlConfig.driverAppGatewayUrl + "strategy-vehicle/driver/fence/list", group)
        return com.melberen.network.NetProvider.Default.instance().request(model, object : DownloadListener<List<TrafficFenceItemEntity>> {
            override fun onSuccess(requestID: String, statusCode: Int, data: List<TrafficFenceItemEntity>?, msg: String) {
                netCallback.onSuccess(requestID, statusCode, data, msg)
            }

            override fun onError(requestID: String, statusCode: Int, errMsg: String) {
                netCallback.onError(requestID, statusCode, errMsg)
            }

            override fun onComplete(requestID: String) {
                netCallback.onComplete(requestID)
            }

            override fun onStart(requestID: String) {
                netCallback.onStart(requestID)
            }

        })
    }


    /**
     * 热区推荐
     */
    fun fetchHeatRecommend(group: String?, netCallback: NetCallback<DispatchHeatRecommendEntity>): String {
        val model = com.melberen.network.common.ModelNetMap(UrlConfig.driverAppGatewayUrl + "operations-research-prediction/v1/recommend", group)
        // Latitude and longitude each come from their own getLastLocation call at request time.
        // cityId is added after them, and only when the user's cityCode is non-null.
        model.put("lat", CommonDataCenter.getLastLocation().latitude)
        model.put("lng", CommonDataCenter.getLastLocation().longitude)
        val cityId = ServiceLocator.getInstance().userService().currentUser().cityCode
        cityId?.let {
            model.put("cityId", it)
        }
        return com.melberen.network.NetProvider.Default.instance().request(model, object : DownloadListener<DispatchHeatRecommendEntity> {
            override fun onSuccess(requestID: String, statusCode: Int, data: DispatchHeatRecommendEntity?, msg: String) {
                netCallback.onSuccess(requestID, statusCode, data, msg)
            }

            // As with the prediction config, failures are passed to netCallback.onError.
            override fun onError(requestID: String, statusCode: Int, errMsg: String) {
                netCallback.onError(requestID, statusCode, errMsg)
            }

            override fun onComplete(requestID: String) {
                netCallback.onComplete(requestID)
            }

            override fun onStart(requestID: String) {
                netCallback.onStart(requestID)
            }

        })
    }


    /**
     * 弹窗回调
     */
    fun acknowledgePopup(dialogUuid: String?, group: String?, netCallback: NetCallback<String>): String {
        val model = com.melberen.network.common.ModelNetMap("api/driver/pop/callback", group)
        // A null dialogUuid is sent as an empty string, so the uuid key is always present in the
        // request.
        model.put("uuid", dialogUuid ?: "")
        return com.melberen.network.NetProvider.Default.instance().request(model, object : DownloadListener<String> {
            override fun onSuccess(requestID: String, statusCode: Int, data: String?, msg: String) {
                netCallback.onSuccess(requestID, statusCode, data, msg)
            }

            override fun onError(requestID: String, statusCode: Int, errMsg: String) {
                netCallback.onError(requestID, statusCode, errMsg)
            }

            override fun onComplete(requestID: String) {
                netCallback.onComplete(requestID)
            }

            override fun onStart(requestID: String) {
                netCallback.onStart(requestID)
            }

        })
    }

    /**
     * 我的任务
     */
    fun fetchMyTasks(group: String?, netCallback: NetCallback<MyTaskEntity>): String {
        // The short names refer to the same imported ModelNetMap and NetProvider classes that the
        // earlier methods spell out in full.
        val model = ModelNetMap("api/driverTask/v3/queryMyTasks", group)
        return NetProvider.Default.instance().request(model, object : DownloadListener<MyTaskEntity> {
            override fun onSuccess(requestID: String, statusCode: Int, data: MyTaskEntity?, msg: String) {
                netCallback.onSuccess(requestID, statusCode, data, msg)
            }

            override fun onError(requestID: String, statusCode: Int, errMsg: String) {
                netCallback.onError(requestID, statusCode, errMsg)
            }

            override fun onComplete(requestID: String) {
                netCallback.onComplete(requestID)
            }

            override fun onStart(requestID: String) {
                netCallback.onStart(requestID)
            }

        })
    }


    /**
     * 回传推荐响应
     */
    fun fetchActiveRecommend(group: String?, recommendID: String?): String {
        // There is no callback parameter, so the caller learns nothing of the outcome beyond the
        // returned String.
        val model =
            ModelNetMap(UrlConfig.driverAppGatewayUrl + "dispatch-reposition/active/recommend/resp", group)
        // recommendID is put as given, even when null. status is always 1, and cityId is added
        // only when the user has a cityCode.
        model.put("recommendID", recommendID)
        model.put("status", 1)
        ServiceLocator.getInstance().userService().currentUser().cityCode?.let {
            model.put("cityId", it)
        }

        // All four listener methods have empty bodies, so success, error, start and completion are
        // all dropped here.
        return NetProvider.Default.instance().request(model, object : DownloadListener<String> {

            override fun onSuccess(requestID: String, statusCode: Int, data: String?, msg: String) {

            }

            override fun onError(requestID: String, statusCode: Int, errMsg: String) {
            }

            override fun onComplete(requestID: String) {
            }

            override fun onStart(requestID: String) {
            }
        })

    }
}
