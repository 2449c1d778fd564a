/*
 * Sends the driver app's order, trip, report and navigation requests through the shared network
 * client and hands each outcome back to the caller. Methods build a ModelNetMap from an endpoint
 * address and the caller's tag, add request fields and sometimes extra success codes, then pass it
 * to NetProvider.Default.getClient().request. Most attach an inline DownloadListener that relays
 * onStart, onComplete, onError and onSuccess to the caller's NetCallback; a few relay only some of
 * these events. The only instance state is the injected UserRepository, which is read when an
 * evaluation is submitted, so calls do not depend on one another and can be made in any order.
 * Methods declared as String return what request returns; void methods drop that value.
 */
package com.briletia.lib.data.order;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.url.UrlConfig;

import com.melberen.network.NetProvider;
import com.melberen.network.common.ModelNetMap;
import com.melberen.network.common.DownloadListener;
import com.briletia.lib.data.CommonNetResponse;
import com.briletia.lib.data.NewTrackReportDriverInfoEntity;
import com.briletia.lib.data.entity.AllowTransportEntity;
import com.briletia.lib.data.entity.ConfirmOrderFareEntity;
import com.briletia.lib.data.entity.CrossReportEntity;
import com.briletia.lib.data.entity.DriverCancelCheckEntity;
import com.briletia.lib.data.entity.DriverCancelEntity;
import com.briletia.lib.data.entity.DriverOrderEntity;
import com.briletia.lib.data.entity.DriverStationEntity;
import com.briletia.lib.data.entity.EmptyDriveEntity;
import com.briletia.lib.data.entity.IntervalOrderDetailEntity;
import com.briletia.lib.data.entity.NavigationEntity;
import com.briletia.lib.data.entity.OrderEvaluateEntity;
import com.briletia.lib.data.entity.OrderEvaluateTagEntity;
import com.briletia.lib.data.entity.OrderFareEntity;
import com.briletia.lib.data.entity.OrderPrePayEntity;
import com.briletia.lib.data.entity.OrderReportEntity;
import com.briletia.lib.data.entity.OrderSettingPreCheckResp;
import com.briletia.lib.data.entity.OuterLinkEntity;
import com.briletia.lib.data.entity.PassengerLocEntity;
import com.briletia.lib.data.entity.PrivilegeOrderEntity;
import com.briletia.lib.data.entity.ReAssignCheckEntity;
import com.briletia.lib.data.entity.ReAssignConfigEntity;
import com.briletia.lib.data.entity.RealInfoEntity;
import com.briletia.lib.data.entity.RealTimeCostEntity;
import com.briletia.lib.data.entity.RelayOrderEntity;
import com.briletia.lib.data.entity.ReqChargeStationLatLng;
import com.briletia.lib.data.entity.RouteLatLng;
import com.briletia.lib.data.entity.SelectCancelEntity;
import com.briletia.lib.data.entity.TaskCruiseInfoEntity;
import com.briletia.lib.data.entity.TelxEntity;
import com.briletia.lib.data.entity.TripPushMsgItem;
import com.briletia.lib.data.entity.charge.ChargeStationEntity;
import com.briletia.lib.config.URLHelper;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps nothing between requests: each method builds a fresh request map and reports only through
 * the callback it is given, so one instance can serve many screens at once. The tag a method
 * receives goes only into the ModelNetMap constructor, and the tag the client later reports is
 * passed on as the first argument of each relayed event. A caller that shares one NetCallback
 * across several requests can use that tag to tell them apart.
 */
public class OrderRepository {
    /**
     * Injected account source. Only submitOrderEvaluate reads it, to fill the driverUuid field, so
     * it must be set before that call. The field is package-private, so other classes in this
     * package can read or replace it.
     */
    UserRepository mUserRepository;

    /**
     * Constructor injection supplies the repository. No request is sent and no other state is
     * prepared here.
     */
    @Inject
    public OrderRepository(UserRepository userRepository){
        mUserRepository = userRepository;
    }

    // 预约听单开关设置
    public void appointSetting(int switchType,String tag, NetCallback<String> netCallback){
        // Builds the full address from the core driver API getter. switchType is sent exactly as
        // given; nothing here checks its range. The method is void, so the caller cannot keep the
        // value request returns and depends on the callback alone.
        String url = UrlConfig.getDriverCoreAppApiUrl() + "api/driver/v1/listen/appointSetting";
        ModelNetMap modelNetMap = new ModelNetMap(url, tag);
        modelNetMap.put("switchType",switchType);
        // This listener passes each of the four events to the NetCallback method of the same name
        // with unchanged arguments. The caller therefore receives the client's own queueCode,
        // error text and msg, with no translation in this class.
        NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<String>() {
            @Override
            public void onComplete(@NonNull String tag) {
                netCallback.onComplete(tag);
            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @NonNull String error) {
                netCallback.onError(tag, queueCode, error);

            }

            @Override
            public void onStart(@NonNull String tag) {
                netCallback.onStart(tag);

            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable String data, @NotNull String msg) {
                // data is declared nullable, so a successful reply can still deliver null to the
                // caller. The callback must check for null before using it.
                netCallback.onSuccess(tag, queueCode, data, msg);
            }
        });
    }

    /**
     * 取消接口
     *
     * @param routeId         订单id
     */
    public String cancelOrder(String routeId, int noAnswerCount, String tag, Integer cancelReasonType, List<String> imageUrlList, String cancelReasonDesc,
                             NetCallback<DriverCancelEntity> netCallback) {
        // Cancels a route on the carriage API base. routeId and noAnswerCount are always added;
        // the reason type is optional; the image list and description are added on every call.
        String url = UrlConfig.getSolutionCarriageApiUrl() + "trip/api/solution/carriage/cancel/do";
        ModelNetMap modelNetMap = new ModelNetMap(url, tag);
        modelNetMap.put("routeId", routeId);
        modelNetMap.put("noAnswerCount", noAnswerCount);
        // Null, zero and negative reason types are all left out rather than sent. For example,
        // cancelReasonType 3 adds driverCancelReasonType=3, while 0 or null adds no key at all.
        if (cancelReasonType != null && cancelReasonType > 0){
            modelNetMap.put("driverCancelReasonType", cancelReasonType);
        }
        // imageUrlList and cancelReasonDesc are put even when null or empty. How a null entry is
        // written into the body is decided inside ModelNetMap, not here.
        modelNetMap.put("cancelReasonFiles", imageUrlList);
        modelNetMap.put("cancelReasonDesc", cancelReasonDesc);
        // Registers two extra response codes for this request only. cancelOrderCheck registers
        // 19001320 as well, paired with 19001311, so the check and the cancel share one code.
        // queueCode is passed on to onSuccess, so the caller can branch on which code arrived.
        modelNetMap.setSuccessCode(19001320, 19001312);
        // Returns the value request produces, unlike the void methods in this class, so the caller
        // can keep it alongside its own tag.
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<DriverCancelEntity>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);

            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);

            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable DriverCancelEntity data, @NotNull String msg) {

                // The DriverCancelEntity may be null, as its annotation allows. The queueCode
                // forwarded with it is the only way the callback can tell the two registered codes
                // apart.
                netCallback.onSuccess(tag, queueCode,data, msg);

            }
        });
    }

    /**
     * 取消校验接口
     *
     * @param routeId 订单id
     * @param driverCancelReasonType 取消订单原因类型
     */
    public String cancelOrderCheck(String routeId, int noAnswerCount,int driverCancelReasonType, String tag,NetCallback<DriverCancelCheckEntity> netCallback){
        // Runs the pre-cancel check on the same carriage API base as cancelOrder. It sends the
        // same routeId and noAnswerCount keys, so both requests describe the route in the same
        // way.
        String url = UrlConfig.getSolutionCarriageApiUrl() + "trip/api/solution/carriage/cancel/check";
        ModelNetMap modelNetMap = new ModelNetMap(url, tag);
        modelNetMap.put("routeId", routeId);
        modelNetMap.put("noAnswerCount", noAnswerCount);
        // The reason type here is a primitive int, so only the greater-than-zero test applies. A
        // value of 0 or any negative value leaves driverCancelReasonType out of the body.
        if (driverCancelReasonType > 0){
            modelNetMap.put("driverCancelReasonType", driverCancelReasonType);
        }
        // 19001311 is registered only by this check. The shared 19001320 appears second here and
        // first in cancelOrder; the order of the arguments is all that differs.
        modelNetMap.setSuccessCode(19001311, 19001320);
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<DriverCancelCheckEntity>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);

            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);
            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable DriverCancelCheckEntity data, @NotNull String msg) {

                // queueCode and the possibly null DriverCancelCheckEntity are passed through
                // unchanged. The caller decides what each registered code means.
                netCallback.onSuccess(tag, queueCode,data, msg);

            }
        });

    }


    /**
     * 检查上下车人数
     */
    public String changePassengerCheck(String tag,
            String orderId,
            String driverServiceId,
            int seatNumber,
            NetCallback<Object> netCallback){
        // Checks a seat change before it is applied. orderId is sent under the key routePlanUuid.
        // The address is built from getSolutionCarriageUrl, not from the getSolutionCarriageApiUrl
        // base that the cancel calls use.
        ModelNetMap modelNetMap = new ModelNetMap(UrlConfig.getSolutionCarriageUrl() + "api/driver/v1/route/modifyCarPoolSeatsNumCheck", tag);
        modelNetMap.put("routePlanUuid", orderId);
        modelNetMap.put("driverServiceId", driverServiceId);
        modelNetMap.put("seatNumber", seatNumber);
        // Registers both 30023 and 30024. changePassengerNum registers only 30023, so the check
        // has one more registered code than the change itself.
        modelNetMap.setSuccessCode(30023,30024);
        // onStart and onComplete are left empty in this listener, so the caller's NetCallback
        // hears only onError or onSuccess. Any caller logic tied to the start or end of the
        // request does not run here.
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<Object>() {
            @Override
            public void onComplete(@NonNull String tag) {

            }

            @Override
            public void onError(@NonNull String tag, int queueCode, @NonNull String error) {
                netCallback.onError(tag, queueCode, error);

            }

            @Override
            public void onStart(@NonNull String tag) {

            }

            @Override
            public void onSuccess(@NonNull String tag, int queueCode, @Nullable Object data, @NonNull String msg) {
                // The reply is typed as Object, so the caller receives whatever the client decodes
                // for that type. No entity mapping happens in this class.
                netCallback.onSuccess(tag,queueCode,data,msg);
            }
        });
    }

    /**
     * 修改上下车人数
     */
    public String changePassengerNum(String tag,
            String orderId,
            String driverServiceId,
            int seatNumber,
            NetCallback<Object> netCallback){
        // Applies the seat count. It sends the same three fields under the same keys as
        // changePassengerCheck, including orderId under routePlanUuid.
        ModelNetMap modelNetMap = new ModelNetMap(UrlConfig.getSolutionCarriageUrl() + "api/driver/v1/route/modifyCarPoolSeatsNum", tag);
        modelNetMap.put("routePlanUuid", orderId);
        modelNetMap.put("driverServiceId", driverServiceId);
        modelNetMap.put("seatNumber", seatNumber);
        // Only 30023 is registered for the change itself.
        modelNetMap.setSuccessCode(30023);
        // As in changePassengerCheck, the start and completion events stop at this listener. Only
        // onError and onSuccess reach the caller.
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<Object>() {
            @Override
            public void onComplete(@NonNull String tag) {

            }

            @Override
            public void onError(@NonNull String tag, int queueCode, @NonNull String error) {
                netCallback.onError(tag, queueCode, error);

            }

            @Override
            public void onStart(@NonNull String tag) {

            }

            @Override
            public void onSuccess(@NonNull String tag, int queueCode, @Nullable Object data, @NonNull String msg) {
                netCallback.onSuccess(tag,queueCode,data,msg);
            }
        });
    }

    /**
     * Runs the enterprise advance check for a route plan. The path is relative, with no UrlConfig
     * base added here, so the host depends on how the network client resolves such paths. All four
     * events are passed on.
     */
    public String checkOrderCanTransport(String routePlanUuid, String tag, NetCallback<AllowTransportEntity> netCallback){

        ModelNetMap modelNetMap = new ModelNetMap( "api/driver/v1/enterprise/route/advanceByRouteId", tag);
        modelNetMap.put("routePlanUuid", routePlanUuid);

        // Returns the value request produces. The possibly null AllowTransportEntity reaches the
        // caller unchanged through onSuccess.
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<AllowTransportEntity>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);
            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag,queueCode,error);
            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable AllowTransportEntity entity, @NotNull String msg) {
                netCallback.onSuccess(tag, queueCode, entity, msg);
            }
        });
    }

    /*
     * 查询改派规则
     */
    public String checkOrderRessignment(String routePlanUuid, String tag, NetCallback<ReAssignCheckEntity> netCallback) {
        // Convenience overload that passes a null operateType. The full overload then leaves that
        // key out, so the request carries only the id. The argument named routePlanUuid here is
        // sent under the key orderUuid.
        return checkOrderRessignment(routePlanUuid, null, tag, netCallback);
    }

    /**
     * 确认费用
     *
     * @param orderUuid                  订单uuid
     * @param acceptAdvanceDuty          同意补贴本订单的预点单，true是预点单，false空
     * @param isClearFee                 是否清算
     * @param orderFare                  本单费用
     * @param highWayRoadBridgeFare      高速过路桥
     * @param parkingFare                停车费
     * @param otherFare                  其他费用
     * @param driverReliefFare           司机减免
     */
    public String confirmFare(String orderUuid, boolean acceptAdvanceDuty, boolean isClearFee, double orderFare, double highWayRoadBridgeFare, double parkingFare,
                             double otherFare, double driverReliefFare, String tag, NetCallback<ConfirmOrderFareEntity> netCallback) {
        // Confirms the fare for an express order on the carriage base. The amounts are written as
        // strings by joining them with an empty string, not sent as numbers.
        String url = UrlConfig.getSolutionCarriageUrl() + "api/driver/v1/route/ExpressOrder/confirmFare";
        ModelNetMap modelNetMap = new ModelNetMap(url, tag);
        modelNetMap.put("orderUuid", orderUuid);
        // orderFare is left out when it is zero or negative, so a fare of zero is never sent as
        // 0.0. The four other fare fields below are always sent, even when they are 0.
        if (orderFare > 0){
            modelNetMap.put("orderFare", "" + orderFare);
        }
        // isClearFee is sent as an integer: true gives 1 and false gives 0.
        modelNetMap.put("isClearFee", isClearFee ? 1 : 0);
        // Joining a double with an empty string uses Double.toString. So 12.5 becomes 12.5 and 0
        // becomes 0.0, and values of ten million or more switch to scientific form, for example
        // 1.0E7. Nothing here rounds to two decimals, unlike the formatting in getBillDetailRoute.
        modelNetMap.put("highWayRoadBridgeFare", "" + highWayRoadBridgeFare);
        modelNetMap.put("parkingFare", "" + parkingFare);
        modelNetMap.put("otherFare", "" + otherFare);
        modelNetMap.put("driverReliefFare", "" + driverReliefFare);
        // acceptAdvanceDuty is sent as 1 only when true. When false the key is absent rather than
        // 0, which differs from how isClearFee is handled.
        if(acceptAdvanceDuty) {
            modelNetMap.put("acceptAdvanceDuty", 1);
        }

        // Passes on all four events and returns the value of request. The ConfirmOrderFareEntity
        // given to onSuccess may be null.
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<ConfirmOrderFareEntity>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);

            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);

            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable ConfirmOrderFareEntity data, @NotNull String msg) {

                netCallback.onSuccess(tag, queueCode, data, msg);

            }
        });
    }

    // 确认路线
    public String confirmLine(String orderUuid, int routeType, String route, String planTrip, int duration, int lineType, String tag, NetCallback<String> netCallback) {
        // Confirms the route for an express order. All six fields are sent on every call. route
        // and planTrip are strings passed through exactly as the caller supplies them, and
        // routeType, duration and lineType are integers with no range check.
        String url = UrlConfig.getSolutionCarriageUrl() + "api/driver/v1/route/ExpressOrder/confirmLine";
        ModelNetMap modelNetMap = new ModelNetMap(url, tag);
        modelNetMap.put("orderUuid", orderUuid);
        modelNetMap.put("routeType", routeType);
        modelNetMap.put("route", route);
        modelNetMap.put("planTrip", planTrip);
        modelNetMap.put("duration", duration);
        modelNetMap.put("lineType", lineType);
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<String>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);

            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);

            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable String data, @NotNull String msg) {

                netCallback.onSuccess(tag, queueCode, data, msg);

            }
        });
    }

    public void confirmOfflineOrder(String routeId, boolean operateType, String tag,  NetCallback<String> netCallback) {
        // Confirms an offline order on the carriage API base. The boolean operateType is sent as 1
        // for true and 0 for false.
        ModelNetMap modelNetMap = new ModelNetMap( UrlConfig.getSolutionCarriageApiUrl()  +"trip/api/solution/carriage/service/confirm", tag);
        modelNetMap.put("routeId",routeId);
        modelNetMap.put("operateType",operateType?1:0);
        // The method is void, so the string returned by request is dropped. Only the callback
        // reports the outcome.
        NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<String>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);

            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);
            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable String data, @NotNull String msg) {

                netCallback.onSuccess(tag, queueCode, data, msg);


            }
        });

    }

    /**
     * 偏航规划重新算路接口
     */
    public String courseDeviation(String orderUuid, String planTrip, double longitude, double latitude, String tag, NetCallback<String> netCallback) {
        // Requests rerouting after a course deviation, on the driver app API base. orderUuid is
        // sent under routePlanUuid, and planTrip under the key spelled plaTrip. Renaming either
        // key changes the body the server receives.
        ModelNetMap modelNetMap = new ModelNetMap(UrlConfig.getDriverAppApiUrl() + "voice/driver/route/courseDeviation", tag);
        modelNetMap.put("routePlanUuid", orderUuid);
        modelNetMap.put("plaTrip", planTrip);
        modelNetMap.put("longitude", longitude);
        modelNetMap.put("latitude", latitude);
        // The coordinates are sent as doubles without rounding, under the keys longitude and
        // latitude. Success, error and both lifecycle events all reach the caller.
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<String>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);

            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);

            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable String data, @NotNull String msg) {

                netCallback.onSuccess(tag, queueCode, data, msg);

            }
        });

    }

    // 巡游单开单前置检测
    public String cruiseIntervalCheck(String tag, NetCallback<EmptyDriveEntity> netCallback){
        // Runs a check before a cruise order is opened. No fields are sent besides the tag, the
        // path is relative, and the reply is decoded as EmptyDriveEntity.
        ModelNetMap modelNetMap = new ModelNetMap("api/driver/tour/dispatch/durationCheck", tag);
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<EmptyDriveEntity>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);
            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);
            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable EmptyDriveEntity data, @NotNull String msg) {
                netCallback.onSuccess(tag, queueCode, data, msg);

            }
        });
    }

    /**
     * 长者预点单支付确认接口
     *
     * @param orderUuid 长者预点单ID
     * @param passengerUuid 乘客ID
     * @param advanceSerial 预点订单ID
     * @param payModel 支付方式
     * @param netCallback 回调接口
     */
    public String elderOrderPrePay(String tag,
            String orderUuid,
            String passengerUuid,
            String advanceSerial,
            int payModel,
            NetCallback<String> netCallback) {
        // Confirms the prepayment for an elder pre-order on a relative path. orderUuid is sent
        // under routePlanUuid, and the caller's payModel is sent unchanged.
        ModelNetMap modelNetMap = new ModelNetMap("api/driver/v1/onetouchcall/confirmPrepay", tag);
        modelNetMap.put("routePlanUuid", orderUuid);
        modelNetMap.put("passengerUuid", passengerUuid);
        modelNetMap.put("advanceSerial", advanceSerial);
        modelNetMap.put("payModel", payModel);
        // operatorType 3, serviceModel 2 and callModel 2 are fixed by this method. A caller cannot
        // change them through the signature.
        modelNetMap.put("operatorType", 3);
        modelNetMap.put("serviceModel", 2);
        modelNetMap.put("callModel", 2);
        // The listener parameters are named s, i, s1 and s2. They hold the tag, queueCode, the
        // error or data, and msg, in the same order as the other listeners, and are passed on
        // unchanged.
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<String>() {
            @Override
            public void onComplete(@NonNull String s) {
                netCallback.onComplete(s);

            }

            @Override
            public void onError(@NonNull String s, int i, @NonNull String s1) {
                netCallback.onError(s, i , s1);

            }

            @Override
            public void onStart(@NonNull String s) {
                netCallback.onStart(s);
            }

            @Override
            public void onSuccess(@NonNull String s, int i, @Nullable String s1, @NonNull String s2) {
                netCallback.onSuccess(s, i, s1, s2);

            }
        });
    }

    /**
     * 长者预点单实时预估费
     *
     * @param orderId   订单号
     * @param passengerId   乘车人ID
     * @param payType   支付方式
     * @param destLat   纬度
     * @param destLng   经度
     * @param destAddress   目的地地址
     * @param destDetailAddress   目的地具体地址
     * @param poiTag   目的地POIID
     * @param estimatedMininum   预估时间
     * @param estimatedMile   预估里程
     * @param netCallback 回调接口
     */
    public String elderOrderSetAddr(
            String tag,
            String orderId,
            String passengerId,
            int payType,
            double destLat,
            double destLng,
            String destAddress,
            String destDetailAddress,
            String poiTag,
            float estimatedMininum,
            long estimatedMile,
            NetCallback<OrderPrePayEntity> netCallback){
        // Sets the destination of an elder pre-order. The reply is decoded as OrderPrePayEntity,
        // which carries the estimate the javadoc describes.
        ModelNetMap modelNetMap = new  ModelNetMap("api/driver/v1/onetouchcall/setAddress", tag);
        // Several parameters go out under different keys: passengerId as passengerUuid, orderId as
        // orderUuid, payType as payModel and poiTag as destPoiId.
        modelNetMap.put("passengerUuid", passengerId);
        modelNetMap.put("orderUuid", orderId);
        // userType 2 and serviceModel 2 are fixed values added on every call.
        modelNetMap.put("userType", 2);
        modelNetMap.put("serviceModel", 2);
        modelNetMap.put("payModel", payType);
        modelNetMap.put("destPoiId", poiTag);
        // destLng is put before destLat, while the signature takes latitude first. The body is
        // keyed, so the order of these puts does not matter, but callers must still pass latitude
        // before longitude.
        modelNetMap.put("destLng", destLng);
        modelNetMap.put("destLat", destLat);
        modelNetMap.put("destAddress", destAddress);
        modelNetMap.put("destDetailAddress", destDetailAddress);
        // estimatedMininum is a float sent as planDuration, so a fraction such as 12.5 is kept.
        // estimatedMile is a long sent as planTrip, so it is always a whole number.
        modelNetMap.put("planDuration", estimatedMininum);
        modelNetMap.put("planTrip", estimatedMile);
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<OrderPrePayEntity>() {
            @Override
            public void onComplete(@NonNull String s) {
                netCallback.onComplete(s);
            }

            @Override
            public void onError(@NonNull String s, int i, @NonNull String s1) {
                netCallback.onError(s, i, s1);

            }

            @Override
            public void onStart(@NonNull String s) {
                netCallback.onStart(s);
            }

            @Override
            public void onSuccess(@NonNull String s, int i, @Nullable OrderPrePayEntity data, @NonNull String s1) {
                netCallback.onSuccess(s, i, data, s1);
            }
        });
    }

    /**
     *
     * @param orderUuid           订单uuid
     * @param prePageTotalFare    显示的费用
     */
    public String getBillDetailRoute(String tag, String orderUuid, Double prePageTotalFare, NetCallback<OuterLinkEntity> netCallback) {
        // Asks the carriage API for the address of the fare display page for an order. The reply
        // is decoded as OuterLinkEntity.
        ModelNetMap modelNetMap = new ModelNetMap(UrlConfig.getSolutionCarriageApiUrl() +"trip/api/solution/order/display/getFareDisplaySkipUrl", tag);
        modelNetMap.put("orderUuid", orderUuid);
        // prePageTotalFare is a boxed Double, and null leaves the key out. When present it is
        // formatted to two decimals with Locale.US, so 8 becomes 8.00 and 12.3 becomes 12.30. The
        // separator is always a dot, even on devices whose locale writes decimals with a comma.
        if(prePageTotalFare != null){
            modelNetMap.put("prePageTotalFare", String.format(Locale.US, "%.2f", prePageTotalFare));
        }
        // This listener drops the start and completion events. Only onError and onSuccess reach
        // the caller.
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<OuterLinkEntity>() {
            @Override
            public void onComplete(@NonNull String s) {
            }

            @Override
            public void onError(@NonNull String s, int i, @NonNull String s1) {
                netCallback.onError(s, i, s1);
            }

            @Override
            public void onStart(@NonNull String s) {
            }

            @Override
            public void onSuccess(@NonNull String s, int i, @Nullable OuterLinkEntity data, @NonNull String s1) {
                netCallback.onSuccess(s, i, data, s1);
            }
        });
    }

    /**
     * 获取订单取消原因
     */
    public String getCancelReason(String tag, String routeId, NetCallback<SelectCancelEntity[]> netCallback){
        // Fetches the cancel reasons for one route from the carriage API base. The reply is
        // decoded as an array of SelectCancelEntity.
        ModelNetMap modelNetMap = new ModelNetMap(UrlConfig.getSolutionCarriageApiUrl() + "trip/api/solution/carriage/cancel/reasonList", tag);
        modelNetMap.put("routeId", routeId);
        // As in the seat-change calls, onStart and onComplete are left empty. The array given to
        // onSuccess may be null, as its annotation allows.
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<SelectCancelEntity[]>() {
            @Override
            public void onComplete(@NonNull String tag) {

            }

            @Override
            public void onError(@NonNull String tag, int queueCode, @NonNull String error) {
                netCallback.onError(tag, queueCode, error);

            }

            @Override
            public void onStart(@NonNull String tag) {

            }

            @Override
            public void onSuccess(@NonNull String tag, int queueCode, @Nullable SelectCancelEntity[] data, @NonNull String msg) {
                netCallback.onSuccess(tag,queueCode,data,msg);
            }
        });
    }

    //获取拼车主订单费用
    public String getCarpoolMainOrderFare(String orderUuid, String tag, NetCallback<OrderFareEntity> netCallback) {
        // Reads the confirmed fare for a carpool main order from the combine path. getOrderFare
        // reads the same entity type from the path without combine.
        String url = UrlConfig.getSolutionCarriageUrl() + "api/driver/v1/route/combine/queryConfirmedFare";
        ModelNetMap modelNetMap = new ModelNetMap(url, tag);
        modelNetMap.put("orderUuid", orderUuid);
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<OrderFareEntity>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);

            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);

            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable OrderFareEntity data, @NotNull String msg) {
                netCallback.onSuccess(tag, queueCode, data, msg);
            }
        });
    }

    // 巡游获取任务信息
    public String getCruiseTaskInfo(String taskId, double lng, double lat, NetCallback<TaskCruiseInfoEntity> netCallback){
        // This method takes no tag parameter and passes null to ModelNetMap. Whatever tag the
        // client later reports therefore cannot come from the caller, and the caller cannot use it
        // to pick this reply out from others.
        ModelNetMap modelNetMap = new ModelNetMap("api/driverTask/v1/task/vipFenceList/get", null);
        modelNetMap.put("taskId", taskId);
        // The coordinates use the keys lng and lat here. The navigation and report methods use
        // longitude and latitude.
        modelNetMap.put("lng", lng);
        modelNetMap.put("lat", lat);
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<TaskCruiseInfoEntity>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);
            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {

                netCallback.onError(tag, queueCode, error);

            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable TaskCruiseInfoEntity data, @NotNull String msg) {
                netCallback.onSuccess(tag, queueCode, data, msg);

            }
        });
    }

    //获取特权订单详情
    public String getDriverPrivilegeOrderDetail(String orderUuid, String tag, NetCallback<PrivilegeOrderEntity> netCallback) {
        // Fetches the detail of a privilege order by orderUuid, on a relative path. All four
        // events are passed on.
        ModelNetMap modelNetMap = new ModelNetMap("api/driver/v1/route/getDriverPrivilegeOrderDetail", tag);
        modelNetMap.put("orderUuid", orderUuid);
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<PrivilegeOrderEntity>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);

            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @NonNull String error) {
                netCallback.onError(tag, queueCode, error);
            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable PrivilegeOrderEntity data, @NotNull String msg) {
                netCallback.onSuccess(tag, queueCode, data, msg);
            }
        });

    }

    /*
     * 司机站点列表
     *
     */
    public String getDriverStationList(int type,
                                       double longitude,
                                       double latitude,
                                       String curCode,
                                       String tag,
                                       NetCallback<List<DriverStationEntity>> netCallback
    ){
        // Lists driver stations near a point. curCode is sent under the key areaCode. No page
        // index or size is added here, and the reply is decoded as a list.
        ModelNetMap modelNetMap = new ModelNetMap("api/driver/v1/navigation/page/list", tag);
        modelNetMap.put("type",type);
        modelNetMap.put("longitude",longitude);
        modelNetMap.put("latitude",latitude);
        modelNetMap.put("areaCode",curCode);
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<List<DriverStationEntity>>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);
            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);
            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable List<DriverStationEntity> data, @NotNull String msg) {
                netCallback.onSuccess(tag, queueCode, data, msg);
            }
        });

    }

    // 轨迹点
    public String getLocusPoint(String tag, String routePlanUuid, NetCallback<RouteLatLng[]> netCallback){
        // Fetches the track points of a route. The routePlanUuid parameter is sent under the key
        // orderUuid, and the reply is decoded as an array of points.
        ModelNetMap modelNetMap = new ModelNetMap("api/driver/v1/route/track", tag);
        modelNetMap.put("orderUuid", routePlanUuid);
        // The start and completion events are not passed on, and a null array can reach onSuccess.
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<RouteLatLng[]>() {
            @Override
            public void onComplete(@NonNull String tag) {

            }

            @Override
            public void onError(@NonNull String tag, int queueCode, @NonNull String error) {

                netCallback.onError(tag, queueCode, error);

            }

            @Override
            public void onStart(@NonNull String tag) {
            }

            @Override
            public void onSuccess(@NonNull String tag, int queueCode, @Nullable RouteLatLng[] data, @NonNull String msg) {

                netCallback.onSuccess(tag, queueCode, data, msg );
            }
        });
    }

    /*
     * 附近导航点列表
     *
     */
    public String getNavigationList(int type, double longitude, double latitude, String areaCode, String tag, NetCallback<NavigationEntity> netCallback){
        // Lists navigation points near a position. distance is fixed at 2000 on every call, so a
        // caller cannot widen or narrow the search through this method.
        ModelNetMap modelNetMap = new ModelNetMap("api/driver/v1/navigation", tag);
        modelNetMap.put("type",type);
        modelNetMap.put("longitude",longitude);
        modelNetMap.put("latitude",latitude);
        modelNetMap.put("distance",2000);
        modelNetMap.put("areaCode",areaCode);
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<NavigationEntity>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);
            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);
            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable NavigationEntity data, @NotNull String msg) {
                netCallback.onSuccess(tag, queueCode, data, msg);
            }
        });

    }

    // 查询评价可选标签
    public String getOrderEvaluateTags(String tag, NetCallback<PageResponse<OrderEvaluateTagEntity>> netCallback){
        // Fetches the tags a driver can choose when evaluating an order. No request fields are
        // sent, and the reply is decoded as a PageResponse of tag entities.
        ModelNetMap modelNetMap = new ModelNetMap("api/common/v1/appraisal/getAppraisalTag", tag);
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener< PageResponse<OrderEvaluateTagEntity>>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);
            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);
            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable PageResponse<OrderEvaluateTagEntity> data, @NotNull String msg) {
                netCallback.onSuccess(tag, queueCode, data, msg);
            }
        });
    }

    //获取订单费用
    public String getOrderFare(String orderUuid, String tag, NetCallback<OrderFareEntity> netCallback) {
        // Counterpart of getCarpoolMainOrderFare for orders that are not carpools. It sends the
        // same orderUuid field and expects the same result type.
        String url = UrlConfig.getSolutionCarriageUrl() + "api/driver/v1/route/queryConfirmedFare";
        ModelNetMap modelNetMap = new ModelNetMap(url, tag);
        modelNetMap.put("orderUuid", orderUuid);
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<OrderFareEntity>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);

            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);

            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable OrderFareEntity data, @NotNull String msg) {
                netCallback.onSuccess(tag,queueCode,data,msg);
            }
        });
    }

    //获取订单列表
    public void getOrderList(String tag, NetCallback<DriverOrderEntity> netCallback) {
        // Requests the order list with a page size of 5. Status 1 is listed in
        // routeStatusNotEqualsList. getSelfPreOrderList uses the same address but asks for
        // routeStatus 1 only, so the two methods split orders on that status.
        String url = UrlConfig.getSolutionCarriageUrl() + "api/driver/v1/getDriverList";
        ModelNetMap modelNetMap = new ModelNetMap(url, tag);
        modelNetMap.put("pageSize", 5);
        // The exclusion is a String array holding 1, which matches the string form of routeStatus
        // in getSelfPreOrderList.
        modelNetMap.put("routeStatusNotEqualsList",new String[]{"1"});
        // The method is void, so the value request returns is dropped.
        NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<DriverOrderEntity>() {
            @Override
            public void onComplete(@NonNull String tag) {
                netCallback.onComplete(tag);
            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @NonNull String error) {
                netCallback.onError(tag, queueCode, error);
            }

            @Override
            public void onStart(@NonNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable DriverOrderEntity data, @NotNull String msg) {
                netCallback.onSuccess(tag, queueCode, data, msg);
            }
        });
    }

    /*
     * 获取订单上报状态
     */
    public String getOrderReportStatus(String orderId, String scene, String tag, NetCallback<OrderReportEntity> netCallback) {
        // Reads the report status of an order on a relative v2 path. orderId is always sent; scene
        // is optional.
        ModelNetMap modelNetMap = new ModelNetMap("api/driver/v2/report/getOrderReportStatus", tag);
        modelNetMap.put("orderId",orderId);
        // TextUtils.isEmpty is true for both null and an empty string, so either value leaves
        // scene out of the body.
        if(!TextUtils.isEmpty(scene)) {
            modelNetMap.put("scene", scene);
        }
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<OrderReportEntity>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);
            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);
            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable OrderReportEntity data, @NotNull String msg) {
                netCallback.onSuccess(tag, queueCode, data, msg);
            }
        });
    }

    //订单改派
    public String getOrderRessignment(String routePlanUuid, String tag, NetCallback<String> callback) {
        // Convenience overload that passes a null operateType. The reassignment request then
        // carries only orderUuid, along with the success code that the full overload registers.
        return getOrderRessignment(routePlanUuid, null, tag, callback);
    }

    /*
     * 获取乘客位置
     */
    public String getPassengerLoc(String tag, int sourceType,String userId, NetCallback<PassengerLocEntity> netCallback) {
        // Looks up a passenger's location on a relative path. sourceType and userId are sent
        // unchecked.
        ModelNetMap modelNetMap = new ModelNetMap("driver/api/passenger/location/report", tag);
        modelNetMap.put("sourceType",sourceType);
        modelNetMap.put("userId",userId);
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<PassengerLocEntity>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);
            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @NonNull String error) {
                netCallback.onError(tag, queueCode, error);
            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable PassengerLocEntity data, @NotNull String msg) {
                netCallback.onSuccess(tag, queueCode, data, msg);
            }
        });
    }

    // 获取实时费用
    public String getRealtimeFareNew(String orderUuid, String tag, NetCallback<RealTimeCostEntity> netCallback) {
        // Fetches the live fare during an express order. The reply is decoded as
        // RealTimeCostEntity.
        String url = UrlConfig.getSolutionCarriageUrl() + "api/driver/v1/route/ExpressOrder/getRealtimeFare";
        ModelNetMap modelNetMap = new ModelNetMap(url, tag);
        modelNetMap.put("orderUuid", orderUuid);
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<RealTimeCostEntity>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);

            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);

            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable RealTimeCostEntity data, @NotNull String msg) {
                netCallback.onSuccess(tag, queueCode, data, msg);

            }
        });
    }

    //获取预约订单列表
    public void getSelfPreOrderList(String tag, NetCallback<DriverOrderEntity> netCallback) {
        // Uses the same address as getOrderList but asks for a page size of 3, typeTime 2 and
        // routeStatus 1. The status is sent as a string, matching the array entry in getOrderList.
        String url = UrlConfig.getSolutionCarriageUrl() + "api/driver/v1/getDriverList";
        ModelNetMap modelNetMap = new ModelNetMap(url, tag);
        modelNetMap.put("pageSize", 3);
        modelNetMap.put("typeTime", 2);
        modelNetMap.put("routeStatus", "1");
        // The method is void, so only the callback reports the result.
        NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<DriverOrderEntity>() {
            @Override
            public void onComplete(@NonNull String tag) {
                netCallback.onComplete(tag);
            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @NonNull String error) {
                netCallback.onError(tag, queueCode, error);
            }

            @Override
            public void onStart(@NonNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable DriverOrderEntity data, @NotNull String msg) {
                netCallback.onSuccess(tag, queueCode, data, msg);
            }
        });
    }

    //实时运营提示
    public String getTripPushMsg(String orderId, int railOrderTag, boolean useRemoteDispatch, double remoteDispatchFare, int payType,
                                 String orderLabelTagList, String tag, NetCallback<List<TripPushMsgItem>> netCallback) {
        // Fetches the trip tips for a running order. The getTripPushMsg overload near the end of
        // the class posts to the same path with carpool fields instead.
        ModelNetMap modelNetMap = new ModelNetMap("api/driver/v2/getRouteTip", tag);
        modelNetMap.put("orderId", orderId);
        modelNetMap.put("railOrderTag", railOrderTag);
        // useRemoteDispatch is put as a boolean, not turned into 1 or 0 as other flags in this
        // class are. It is written in whatever form ModelNetMap uses for booleans.
        modelNetMap.put("useRemoteDispatch", useRemoteDispatch);
        modelNetMap.put("remoteDispatchFare", remoteDispatchFare);
        modelNetMap.put("payType", payType);
        // labels is sent only when orderLabelTagList is neither null nor empty. The string is
        // passed as it is and is not split into a list.
        if(!TextUtils.isEmpty(orderLabelTagList)) {
            modelNetMap.put("labels", orderLabelTagList);
        }
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<List<TripPushMsgItem>>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);
            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);
            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable List<TripPushMsgItem> data, @NotNull String msg) {
                netCallback.onSuccess(tag, queueCode, data, msg);
            }
        });
    }

    //获取虚拟号码
    public String getVirtualNumber(String orderId, int typeSelf, String tag, NetCallback<TelxEntity> netCallback) {
        // Looks up a virtual number for an order. typeSelf is passed through without any check.
        ModelNetMap modelNetMap = new ModelNetMap("api/im/v2/getVirtualNumber", tag);
        modelNetMap.put("orderId", orderId);
        modelNetMap.put("typeSelf", typeSelf);
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<TelxEntity>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);

            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);


            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable TelxEntity data, @NotNull String msg) {

                netCallback.onSuccess(tag, queueCode, data, msg);


            }
        });
    }


    /**
     * 订单基础信息
     */
    public String intervalOrderDetail(String orderUuid, String tag, NetCallback<IntervalOrderDetailEntity> netCallback) {
        // Fetches the base information of an order from the baseinfo path on the carriage base.
        String url = UrlConfig.getSolutionCarriageUrl() + "api/driver/v1/route/baseinfo";
        ModelNetMap modelNetMap = new ModelNetMap(url, tag);
        modelNetMap.put("orderUuid", orderUuid);
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<IntervalOrderDetailEntity>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);

            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);

            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable IntervalOrderDetailEntity data, @NotNull String msg) {
                netCallback.onSuccess(tag, queueCode, data, msg);

            }
        });
    }

    /**
     * 订单改派规则下发
     * @param routePlanUuid 行程规划表ID
     */
    public String isReassignmentShow(String routePlanUuid, String tag, NetCallback<ReAssignConfigEntity> netCallback){
        // Fetches the reassignment rules for a route plan on a relative path. No extra success
        // codes are registered, unlike getOrderRessignment.
        ModelNetMap modelNetMap = new ModelNetMap("api/driver/v1/check/config/reassign", tag);
        modelNetMap.put("routePlanUuid", routePlanUuid);
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<ReAssignConfigEntity>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);
            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);
            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable ReAssignConfigEntity data, @NotNull String msg) {
                netCallback.onSuccess(tag, queueCode, data, msg);
            }
        });
    }

    /**
     * 订单锁定|解锁接口
     *
     * @param routePlanId 路线ID
     * @param lockOrUnLock 1-锁定，0-解锁
     */
    public String lockOrUnLockCar(String routePlanId, boolean lockOrUnLock, String tag, NetCallback<Object> netCallback) {
        // lockType is taken from the boolean: true sends 1 and false sends 0, so no third state
        // can be sent. The route id goes out under routePlanId, not the routePlanUuid key that
        // other methods in this class use.
        ModelNetMap modelNetMap = new ModelNetMap("api/driver/v1/lock/unlock/car", tag);
        modelNetMap.put("lockType", lockOrUnLock ? 1 : 0);
        modelNetMap.put("routePlanId", routePlanId);
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<Object>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);
            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);


            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable Object data, @NotNull String msg) {
                netCallback.onSuccess(tag, queueCode, data, msg);

            }
        });
    }

    /**
     * 导航界面上报接口
     */
    public String naviReport(String tag, int reportType, double latitude, double longitude, String address, String remark, String routePlanUuid, NetCallback<String> netCallback) {
        // Reports an event from the navigation screen. The report type, the coordinates, the
        // address and routePlanUuid are always sent; remark is optional.
        ModelNetMap modelNetMap = new ModelNetMap("api/driver/v1/navigation/add", tag);
        modelNetMap.put("reportType", reportType);
        modelNetMap.put("latitude", latitude);
        modelNetMap.put("longitude", longitude);
        modelNetMap.put("address", address);
        modelNetMap.put("routePlanUuid", routePlanUuid);
        // remark is added only when it is neither null nor empty.
        if (!TextUtils.isEmpty(remark)) {
            modelNetMap.put("remark", remark);
        }
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<String>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);
            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @NonNull String error) {
                netCallback.onError(tag, queueCode, error);
            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable String data, @NotNull String msg) {
                netCallback.onSuccess(tag, queueCode, data, msg);
            }
        });
    }

    /**
     * 超速上报接口
     *
     * @param longitude 当前车辆经纬度
     * @param vehicleSpeed 当前车辆的总速度
     * @param speedLimit 当前位置限速
     * @param hasElectronicEye 是否有电子眼
     * @param roadClass 道路等级
     * @param startTime 开始时间(时间戳)
     * @param endTime 结束时间(时间戳)
     */
    public String overSpeedReport(double longitude,
                                                   double latitude,
                                                   int vehicleSpeed,
                                                   int speedLimit,
                                                   long startTime,
                                                   long endTime,
                                                   int roadClass,
                                                   boolean hasElectronicEye,
                                                   String routePlanUuid,
                                                   boolean isOnline,
                                                   String tag,
                                                   NetCallback<String> netCallback) {
        // Sends an overspeed report to the driver app API base. Speeds, times and the road class
        // are sent as the caller gives them.
        String url = UrlConfig.getDriverAppApiUrl() + "sec-driving/api/v2/vehicle/overSpeed/report";
        ModelNetMap modelNetMap = new ModelNetMap(url, tag);
        modelNetMap.put("longitude", longitude);
        modelNetMap.put("latitude", latitude);
        modelNetMap.put("vehicleSpeed", vehicleSpeed);
        modelNetMap.put("speedLimit", speedLimit);
        modelNetMap.put("startTime", startTime);
        modelNetMap.put("endTime", endTime);
        // duration uses long integer division, which drops any remainder. For example, with
        // startTime 1000000000 and endTime 1000005999 the difference is 5999 and duration is 5. If
        // endTime is earlier than startTime, the result is negative.
        modelNetMap.put("duration", (endTime - startTime) / 1000);
        modelNetMap.put("roadClass", roadClass);
        modelNetMap.put("routePlanId", routePlanUuid);
        // routeStatus is 2 when isOnline is true and 4 otherwise. No other value can be sent.
        modelNetMap.put("routeStatus", isOnline ? 2 : 4);
        // hasElectronicEye is sent as 1 when true and 0 when false.
        modelNetMap.put("hasElectronicEye", hasElectronicEye ? 1 : 0);
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<String>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);
            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);


            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable String data, @NotNull String msg) {
                netCallback.onSuccess(tag, queueCode, data, msg);
            }
        });
    }


    /**
     * 查询订单风险
     *
     * @param orderUuid 订单号
     */
    public String queryOrderRisk(String orderUuid, String tag, NetCallback<Object> netCallback) {
        // Queries the risk of an order. The caller's orderUuid goes out under the key routeId.
        String serviceUrl = UrlConfig.getSolutionCarriageUrl() + "api/driver/v1/route/duty";
        ModelNetMap modelNetMap = new ModelNetMap(serviceUrl, tag);
        modelNetMap.put("routeId", orderUuid);
        // Registers two extra codes, 18001002 and 18001001, for this request. queueCode is passed
        // on to onSuccess, so the caller can tell which of them arrived.
        modelNetMap.setSuccessCode(18001002,18001001);
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<Object>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);

            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);


            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable Object data, @NotNull String msg) {
                netCallback.onSuccess(tag, queueCode, data, msg);

            }
        });

    }

    // 订单事件上报
    public String reportOrderEvent(int typeTime, int orderStatus, String tag, NetCallback<String> netCallback) {
        // Sends an order event notice. The address reads the UrlConfig.driverCoreAppApiUrl field
        // directly, while appointSetting calls getDriverCoreAppApiUrl(). The two build the same
        // base only if that getter returns the field unchanged.
        String url = UrlConfig.driverCoreAppApiUrl + "api/driver/v1/orderEvent/notice";
        ModelNetMap modelNetMap = new ModelNetMap(url, tag);
        modelNetMap.put("typeTime", typeTime);
        modelNetMap.put("orderStatus", orderStatus);
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<String>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);

            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);

            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable String data, @NotNull String msg) {

                netCallback.onSuccess(tag, queueCode, data, msg);


            }
        });
    }
    /**
     * 上报车还剩余的距离
     */
    public String reportPickupRemainDistance(String orderId, String tag, NetCallback<String> callback) {
        // Pushes the remaining pickup distance on a relative path. type is fixed at 1.
        ModelNetMap modelNetMap = new ModelNetMap("api/driver/remote/distance/push", tag);
        modelNetMap.put("orderId", orderId);
        modelNetMap.put("type", 1);
        // Uses a CommonNetResponse built around the caller's callback instead of an inline
        // listener. How each event reaches the callback is decided inside that class.
        return NetProvider.Default.getClient().request(modelNetMap, new CommonNetResponse(callback));
    }

    /**
     * 路口安全风险坐标点上报
     */
    public String reportSafeCrossInfo(List<CrossReportEntity> crossList, NetCallback<String> netCallback) {
        // Reports risk points at crossings. The tag is fixed to CrossRiskDetection rather than
        // supplied by the caller, so every call of this method carries the same tag.
        ModelNetMap modelNetMap = new ModelNetMap("api/driver/road/governance/event", "CrossRiskDetection");
        // The whole list is put as one field. An empty list is still put and sent.
        modelNetMap.put("crossList", crossList);
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<String>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);
            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);
            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable String data, @NotNull String msg) {
                netCallback.onSuccess(tag, queueCode, data, msg);
            }
        });
    }

    /**
     * 上报司机车辆位置点接口
     *
     * @param points 车辆定位点
     */
    public String reportVehicleLocation(List<NewTrackReportDriverInfoEntity> points, String tag, NetCallback<String> netCallback) {
        // Uploads the vehicle track. The list of points is sent as one field, in the order the
        // caller provides.
        ModelNetMap modelNetMap = new ModelNetMap("api/driver/v1/route/reportVehicleTrack", tag);
        modelNetMap.put("points", points);
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<String>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);
            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);
            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable String data, @NotNull String msg) {
                netCallback.onSuccess(tag, queueCode, data, msg);
            }
        });
    }

    //获取接力订单信息
    public String reqNextRelayOrder(String tag, NetCallback<RelayOrderEntity> netCallback) {
        // Fetches the next relay order from the carriage base. No fields are sent besides the tag.
        String url = UrlConfig.getSolutionCarriageUrl() + "api/driver/v1/relay/info";
        ModelNetMap modelNetMap = new ModelNetMap(url, tag);
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<RelayOrderEntity>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);
            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);
            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable RelayOrderEntity data, @NotNull String msg) {
                netCallback.onSuccess(tag, queueCode, data, msg);
            }
        });
    }

    //获取订单实时状态
    public String reqOrderStatus(String tag, NetCallback< RealInfoEntity> netCallback) {
        // Fetches the state of the ongoing route. No fields are sent, and the reply is decoded as
        // RealInfoEntity.
        String url = UrlConfig.getSolutionCarriageUrl() + "api/driver/v1/route/queryOngoingRoute";
        ModelNetMap modelNetMap = new ModelNetMap(url, tag);
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<RealInfoEntity>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);
            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);
            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable RealInfoEntity data, @NotNull String msg) {
                netCallback.onSuccess(tag, queueCode, data, msg);
            }
        });
    }

    //搜索附近充电桩
    public String searchNearbyChargeStation(String tag , ReqChargeStationLatLng searchPoint, ReqChargeStationLatLng driverPoint, NetCallback<List<ChargeStationEntity>> netCallback){
        // Searches for charging stations on the driver app API base. Both points are put as
        // objects, and order is fixed at 1 on every call.
        ModelNetMap modelNetMap = new ModelNetMap(UrlConfig.getDriverAppApiUrl() + "charge/api/driver/charing/v1/stationSearch", tag);
        modelNetMap.put("searchPoint",searchPoint);
        modelNetMap.put("driverPoint",driverPoint);
        modelNetMap.put("order",1);
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<List<ChargeStationEntity>>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);
            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);
            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable List<ChargeStationEntity> data, @NotNull String msg) {
                netCallback.onSuccess(tag, queueCode, data, msg);
            }
        }) ;
    }

    /*
     * 安全信息上报
     */
    public void secureInfoReport(String orderId, String defaultReportType, String tag, NetCallback<String> netCallback){
        // orderId is sent under the key routePlanUuid. The method returns void, so the request's
        // return value is discarded.
        String url = URLHelper.SEC_INFO_REPORT;
        ModelNetMap modelNetMap = new ModelNetMap(url, tag);
        modelNetMap.put("routePlanUuid", orderId);
        // defaultReportType is a String sent as given, with no empty check. scene and remark
        // elsewhere in this class are dropped when empty.
        modelNetMap.put("defaultReportType", defaultReportType);
        NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<String>() {
            @Override
            public void onComplete(@NonNull String tag) {
                netCallback.onComplete(tag);
            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @NonNull String error) {
                netCallback.onError(tag, queueCode, error);
            }

            @Override
            public void onStart(@NonNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable String data, @NotNull String msg) {
                netCallback.onSuccess(tag, queueCode, data, msg);

            }
        });
    }

    //性别围栏校验
    public String sexFenceCheck(String tag , String sexConfigUuid, double latitude, double longitude){
        // Runs the sex fence check. sexConfigUuid is sent under routePlanUuid together with the
        // coordinates. The method has no callback parameter, and every listener method below is
        // empty, so the outcome is not delivered anywhere. The caller receives only the string
        // that request returns.
        ModelNetMap modelNetMap = new ModelNetMap("api/driver/v1/sex/sexCheck", tag);
        modelNetMap.put("routePlanUuid",sexConfigUuid);
        modelNetMap.put("longitude",longitude);
        modelNetMap.put("latitude",latitude);
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<String>() {
            @Override
            public void onComplete(@NotNull String tag) {
            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @NotNull String error) {
            }

            @Override
            public void onStart(@NotNull String tag) {
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable String data, @NotNull String msg) {
            }
        }) ;
    }

    //是否展示下单页入口
    public void showOrderingActivityEnter( String tag, NetCallback<Boolean> netCallback){
        // Takes its address from URLHelper and sends no fields besides the tag. The reply is
        // decoded as a Boolean, which may be null.
        String url = URLHelper.PATH_SHOW_ORDERING_ACTIVITY_ENTER;
        ModelNetMap modelNetMap = new ModelNetMap(url, tag);
        // The method is void, so the value request returns is dropped.
        NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<Boolean>() {
            @Override
            public void onComplete(@NonNull String tag) {
                netCallback.onComplete(tag);
            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @NonNull String error) {
                netCallback.onError(tag, queueCode, error);
            }

            @Override
            public void onStart(@NonNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable Boolean data, @NotNull String msg) {
                netCallback.onSuccess(tag, queueCode, data, msg);
            }
        });

    }

    //标记订单已读
    public String signDriverOrderRead(String orderUuid, String tag, NetCallback<String> netCallback) {
        // Marks an order as read by orderUuid, on a relative path. All four events are passed on.
        ModelNetMap modelNetMap = new ModelNetMap("api/driver/v1/route/signDriverOrderRead", tag);
        modelNetMap.put("orderUuid",orderUuid);
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<String>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);

            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @NonNull String error) {
                netCallback.onError(tag,queueCode, error);


            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable String data, @NotNull String msg) {
                netCallback.onSuccess(tag,queueCode,data, msg);

            }
        });
    }

    // 提交评价
    public String submitOrderEvaluate(OrderEvaluateEntity orderEvaluateEntity, String tag, NetCallback<String> netCallback){
        ModelNetMap modelNetMap = new ModelNetMap("api/driver/v1/appraisal/addAppraisal", tag);
        // driverUuid comes from the injected UserRepository at the time of the call, not from the
        // entity. orderEvaluateEntity must not be null, because its getters are called right away.
        modelNetMap.put("driverUuid", mUserRepository.getLocalDriverUuid());
        modelNetMap.put("orderUuid", orderEvaluateEntity.getOrderUuid());
        modelNetMap.put("property", orderEvaluateEntity.getProperty());
        // The entity's own tag goes under the key tag. It is separate from the method's tag
        // parameter, which only goes to the ModelNetMap constructor.
        modelNetMap.put("tag", orderEvaluateEntity.getTag());
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<String>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);

            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);

            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable String data, @NotNull String msg) {

                netCallback.onSuccess(tag, queueCode, data, msg);

            }
        });
    }

    //校验验证码
    /**
     * 听单设置页预检查
     */
    public String orderSettingPreCheck(String tag, NetCallback<OrderSettingPreCheckResp> netCallback) {
        // Runs the pre-check for the order-listening settings page. The address comes from
        // URLHelper, and no fields are sent.
        ModelNetMap modelNetMap = new ModelNetMap(URLHelper.PATH_ORDER_SETTING_PER_CHECK, tag);
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<OrderSettingPreCheckResp>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);
            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);
            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable OrderSettingPreCheckResp data, @NotNull String msg) {
                netCallback.onSuccess(tag, queueCode, data, msg);
            }
        });
    }

    /**
     * Submits a verification code for a route. routeId and code are sent as strings with no format
     * check here, and the reply is left untyped as Object.
     */
    public String verifyCode(String routeId, String code, String tag, NetCallback<Object> netCallback) {
        String url = UrlConfig.getSolutionCarriageUrl() + "api/driver/v1/route/verificationCode";
        ModelNetMap modelNetMap = new ModelNetMap(url, tag);
        modelNetMap.put("routeId", routeId);
        modelNetMap.put("verificationCode", code);
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<Object>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);

            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);


            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable Object data, @NotNull String msg) {

                netCallback.onSuccess(tag, queueCode, data, msg);


            }
        });

    }

    /**
     * 查询改派规则
     */
    public String checkOrderRessignment(String orderUuid, Integer operateType, String tag, NetCallback<ReAssignCheckEntity> netCallback) {
        // Full reassignment check. It is reached directly or through the three-argument overload,
        // which passes a null operateType.
        String url = UrlConfig.getSolutionCarriageUrl() + "api/driver/v1/route/checkIsReassign";
        ModelNetMap modelNetMap = new ModelNetMap(url, tag);
        modelNetMap.put("orderUuid", orderUuid);
        // A null operateType leaves the key out. Any non-null Integer is sent, including 0.
        if(operateType != null) {
            modelNetMap.put("operateType", operateType);
        }
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<ReAssignCheckEntity>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);

            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);


            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable ReAssignCheckEntity data, @NotNull String msg) {

                netCallback.onSuccess(tag, queueCode, data, msg);


            }
        });
    }

    /**
     * 订单改派
     */
    public String getOrderRessignment(String orderUuid, Integer operateType, String tag, NetCallback<String> netCallback) {
        // Carries out the reassignment on the reassign path. It sends the same orderUuid and
        // optional operateType as checkOrderRessignment.
        String url = UrlConfig.getSolutionCarriageUrl() + "api/driver/v1/route/reassign";
        ModelNetMap modelNetMap = new ModelNetMap(url, tag);
        modelNetMap.put("orderUuid", orderUuid);
        // The null rule matches checkOrderRessignment: null leaves operateType out, while 0 is
        // sent.
        if(operateType != null) {
            modelNetMap.put("operateType", operateType);
        }
        // 10026 is the only extra code registered here. The three-argument overload reaches it as
        // well.
        modelNetMap.setSuccessCode(10026);
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<String>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);

            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);


            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable String data, @NotNull String msg) {

                netCallback.onSuccess(tag, queueCode, data, msg);


            }
        });
    }

    /**
     * 上下车订单列表
     *
     * @param orderId 上下车主订单ID
     * @param carpoolServiceId 上下车服务ID
     */
    public String getTripPushMsg(String carpoolServiceId, String orderId,String tag,NetCallback<List<TripPushMsgItem>> netCallback) {
        // Overload of getTripPushMsg on the same getRouteTip path, sending only carpoolServiceId
        // and orderId. The first String parameter is the carpool service id and the second is the
        // order id, the reverse of the javadoc's order. Swapping the arguments sends each value
        // under the other key.
        ModelNetMap modelNetMap = new ModelNetMap("api/driver/v2/getRouteTip", tag);
        modelNetMap.put("carpoolServiceId", carpoolServiceId);
        modelNetMap.put("orderId", orderId);
        return NetProvider.Default.getClient().request(modelNetMap, new DownloadListener<List<TripPushMsgItem>>() {
            @Override
            public void onComplete(@NotNull String tag) {
                netCallback.onComplete(tag);

            }

            @Override
            public void onError(@NotNull String tag, int queueCode, @Nullable String error) {
                netCallback.onError(tag, queueCode, error);

            }

            @Override
            public void onStart(@NotNull String tag) {
                netCallback.onStart(tag);
            }

            @Override
            public void onSuccess(@NotNull String tag, int queueCode, @Nullable List<TripPushMsgItem> data, @NotNull String msg) {

                netCallback.onSuccess(tag, queueCode, data, msg);

            }
        });
    }


}
