/*
 * Keeps the logged-in driver's local state in the preferences helper and wraps the account's
 * back-end calls. Being logged in means only that a non-empty token is stored. The other keys hold
 * the account name, driver uuid and status, cached objects and JSON, and per-order call records.
 * Most API methods pass alternating name and value arguments to call(), which fills a ModelNetMap,
 * and request() gives that map to the shared network client. The few that need success codes or a
 * file body build their request by hand. Only faceAgreementEntity is held in memory rather than in
 * preferences.
 */
package com.briletia.lib.data.user;

import android.text.TextUtils;

import app.storage.SharedPrefsHelper;
import app.url.UrlConfig;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.lib.config.URLHelper;
import com.briletia.lib.data.CommonNetResponse;
import com.briletia.lib.data.entity.AdvertiseInfoEntity;
import com.briletia.lib.data.entity.AttendaceCalendarEntity;
import com.briletia.lib.data.entity.BackDriverCarInfoEntity;
import com.briletia.lib.data.entity.BywayOrderFareRuleResp;
import com.briletia.lib.data.entity.CompensationTypeEntity;
import com.briletia.lib.data.entity.DayStatisticsEntity;
import com.briletia.lib.data.entity.DismatchEntity;
import com.briletia.lib.data.entity.DiverAgreementEntity;
import com.briletia.lib.data.entity.DiverNormalAgreementEntity;
import com.briletia.lib.data.entity.DriverCommonConfigEntity;
import com.briletia.lib.data.entity.DriverManagerEntity;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.data.entity.FaceMathEntity;
import com.briletia.lib.data.entity.FenceEntity;
import com.briletia.lib.data.entity.FileInfoEntity;
import com.briletia.lib.data.entity.FixChargeEntity;
import com.briletia.lib.data.entity.FixDetailEntity;
import com.briletia.lib.data.entity.GarageEntity;
import com.briletia.lib.data.entity.HomeIsHaveNotReadNotifyEntity;
import com.briletia.lib.data.entity.HomeOrderSettingEntity;
import com.briletia.lib.data.entity.IndexStatisticsEntity;
import com.briletia.lib.data.entity.IndicatorDataV3Entity;
import com.briletia.lib.data.entity.LaunchAdEntity;
import com.briletia.lib.data.entity.LeaveDetailEntity;
import com.briletia.lib.data.entity.LeaveEntity;
import com.briletia.lib.data.entity.LeaveTypeEntity;
import com.briletia.lib.data.entity.LoginInfoEntity;
import com.briletia.lib.data.entity.MaintainShopTime;
import com.briletia.lib.data.entity.MaintenanceEntity;
import com.briletia.lib.data.entity.MarqueeControlEntity;
import com.briletia.lib.data.entity.MenuInfoDtoEntity;
import com.briletia.lib.data.entity.NearbyGarageEntity;
import com.briletia.lib.data.entity.NotifyEntity;
import com.briletia.lib.data.entity.OrderDetectionEntity;
import com.briletia.lib.data.entity.PoiTypeEntity;
import com.briletia.lib.data.entity.PreOrderEntity;
import com.briletia.lib.data.entity.QueryVoiceInfoEntity;
import com.briletia.lib.data.entity.ReportAccidentEntity;
import com.briletia.lib.data.entity.ResetApplyListEntity;
import com.briletia.lib.data.entity.RestDetailEntity;
import com.briletia.lib.data.entity.SecurityRemainEntity;
import com.briletia.lib.data.entity.ServerLocationEntity;
import com.briletia.lib.data.entity.ShopAutoLoginEntity;
import com.briletia.lib.data.entity.SupplementLeaveDetailEntity;
import com.briletia.lib.data.entity.SupplementLeaveEntity;
import com.briletia.lib.data.entity.SupplementLeaveTypeEntity;
import com.briletia.lib.data.entity.TimeCompensationDetailEntity;
import com.briletia.lib.data.entity.TimeCompensationEntity;
import com.briletia.lib.data.entity.TrafficQueueFenceEntity;
import com.briletia.lib.data.entity.UnconnectedRecordFormEntity;
import com.briletia.lib.data.entity.WorkOnEntity;
import com.briletia.lib.data.entity.WorkOnVerifyEntity;
import com.briletia.lib.data.entity.WorkOrderEntity;
import com.briletia.lib.data.entity.WorkStatusEntity;
import com.briletia.lib.data.vo.AppointSettingVO;
import com.briletia.lib.data.vo.ChangeLevelVO;
import com.briletia.lib.data.vo.SettingInfoVO;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;
import com.briletia.lib.network.RetrofitRequestTool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melberen.network.NetProvider;
import com.melberen.network.common.DownloadListener;
import com.melberen.network.common.ModelNetMap;
import com.melberen.network.common.OkHttpExtKt;
import com.melberen.network.common.UploadRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * The driver's account: what is kept on the device (token, account, uuid, status, cached
 * configs) and the account's API calls. Each call builds one request from the URLHelper path and
 * the caller's tag, and relays every listener event unchanged to the caller's callback,
 * returning the request id.
 */
public class UserRepository {

    /**
     * Keys in the preferences helper. Renaming one makes values saved under the old key
     * unreadable, since nothing migrates them.
     */
    private static final String KEY_ACCOUNT = "login_account";
    private static final String KEY_DRIVER_UUID = "driver_uuid";
    private static final String KEY_DRIVER_STATUS = "driver_status";
    private static final String KEY_DRIVER_INFO = "driver_info";
    private static final String KEY_COMMON_CONFIG = "driver_common_config";
    private static final String KEY_FACE_AGREEMENT_STATUS = "face_agreement_status";
    private static final String KEY_WORK_ORDER_POP = "work_order_pop";
    private static final String KEY_ORDER_SETTING = "order_setting_enabled";
    private static final String KEY_APPLY_CONFIG = "apply_config";
    /**
     * A prefix, not a full key: the order id is appended, so order "A1" is stored under
     * "phone_call_A1", one entry per order.
     */
    private static final String KEY_PHONE_CALL = "phone_call_";

    /** The login mode of a known account (password or SMS code). */
    static final String PATH_LOGIN_MODE = "api/driver/v4/login/loginMode";

    /** Driver status before registration is finished. */
    public static final int DRIVER_STATUS_NOT_REGISTER = 0;

    /**
     * Every getter reads this helper anew, so values written through another holder of the same
     * helper are seen at once.
     */
    private final SharedPrefsHelper mSP;

    /**
     * Held only in memory, so it is lost when the process ends and is reset by clearAllUserData.
     * The agreement status flag, by contrast, is persisted.
     */
    private DiverNormalAgreementEntity faceAgreementEntity;

    @Inject
    public UserRepository(SharedPrefsHelper sp) {
        mSP = sp;
    }

    public String getToken() {
        // Token storage is handed to RetrofitRequestTool, so the network layer reads the same
        // value that is saved here.
        return RetrofitRequestTool.getToken(mSP);
    }

    public void saveToken(String token) {
        RetrofitRequestTool.saveToken(mSP, token);
    }

    public void saveRefreshToken(String refreshToken) {
        RetrofitRequestTool.saveRefreshToken(mSP, refreshToken);
    }

    public boolean isLogin() {
        // Login state is only the presence of a non-empty token, so saving "" logs the driver out
        // on the device.
        return !TextUtils.isEmpty(getToken());
    }

    /** The server said the token expired: true while no token is kept. */
    public boolean isTokenExpired() {
        return TextUtils.isEmpty(getToken());
    }

    public String getAccount() {
        // Returns "" when no account was saved. clearAllUserData keeps this value, so it survives
        // a logout.
        return mSP.getString(KEY_ACCOUNT, "");
    }

    public void saveAccount(String account) {
        mSP.putString(KEY_ACCOUNT, account);
    }

    public String getLocalDriverUuid() {
        return mSP.getString(KEY_DRIVER_UUID, "");
    }

    public void saveDriverUuid(String uuid) {
        mSP.putString(KEY_DRIVER_UUID, uuid);
    }

    public int getDriverStatus() {
        // Returns -1 when nothing has been saved. That differs from DRIVER_STATUS_NOT_REGISTER
        // (0), so isDriverNotRegister stays false until some status is saved.
        return mSP.getInt(KEY_DRIVER_STATUS, -1);
    }

    public void saveDriverStatus(int status) {
        mSP.putInt(KEY_DRIVER_STATUS, status);
    }

    public boolean isDriverNotRegister() {
        return getDriverStatus() == DRIVER_STATUS_NOT_REGISTER;
    }

    public String getCityCode() {
        // Read through RetrofitRequestTool, like the token, so this class and the network layer
        // share one stored value.
        return RetrofitRequestTool.getCityCode(mSP);
    }

    /** The driver's basic info as last fetched (UserInfoDataSource keeps it under the same key). */
    public DriverEntity getDriverEntity() {
        // Returns null when nothing is stored under the key, or after clearAllUserData removes it.
        return mSP.getObject(KEY_DRIVER_INFO, DriverEntity.class);
    }

    public String getDriverEntityUuid() {
        DriverEntity entity = getDriverEntity();
        // Gives "" when no driver info is cached; otherwise it returns the entity's uuid as
        // stored.
        return entity == null ? "" : entity.uuid;
    }

    public DriverCommonConfigEntity getDriverCommonConfigInfo() {
        // Returns null until setDriverCommonConfigInfo has saved an object, and again after
        // clearAllUserData.
        return mSP.getObject(KEY_COMMON_CONFIG, DriverCommonConfigEntity.class);
    }

    public void setDriverCommonConfigInfo(DriverCommonConfigEntity entity) {
        mSP.putObject(KEY_COMMON_CONFIG, entity);
    }

    public String getEmptyRunFareUrl() {
        DriverCommonConfigEntity entity = getDriverCommonConfigInfo();
        // Gives "" when the config or its configInfo part is missing, for example before a
        // getCommonDriverConfig result has been saved.
        return entity == null || entity.configInfo == null ? "" : entity.configInfo.emptyRunFareUrl;
    }

    public boolean getFaceAgreementStatus() {
        // Defaults to false, and clearAllUserData removes the key, so a new login starts unsigned.
        return mSP.getBoolean(KEY_FACE_AGREEMENT_STATUS, false);
    }

    public void saveFaceAgreementStatus(boolean status) {
        mSP.putBoolean(KEY_FACE_AGREEMENT_STATUS, status);
    }

    public DiverNormalAgreementEntity getFaceAgreementEntity() {
        return faceAgreementEntity;
    }

    public void setFaceAgreementEntity(DiverNormalAgreementEntity entity) {
        // Not persisted; the object is kept only until the process ends or the user data is
        // cleared.
        faceAgreementEntity = entity;
    }

    public String getWorkOrderPop() {
        // Returns the string last given to saveWorkOrderPop, or "" if none was saved. Comparing it
        // with the current date is left to the caller.
        return mSP.getString(KEY_WORK_ORDER_POP, "");
    }

    public void saveWorkOrderPop(String date) {
        mSP.putString(KEY_WORK_ORDER_POP, date);
    }

    /** The order-setting prompt shows until it is switched off. */
    public boolean isOrderSettingEnabled() {
        // Defaults to true, so the prompt is shown to a driver who has never toggled it.
        // clearAllUserData does not reset it.
        return mSP.getBoolean(KEY_ORDER_SETTING, true);
    }

    public void toggleOrderSetting(boolean enabled) {
        mSP.putBoolean(KEY_ORDER_SETTING, enabled);
    }

    public String getApplyConfig() {
        // The raw JSON as saved, or "" when nothing was saved. Parsing is left to the caller.
        return mSP.getString(KEY_APPLY_CONFIG, "");
    }

    public void saveApplyConfig(String json) {
        mSP.putString(KEY_APPLY_CONFIG, json);
    }

    /** Calls to the passenger that did not connect, kept per order. */
    public List<UnconnectedRecordFormEntity> getPhoneCall(String orderId) {
        String json = mSP.getString(KEY_PHONE_CALL + orderId, "");
        // A fresh mutable list is returned when nothing is stored, so addPhoneCall can append to
        // it directly.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass carries the element type, so Gson builds
        // UnconnectedRecordFormEntity items rather than plain maps.
        return new Gson().fromJson(json, new TypeToken<List<UnconnectedRecordFormEntity>>() {
        }.getType());
    }

    /** Keeps one more call to the order's passenger (a call that went off hook and ended). */
    public void addPhoneCall(String orderId, UnconnectedRecordFormEntity record) {
        // Reads the whole list, appends the record and writes the list back as JSON; for example,
        // one stored record plus this one is saved as a two-item array. Records are never removed
        // in this class, and clearAllUserData leaves them in place.
        List<UnconnectedRecordFormEntity> calls = getPhoneCall(orderId);
        calls.add(record);
        mSP.putString(KEY_PHONE_CALL + orderId, new Gson().toJson(calls));
    }

    /** Drops what belongs to the logged-in driver; the account stays to fill the login form. */
    public void clearAllUserData() {
        // The tokens are overwritten with empty strings rather than removed, which is enough to
        // make isLogin false.
        saveToken("");
        saveRefreshToken("");
        // Removed keys fall back to their defaults: "" for the uuid, -1 for the status, null for
        // the driver info and config, and false for the agreement flag. The account, work-order
        // pop date, order-setting flag, apply config and call records stay.
        mSP.remove(KEY_DRIVER_UUID);
        mSP.remove(KEY_DRIVER_STATUS);
        mSP.remove(KEY_DRIVER_INFO);
        mSP.remove(KEY_COMMON_CONFIG);
        mSP.remove(KEY_FACE_AGREEMENT_STATUS);
        faceAgreementEntity = null;
    }

    /** Logs out on the device and from the push service. */
    public void logout() {
        // Works on the device only; the server is told through the logout(longitude, latitude,
        // ...) and logoutUniversal calls.
        clearAllUserData();
        ILogoutIService pushLogout = ARouter.getInstance().navigation(ILogoutIService.class);
        // When no ILogoutIService is provided, the push logout is skipped and only the local data
        // has been cleared.
        if (pushLogout != null) {
            pushLogout.xgLogout();
        }
    }

    /** Has the car's own speaker say the text (the vehicle voice push); nothing waits for the reply. */
    public void vehicleVoicePush(String tag, String content) {
        // The callback is null, so the reply is not passed to anyone.
        call(URLHelper.VEHICLE_VOICE_PUSH, tag, new CommonNetResponse<String>(null) {
        }, "content", content);
    }

    /** Sends one line to the server log; nothing waits for the reply. */
    public void printApiLog(String content) {
        // The repository's hashCode is used as the tag, so every log line from one instance shares
        // one tag.
        call(URLHelper.PRINT_API_LOG, String.valueOf(hashCode()), new CommonNetResponse<String>(null) {
        }, "content", content);
    }

    public String checkDriverImage(String type, int fileType, int imgType, String extraKey, int extraValue, String tag, NetCallback<DriverInfoPicUploadEntity> callback) {
        // extraKey is a parameter name chosen by the caller; for example, extraKey "side" with
        // extraValue 1 adds side=1 after type, fileType and imgType.
        return call(URLHelper.PATH_UPLOAD_DRIVER, tag, new CommonNetResponse<DriverInfoPicUploadEntity>(callback) {
        }, "type", type, "fileType", fileType, "imgType", imgType, extraKey, extraValue);
    }

    /** Uploads the face picture; the server compares it and answers the match. */
    public String faceUploadAndMatch(String tag, String filePath, NetCallback<FaceMathEntity> callback) {
        File file = new File(filePath);
        // Built by hand because call() cannot send a file body. The file goes with the JPEG media
        // type and its own name, and the header argument is null.
        RequestBody body = RequestBody.create(OkHttpExtKt.getJpgMediaType(), file);
        UploadRequest upload = new UploadRequest(URLHelper.FACE_UPLOAD_AND_MATCH, tag, null, body, file.getName());
        return NetProvider.Default.getClient().upload(upload, new CommonNetResponse<FaceMathEntity>(callback) {
        });
    }

    /** A request a Flutter page asks for: its url, its params, and the codes it takes as success. */
    public String flutterLoadNetWork(String url, Map<String, Object> params, String tag, int[] codes, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(url, tag);
        // The page's params are copied in unchanged; when params is null, only the path and tag
        // are sent.
        if (params != null) {
            map.putAll(params);
        }
        if (codes != null) {
            // The page's codes are given to the map as its success codes; when codes is null, the
            // map's own setting stays.
            map.setSuccessCode(codes);
        }
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String getShopAutoLogin(String url, String encodeToken, String tag, NetCallback<ShopAutoLoginEntity> callback) {
        // The caller supplies the full url and a token it has already encoded.
        return call(url, tag, new CommonNetResponse<ShopAutoLoginEntity>(callback) {
        }, "token", encodeToken);
    }

    public String reqFenceListData(String path, String tag, NetCallback<List<FenceEntity>> callback) {
        // The path comes from the caller, so this one method can fetch different fence lists.
        return request(new ModelNetMap(path, tag), new CommonNetResponse<List<FenceEntity>>(callback) {
        });
    }

    public String signAgreement(DiverAgreementEntity.DetailBean detail, String tag, NetCallback<String> callback) {
        // The whole DetailBean is sent as one parameter value under "agreement".
        return call(URLHelper.PATH_SIGN_ONE_PROTOCOL, tag, new CommonNetResponse<String>(callback) {
        }, "agreement", detail);
    }

    public String settingInfo(Integer homecelType, Integer bwayType, Integer appointHomeOn, Integer bwayHomeOn, Integer bizCategoryType, ChangeLevelVO orderTypeLevel, Integer appointDoType, Integer canSetBizTypes, String tag, NetCallback<AppointSettingVO> callback) {
        // Passes null for byWayOn, so callers that don't handle the by-way switch use the shorter
        // form.
        return settingInfo(homecelType, bwayType, appointHomeOn, bwayHomeOn, bizCategoryType, orderTypeLevel, appointDoType, canSetBizTypes, null, tag, callback);
    }

    /** Changes the order settings; a null value leaves that setting as it is (null is not sent). */
    public String settingInfo(Integer homecelType, Integer bwayType, Integer appointHomeOn, Integer bwayHomeOn, Integer bizCategoryType, ChangeLevelVO orderTypeLevel, Integer appointDoType, Integer canSetBizTypes, Integer byWayOn, String tag, NetCallback<AppointSettingVO> callback) {
        // orderTypeLevel is sent as a ChangeLevelVO object and the rest as Integer values, all in
        // the order given.
        return call(URLHelper.PATH_GET_ACCOUNT_APPOINT_SETTING, tag, new CommonNetResponse<AppointSettingVO>(callback) {
        }, "homecelType", homecelType, "bwayType", bwayType, "appointHomeOn", appointHomeOn, "bwayHomeOn", bwayHomeOn,
                "bizCategoryType", bizCategoryType, "orderTypeLevel", orderTypeLevel, "appointDoType", appointDoType,
                "canSetBizTypes", canSetBizTypes, "byWayOn", byWayOn);
    }

    public String addAddress(String addressName, String addressDetail, double latitude, double longitude, int type, String adcode, String tag, NetCallback<Object> callback) {
        // addAddress, editAddress and editAddressNoLimit send the same six fields and differ only
        // in their path. editByWayAddress sends the same fields without type.
        return call(URLHelper.PATH_ADD_HOME_ADDRESS, tag, new CommonNetResponse<Object>(callback) {
        }, "addressName", addressName, "addressDetail", addressDetail, "latitude", latitude, "longitude", longitude, "type", type, "adcode", adcode);
    }

    public String editAddress(String addressName, String addressDetail, double latitude, double longitude, int type, String adcode, String tag, NetCallback<Object> callback) {
        return call(URLHelper.PATH_HOME_ADDRESS_EDIT, tag, new CommonNetResponse<Object>(callback) {
        }, "addressName", addressName, "addressDetail", addressDetail, "latitude", latitude, "longitude", longitude, "type", type, "adcode", adcode);
    }

    public String editAddressNoLimit(String addressName, String addressDetail, double latitude, double longitude, int type, String adcode, String tag, NetCallback<Object> callback) {
        // Goes to the V4 edit path, with the same fields as editAddress.
        return call(URLHelper.PATH_HOME_ADDRESS_EDIT_V4, tag, new CommonNetResponse<Object>(callback) {
        }, "addressName", addressName, "addressDetail", addressDetail, "latitude", latitude, "longitude", longitude, "type", type, "adcode", adcode);
    }

    public String editByWayAddress(String addressName, String addressDetail, double latitude, double longitude, String adcode, String tag, NetCallback<Object> callback) {
        return call(URLHelper.PATH_SAVE_BYWAY_ADDRESS, tag, new CommonNetResponse<Object>(callback) {
        }, "addressName", addressName, "addressDetail", addressDetail, "latitude", latitude, "longitude", longitude, "adcode", adcode);
    }

    public String applyForLeave(int leaveTypeId, String leaveEndDate, String leaveStartDate, int leaveHour, List<String> leaveUrls, String reason, List<String> resourceUuid, String tag, NetCallback<String> callback) {
        // Leave, supplement-leave, time-compensation and reset calls go to the resource driver app
        // host. Their url is UrlConfig's base url joined with the URLHelper path, not a bare path.
        // leaveUrls and resourceUuid are sent as List values.
        return call(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_APPLY_FOR_LEAVE, tag, new CommonNetResponse<String>(callback) {
        }, "leaveTypeId", leaveTypeId, "leaveEndDate", leaveEndDate, "leaveStartDate", leaveStartDate, "leaveHour", leaveHour, "leaveUrls", leaveUrls, "reason", reason, "resourceUuid", resourceUuid);
    }

    public String applyForOffsetLeave(String uuid, String appealReason, List<String> appealUrls, String tag, NetCallback<String> callback) {
        // Sends the uuid of the leave being appealed, the reason and the list of picture urls.
        return call(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_APPLY_FOR_OFF_SETLEAVE, tag, new CommonNetResponse<String>(callback) {
        }, "uuid", uuid, "appealReason", appealReason, "appealUrls", appealUrls);
    }

    public String applyForSupplementLeave(int supplementLeaveTypeId, String leaveEndDate, String leaveStartDate, int leaveHour, String reason, List<String> resourceUuid, String tag, NetCallback<String> callback) {
        // Sends the same fields as applyForLeave except leaveUrls, with a supplement leave type id
        // in place of leaveTypeId.
        return call(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_APPLY_FOR_SUPPLEMENT_LEAVE, tag, new CommonNetResponse<String>(callback) {
        }, "supplementLeaveTypeId", supplementLeaveTypeId, "leaveEndDate", leaveEndDate, "leaveStartDate", leaveStartDate, "leaveHour", leaveHour, "reason", reason, "resourceUuid", resourceUuid);
    }

    public String applyForTimeCompensation(String applyType, String adjustDateTime, String applyReason, String endTime, List<String> photoList, List<String> uuidList, String tag, NetCallback<String> callback) {
        // photoList and uuidList are sent as List values beside the apply type and times.
        return call(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_APPLY_COMPENSATION, tag, new CommonNetResponse<String>(callback) {
        }, "applyType", applyType, "adjustDateTime", adjustDateTime, "applyReason", applyReason, "endTime", endTime, "photoList", photoList, "uuidList", uuidList);
    }

    public String applyReset(String minDate, String maxDate, int workingDays, List<String> dates, String tag, NetCallback<String> callback) {
        // minDate, maxDate and workingDays are sent beside the list of chosen dates.
        return call(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_APPLY_CHOOSSE_RESRT_DATE, tag, new CommonNetResponse<String>(callback) {
        }, "minDate", minDate, "maxDate", maxDate, "workingDays", workingDays, "dates", dates);
    }

    public String bindBackDriverCar(String tag, NetCallback<String> callback) {
        // Sends no parameters; the server decides which car is bound.
        return call(URLHelper.PATH_BACK_DRIVER_BIND_CAR, tag, new CommonNetResponse<String>(callback) {
        });
    }

    public String cancelForLevel(String uuid, String tag, NetCallback<String> callback) {
        // Each cancel call sends only the id of the application it withdraws: a uuid for leaves
        // and compensations, and an applyId for resets.
        return call(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_CANCEL_FOR_LEAVE, tag, new CommonNetResponse<String>(callback) {
        }, "uuid", uuid);
    }

    public String cancelForSupplementLevel(String uuid, String tag, NetCallback<String> callback) {
        return call(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_CANCEL_SUPPLEMENT_LEAVE, tag, new CommonNetResponse<String>(callback) {
        }, "uuid", uuid);
    }

    public String cancelForTimeCompensation(String uuid, String tag, NetCallback<String> callback) {
        return call(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_CANCEL_COMPENSATION, tag, new CommonNetResponse<String>(callback) {
        }, "uuid", uuid);
    }

    public String cancelResetApply(String applyId, String tag, NetCallback<String> callback) {
        return call(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_CANCEL_RESET_APPLY, tag, new CommonNetResponse<String>(callback) {
        }, "applyId", applyId);
    }

    public String changeAppoint(String changeKey, String garageId, String date, String time, String tag, NetCallback<String> callback) {
        // changeAppoint names the booking by changeKey and confirmAppoint names it by uuid. Both
        // send the garage, date and time.
        return call(URLHelper.GET_MAINTENANCE_CHANGE_APPOINTMENT, tag, new CommonNetResponse<String>(callback) {
        }, "changeKey", changeKey, "garageId", garageId, "date", date, "time", time);
    }

    public String confirmAppoint(String uuid, String garageId, String date, String time, String tag, NetCallback<String> callback) {
        return call(URLHelper.GET_MAINTENANCE_CONFIRM_APPOINTMENT, tag, new CommonNetResponse<String>(callback) {
        }, "uuid", uuid, "garageId", garageId, "date", date, "time", time);
    }

    public String checkServiceTime(long time, String tag, NetCallback<String> callback) {
        return call(URLHelper.CHECK_SERVICE_TIME, tag, new CommonNetResponse<String>(callback) {
        }, "time", time);
    }

    public String deleteNotifyByIds(String uuidArray, String tag, NetCallback<String> callback) {
        // uuidArray is a single string, so several ids must be joined by the caller before the
        // call.
        return call(URLHelper.PATH_MESSAGE_DELETE_ORDER_NOTICE, tag, new CommonNetResponse<String>(callback) {
        }, "uuidArray", uuidArray);
    }

    public String dispatchAccept(String taskId, int taskType, float cruiseDistance, boolean isAccept, String tag, NetCallback<String> callback) {
        // cruiseDistance is sent as a float and isAccept as a boolean, with the task's id and
        // type.
        return call(URLHelper.AI_ORDER_ACCEPT, tag, new CommonNetResponse<String>(callback) {
        }, "taskId", taskId, "taskType", taskType, "cruiseDistance", cruiseDistance, "isAccept", isAccept);
    }

    public String dispatchArrive(String taskId, int taskType, long arriveTime, String taskExecuteId, int taskExecuteType, String tag, NetCallback<String> callback) {
        // Built by hand instead of through call(), because call() has no way to set success codes.
        ModelNetMap map = new ModelNetMap(URLHelper.AI_ORDER_ARRIVE, tag);
        map.put("taskId", taskId);
        map.put("taskType", taskType);
        map.put("arriveTime", arriveTime);
        map.put("taskExecuteId", taskExecuteId);
        map.put("taskExecuteType", taskExecuteType);
        // Makes the map take reply code 10001 as success for this request only.
        map.setSuccessCode(10001);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String faceMatch(String tag, String imageUrl, NetCallback<String> callback) {
        // Matches a picture that is already uploaded, by its url; faceUploadAndMatch sends the
        // file itself instead.
        return call(URLHelper.FACE_MATCH, tag, new CommonNetResponse<String>(callback) {
        }, "imageUrl", imageUrl);
    }

    public String fetchGarageAddress(String tag, double latitude, double longitude, NetCallback<NearbyGarageEntity> callback) {
        // Sends the point with latitude before longitude; the reply is a NearbyGarageEntity.
        return call(URLHelper.PATH_GARAGE_ADDRESS, tag, new CommonNetResponse<NearbyGarageEntity>(callback) {
        }, "latitude", latitude, "longitude", longitude);
    }

    public String getAccidentDetail(String reportId, String tag, NetCallback<ReportAccidentEntity> callback) {
        return call(URLHelper.GET_ACCIDENT_DETAIL, tag, new CommonNetResponse<ReportAccidentEntity>(callback) {
        }, "reportId", reportId);
    }

    public String getApplyConfigNew(String tag, NetCallback<List<MenuInfoDtoEntity>> callback) {
        // The result is not stored here; getApplyConfig and saveApplyConfig keep JSON only when a
        // caller saves it.
        return call(URLHelper.GET_APPLY_CONFIG_V2, tag, new CommonNetResponse<List<MenuInfoDtoEntity>>(callback) {
        });
    }

    public String getBackDriverBindCarInfo(String tag, NetCallback<BackDriverCarInfoEntity> callback) {
        return call(URLHelper.PATH_BACK_DRIVER_CAR_INFO, tag, new CommonNetResponse<BackDriverCarInfoEntity>(callback) {
        });
    }

    public String getCommonDriverConfig(String tag, NetCallback<DriverCommonConfigEntity> callback) {
        // The result is not cached by this call; callers store it with setDriverCommonConfigInfo
        // so that getEmptyRunFareUrl can read it.
        return call(URLHelper.PATH_GET_ACCOUNT_COMMON_DRIVER_CONFIG, tag, new CommonNetResponse<DriverCommonConfigEntity>(callback) {
        });
    }

    public String getDayStatistics(String beginDate, String tag, NetCallback<DayStatisticsEntity> callback) {
        return call(URLHelper.ATTENDANCE_DAY, tag, new CommonNetResponse<DayStatisticsEntity>(callback) {
        }, "beginDate", beginDate);
    }

    public String getDrawMarquee(String tag, NetCallback<List<MarqueeControlEntity>> callback) {
        return call(URLHelper.GET_DRAW_MARQUEE, tag, new CommonNetResponse<List<MarqueeControlEntity>>(callback) {
        });
    }

    /** The driver's manager (司管) and his phone number. */
    public String getDriverManagerInfo(String tag, NetCallback<DriverManagerEntity> callback) {
        // Sends no parameters; the server finds the manager from the logged-in driver.
        return call(URLHelper.GET_DRIVER_MANAGER_INFO, tag, new CommonNetResponse<DriverManagerEntity>(callback) {
        });
    }

    public String getDriverAttendance(int year, int month, String tag, NetCallback<AttendaceCalendarEntity> callback) {
        // year and month are sent exactly as given, with no conversion between 0-based and 1-based
        // months.
        return call(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_ATTENDANCE, tag, new CommonNetResponse<AttendaceCalendarEntity>(callback) {
        }, "year", year, "month", month);
    }

    public String getDriverFaceToken(String tag, NetCallback<String> callback) {
        // getDriverFaceToken, getDriverFileToken and getResourceToken each return a token string;
        // only getResourceToken goes to the resource host.
        return call(URLHelper.GET_FACE_TOKEN, tag, new CommonNetResponse<String>(callback) {
        });
    }

    public String getDriverFileToken(String tag, NetCallback<String> callback) {
        return call(URLHelper.GET_DRIVER_OSS_TOKEN, tag, new CommonNetResponse<String>(callback) {
        });
    }

    public String getDriverLastUnreadNotice(String tag, NetCallback<NotifyEntity> callback) {
        // getDriverLastUnreadNotice returns one NotifyEntity, while getHomeIsHaveNotReadNotify
        // returns the unread counts per category.
        return call(URLHelper.GET_DRIVER_LAST_UNREADNOTICE, tag, new CommonNetResponse<NotifyEntity>(callback) {
        });
    }

    public String getHomeIsHaveNotReadNotify(String tag, NetCallback<HomeIsHaveNotReadNotifyEntity> callback) {
        return call(URLHelper.PATH_MESSAGE_QUERY_CATEGORY_NOTICE_UNREAD_NUM, tag, new CommonNetResponse<HomeIsHaveNotReadNotifyEntity>(callback) {
        });
    }

    public String getIndexStatistics(String tag, NetCallback<IndexStatisticsEntity> callback) {
        return call(URLHelper.STATISTIC_INDEX, tag, new CommonNetResponse<IndexStatisticsEntity>(callback) {
        });
    }

    public String getInternalImgUrl(String fileUuid, String tag, NetCallback<FileInfoEntity> callback) {
        // Looks up a file by its uuid and returns a FileInfoEntity. fetchUrlFromUuid in
        // FileRepository uses another path and returns the url as a string.
        return call(URLHelper.QUERY_INTERNAL_IMG_URL, tag, new CommonNetResponse<FileInfoEntity>(callback) {
        }, "fileUuid", fileUuid);
    }

    public String getLaunchAd(String tag, String cityCode, NetCallback<LaunchAdEntity> callback) {
        // cityCode comes from the caller; getCityCode() can supply the stored one.
        return call(URLHelper.LAUNCH_AD, tag, new CommonNetResponse<LaunchAdEntity>(callback) {
        }, "cityCode", cityCode);
    }

    public String getLocationFromServer(String tag, NetCallback<ServerLocationEntity> callback) {
        return call(URLHelper.GET_VECHILE_LOCATION, tag, new CommonNetResponse<ServerLocationEntity>(callback) {
        });
    }

    public String getNavigationType(String tag, String cityId, NetCallback<List<PoiTypeEntity>> callback) {
        // Sends the city id; the reply is a list of PoiTypeEntity.
        return call(URLHelper.PATH_NAVIGATION_TYPE, tag, new CommonNetResponse<List<PoiTypeEntity>>(callback) {
        }, "cityId", cityId);
    }

    public String getNotifyList(String tag, long upTimeNum, String uuid, int noticeType, NetCallback<PageResponse<NotifyEntity>> callback) {
        // Unlike the lists that take currPage and pageSize, this one sends upTimeNum and uuid with
        // the notice type.
        return call(URLHelper.PATH_MESSAGE_GET_NOTICE_LIST, tag, new CommonNetResponse<PageResponse<NotifyEntity>>(callback) {
        }, "upTimeNum", upTimeNum, "uuid", uuid, "noticeType", noticeType);
    }

    public String getOfflinePerformance(String tag, NetCallback<IndicatorDataV3Entity> callback) {
        // getOfflinePerformance and getOnlinePerformance take no parameters and both answer with
        // an IndicatorDataV3Entity; only the path differs.
        return call(URLHelper.PATH_GET_OFFLINE_PERFORMANCE, tag, new CommonNetResponse<IndicatorDataV3Entity>(callback) {
        });
    }

    public String getOnlinePerformance(String tag, NetCallback<IndicatorDataV3Entity> callback) {
        return call(URLHelper.PATH_GET_ONLINE_PERFORMANCE, tag, new CommonNetResponse<IndicatorDataV3Entity>(callback) {
        });
    }

    public String getOneNewDriverOrder(String tag, NetCallback<WorkOrderEntity> callback) {
        return call(URLHelper.GET_ONE_NEW_DRIVER_ORDER, tag, new CommonNetResponse<WorkOrderEntity>(callback) {
        });
    }

    public String getOrderDetail(String orderId, String tag, NetCallback<FixDetailEntity> callback) {
        // Both this and queryOrderByDriver work with FixDetailEntity: this call returns one order
        // by id, and queryOrderByDriver returns a page.
        return call(URLHelper.GET_ORDER_DETAIL, tag, new CommonNetResponse<FixDetailEntity>(callback) {
        }, "orderId", orderId);
    }

    public String getResourceToken(String tag, NetCallback<String> callback) {
        return call(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_RESORCE_TOKEN, tag, new CommonNetResponse<String>(callback) {
        });
    }

    public String getSecurityRemain(String tag, NetCallback<SecurityRemainEntity> callback) {
        return call(URLHelper.SECURITY_REMAIN, tag, new CommonNetResponse<SecurityRemainEntity>(callback) {
        });
    }

    public String getSettingInfo(String tag, NetCallback<SettingInfoVO> callback) {
        return call(URLHelper.PATH_GET_ACCOUNT_SETTING_INFO, tag, new CommonNetResponse<SettingInfoVO>(callback) {
        });
    }

    public String getVehicleFencePosition(String fenceUuid, String tag, NetCallback<TrafficQueueFenceEntity> callback) {
        // Sends the fence uuid; the reply is a TrafficQueueFenceEntity.
        return call(URLHelper.GET_VEHICLE_FENCE_POSITION, tag, new CommonNetResponse<TrafficQueueFenceEntity>(callback) {
        }, "fenceUuid", fenceUuid);
    }

    public String logout(double longitude, double latitude, String tag, NetCallback<Object> callback) {
        // Server-side logout with the current position. It does not clear local data; logout()
        // does that.
        return call(URLHelper.PATH_LOGIN_OUT, tag, new CommonNetResponse<Object>(callback) {
        }, "longitude", longitude, "latitude", latitude);
    }

    public String logoutUniversal(double longitude, double latitude, String tag, NetCallback<Object> callback) {
        // Same fields as logout(longitude, latitude, ...) but sent to the universal logout path.
        return call(URLHelper.PATH_LOGIN_OUT_UNIVERSAL, tag, new CommonNetResponse<Object>(callback) {
        }, "longitude", longitude, "latitude", latitude);
    }

    public String maintenanceConfirmIn(String uuid, String tag, NetCallback<String> callback) {
        return call(URLHelper.GET_MAINTENANCE_IN, tag, new CommonNetResponse<String>(callback) {
        }, "uuid", uuid);
    }

    public String maintenanceConfirmLeave(String uuid, String tag, NetCallback<String> callback) {
        return call(URLHelper.GET_MAINTENANCE_CONFIRM_LEAVE, tag, new CommonNetResponse<String>(callback) {
        }, "uuid", uuid);
    }

    public String maintenanceGarage(String uuid, String tag, NetCallback<PageResponse<GarageEntity>> callback) {
        // Returns, as a page, the garages for the maintenance order given by uuid.
        return call(URLHelper.GET_MAINTENANCE_GARAGE, tag, new CommonNetResponse<PageResponse<GarageEntity>>(callback) {
        }, "uuid", uuid);
    }

    public String pay(String orderNum, String tag, NetCallback<String> callback) {
        // pay and payOrder both go to penalty paths; payOrder also sends the pay type and
        // prePayId.
        return call(URLHelper.PENALTY_PAY, tag, new CommonNetResponse<String>(callback) {
        }, "orderNum", orderNum);
    }

    public String payOrder(String type, String orderId, String prePayId, String tag, NetCallback<String> callback) {
        return call(URLHelper.PENALTY_PAY_ORDER, tag, new CommonNetResponse<String>(callback) {
        }, "type", type, "orderId", orderId, "prePayId", prePayId);
    }

    public String queryApplyAdvertise(String tag, NetCallback<List<AdvertiseInfoEntity>> callback) {
        return call(URLHelper.GET_APPLY_QUERY_AD, tag, new CommonNetResponse<List<AdvertiseInfoEntity>>(callback) {
        });
    }

    public String queryBywayOrderFareRule(String tag, NetCallback<BywayOrderFareRuleResp> callback) {
        // Goes to the solution carriage host rather than a bare path.
        return call(UrlConfig.getSolutionCarriageApiUrl() + URLHelper.BYWAY_ORDER_FARE_RULE, tag, new CommonNetResponse<BywayOrderFareRuleResp>(callback) {
        });
    }

    public String queryCommonExtraInfo(List<QueryVoiceInfoEntity> queryList, String tag, NetCallback<HashMap<String, String>> callback) {
        // queryList is sent as a list of QueryVoiceInfoEntity, and the answer is a plain
        // string-to-string map.
        return call(URLHelper.QUERY_COMMON_EXTRAINFO, tag, new CommonNetResponse<HashMap<String, String>>(callback) {
        }, "queryList", queryList);
    }

    public String queryCompensationType(String tag, NetCallback<List<CompensationTypeEntity>> callback) {
        return call(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_COMPENSATION_LEAVE_TYPE, tag, new CommonNetResponse<List<CompensationTypeEntity>>(callback) {
        });
    }

    public String queryDismatchInfo(String tag, NetCallback<DismatchEntity> callback) {
        return call(URLHelper.QUERY_DISMATCH_INFO, tag, new CommonNetResponse<DismatchEntity>(callback) {
        });
    }

    public String queryFixTimeList(String garageId, String tag, NetCallback<PageResponse<MaintainShopTime>> callback) {
        // queryFixTimeList and queryShopTimeList send the same garageId and return the same page
        // type, but use different paths.
        return call(URLHelper.GET_ACCIDENT_TIME_LIST, tag, new CommonNetResponse<PageResponse<MaintainShopTime>>(callback) {
        }, "garageId", garageId);
    }

    public String queryShopTimeList(String garageId, String tag, NetCallback<PageResponse<MaintainShopTime>> callback) {
        return call(URLHelper.GET_MAINTENANCE_TIME_LIST, tag, new CommonNetResponse<PageResponse<MaintainShopTime>>(callback) {
        }, "garageId", garageId);
    }

    public String queryHomeOrderSetting(String tag, NetCallback<HomeOrderSettingEntity> callback) {
        return call(URLHelper.ONLY_HOME_INFO, tag, new CommonNetResponse<HomeOrderSettingEntity>(callback) {
        });
    }

    public String queryLeaveDetail(String uuid, String tag, NetCallback<LeaveDetailEntity> callback) {
        return call(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_LEAVE_DETAIL, tag, new CommonNetResponse<LeaveDetailEntity>(callback) {
        }, "uuid", uuid);
    }

    public String queryLeaveType(String tag, NetCallback<List<LeaveTypeEntity>> callback) {
        return call(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_LEAVE_TYPE, tag, new CommonNetResponse<List<LeaveTypeEntity>>(callback) {
        });
    }

    public String queryLeaves(int currPage, int pageSize, String tag, NetCallback<PageResponse<LeaveEntity>> callback) {
        // currPage and pageSize are passed straight through with no bounds checks. The other paged
        // queries below use the same pair.
        return call(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_QUERY_LEAVE, tag, new CommonNetResponse<PageResponse<LeaveEntity>>(callback) {
        }, "currPage", currPage, "pageSize", pageSize);
    }

    public String queryNeedSignAgreements(String tag, NetCallback<DiverAgreementEntity> callback) {
        return call(URLHelper.QUERY_DRIVER_LOGINED_AGREEMENT, tag, new CommonNetResponse<DiverAgreementEntity>(callback) {
        });
    }

    public String queryNormalSignAgreements(String tag, NetCallback<List<DiverNormalAgreementEntity>> callback) {
        // queryNeedSignAgreements returns one DiverAgreementEntity, while this call returns a list
        // of DiverNormalAgreementEntity.
        return call(URLHelper.PATH_GET_DRIVER_NORMAL_PROTOCOL, tag, new CommonNetResponse<List<DiverNormalAgreementEntity>>(callback) {
        });
    }

    public String queryOrderDetection(String tag, NetCallback<List<OrderDetectionEntity>> callback) {
        return call(URLHelper.QUERY_ORDER_DETECTION, tag, new CommonNetResponse<List<OrderDetectionEntity>>(callback) {
        });
    }

    public String queryPreorderPoolOrder(String tag, double latitude, double longitude, int type, NetCallback<List<PreOrderEntity>> callback) {
        // Sends the driver's point and a type; the reply is a plain list, not a page.
        return call(URLHelper.QUERY_PREORDER_POOL_ORDER, tag, new CommonNetResponse<List<PreOrderEntity>>(callback) {
        }, "latitude", latitude, "longitude", longitude, "type", type);
    }

    public String queryRecordByDriver(int currPage, int pageSize, String tag, NetCallback<PageResponse<ReportAccidentEntity>> callback) {
        return call(URLHelper.QUERY_RECORD_DRIVER, tag, new CommonNetResponse<PageResponse<ReportAccidentEntity>>(callback) {
        }, "currPage", currPage, "pageSize", pageSize);
    }

    public String queryResetDetail(String applyId, String tag, NetCallback<RestDetailEntity> callback) {
        return call(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_RESET_DETAIL, tag, new CommonNetResponse<RestDetailEntity>(callback) {
        }, "applyId", applyId);
    }

    public String queryResets(int currPage, int pageSize, String tag, NetCallback<PageResponse<ResetApplyListEntity>> callback) {
        return call(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_RESET_LIST, tag, new CommonNetResponse<PageResponse<ResetApplyListEntity>>(callback) {
        }, "currPage", currPage, "pageSize", pageSize);
    }

    public String querySupplementLeaveDetail(String uuid, String tag, NetCallback<SupplementLeaveDetailEntity> callback) {
        return call(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_SUPPLEMENT_LEAVE_DETAIL, tag, new CommonNetResponse<SupplementLeaveDetailEntity>(callback) {
        }, "uuid", uuid);
    }

    public String querySupplementLeaveType(String tag, NetCallback<List<SupplementLeaveTypeEntity>> callback) {
        return call(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_SUPPLEMENT_LEAVE_TYPE, tag, new CommonNetResponse<List<SupplementLeaveTypeEntity>>(callback) {
        });
    }

    public String querySupplementLeaves(int currPage, int pageSize, String tag, NetCallback<PageResponse<SupplementLeaveEntity>> callback) {
        return call(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_QUERY_SUPPLEMENT_LEAVE, tag, new CommonNetResponse<PageResponse<SupplementLeaveEntity>>(callback) {
        }, "currPage", currPage, "pageSize", pageSize);
    }

    public String queryTimeCompensationDetail(String uuid, String tag, NetCallback<TimeCompensationDetailEntity> callback) {
        return call(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_COMPENSATION_DETAIL, tag, new CommonNetResponse<TimeCompensationDetailEntity>(callback) {
        }, "uuid", uuid);
    }

    public String queryTimeCompensations(int currPage, int pageSize, String tag, NetCallback<PageResponse<TimeCompensationEntity>> callback) {
        return call(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_QUERY_COMPENSATION, tag, new CommonNetResponse<PageResponse<TimeCompensationEntity>>(callback) {
        }, "currPage", currPage, "pageSize", pageSize);
    }

    public String queryWorkOnException(String tag, NetCallback<WorkOnVerifyEntity> callback) {
        return call(URLHelper.WORK_ON_EXCEPTION, tag, new CommonNetResponse<WorkOnVerifyEntity>(callback) {
        });
    }

    public String queryWorkStatus(String tag, NetCallback<WorkStatusEntity> callback) {
        return call(URLHelper.PATH_QUERY_WORK_STATUS, tag, new CommonNetResponse<WorkStatusEntity>(callback) {
        });
    }

    public String quickWorkOn(String tag, NetCallback<String> callback) {
        return call(URLHelper.PATH_WORK_ON_QUICK, tag, new CommonNetResponse<String>(callback) {
        });
    }

    public String reportFaceSpotCheck(String tag, String uuid, String timestamp, String eventNo, String eventValue, NetCallback<String> callback) {
        // All four values are sent as strings, the timestamp included.
        return call(URLHelper.FACE_SPOT_CHECK, tag, new CommonNetResponse<String>(callback) {
        }, "uuid", uuid, "timestamp", timestamp, "eventNo", eventNo, "eventValue", eventValue);
    }

    public String reportSecurityEvent(String eventCode, String describe, String orderUuid, double speed, int eventType, String tag, NetCallback<String> callback) {
        // The event code and description are sent with the order uuid, the speed as a double and
        // the event type as an int.
        return call(URLHelper.REPORT_SAFE_EVENT, tag, new CommonNetResponse<String>(callback) {
        }, "eventCode", eventCode, "describe", describe, "orderUuid", orderUuid, "speed", speed, "eventType", eventType);
    }

    /** Has the back end text an SMS code to the number. */
    public String sendSmsCode(String mobile, String tag, NetCallback<Object> callback) {
        return call(URLHelper.PATH_SEND_SMS, tag, new CommonNetResponse<Object>(callback) {
        }, "mobile", mobile);
    }

    public String loginByCode(String mobile, String identifyCode, String tag, NetCallback<LoginInfoEntity> callback) {
        // Nothing in the result is stored here; saving the token with saveToken is left to the
        // caller.
        return call(URLHelper.PATH_LOGIN_BY_CODE, tag, new CommonNetResponse<LoginInfoEntity>(callback) {
        }, "mobile", mobile, "identifyCode", identifyCode);
    }

    /** Whether the number must pass the picture code before its SMS code. */
    public String checkPhoneVerify(String mobile, String tag, NetCallback<Boolean> callback) {
        // The answer is a Boolean.
        return call(URLHelper.GET_PHONE_VERIFY_API, tag, new CommonNetResponse<Boolean>(callback) {
        }, "mobile", mobile);
    }

    /** The picture code drawn for the number, a Base64 PNG. */
    public String getImageCaptcha(String mobile, String tag, NetCallback<String> callback) {
        // The picture arrives as a string in the callback, and decoding it is left to the caller.
        return call(URLHelper.PATH_GET_SLIDE_IMAGE, tag, new CommonNetResponse<String>(callback) {
        }, "mobile", mobile);
    }

    public String verifyImageCaptcha(String mobile, String captcha, String tag, NetCallback<Object> callback) {
        // Sends the code the driver typed; per checkPhoneVerify, numbers that need it pass this
        // before sendSmsCode.
        return call(URLHelper.PATH_GET_SLIDE_IMAGE_VERIFY, tag, new CommonNetResponse<Object>(callback) {
        }, "mobile", mobile, "captcha", captcha);
    }

    /** Whether the account logs in with a password (true) or an SMS code. */
    public String checkLoginMode(String mobile, String tag, NetCallback<Boolean> callback) {
        // Uses this class's own PATH_LOGIN_MODE rather than a URLHelper path.
        return call(PATH_LOGIN_MODE, tag, new CommonNetResponse<Boolean>(callback) {
        }, "mobile", mobile);
    }

    public String reqLoginV4(String loginToken, String loginLine, String tag, NetCallback<LoginInfoEntity> callback) {
        // One-key login with a loginToken and loginLine from the caller. As with loginByCode,
        // nothing is saved here.
        return call(URLHelper.PATH_LOGIN_ONE_KEY, tag, new CommonNetResponse<LoginInfoEntity>(callback) {
        }, "loginToken", loginToken, "loginLine", loginLine);
    }

    public String getMaintainRecordDetail(String orderId, String tag, NetCallback<MaintenanceEntity> callback) {
        return call(URLHelper.GET_MAINTENANCE_DETAIL, tag, new CommonNetResponse<MaintenanceEntity>(callback) {
        }, "orderId", orderId);
    }

    public String marryRuleByVin(String vin, String tag, NetCallback<String> callback) {
        // Looks up by the vehicle's VIN, and the answer is a string.
        return call(URLHelper.MARRY_RULE_BY_VIN, tag, new CommonNetResponse<String>(callback) {
        }, "vin", vin);
    }

    public String queryMaintainRecord(int currPage, int pageSize, String tag, NetCallback<PageResponse<MaintenanceEntity>> callback) {
        return call(URLHelper.GET_MAINTENANCE_LIST, tag, new CommonNetResponse<PageResponse<MaintenanceEntity>>(callback) {
        }, "currPage", currPage, "pageSize", pageSize);
    }

    public String queryOrderByDriver(int currPage, int pageSize, String tag, NetCallback<PageResponse<FixDetailEntity>> callback) {
        return call(URLHelper.QUERY_ORDER_DRIVER, tag, new CommonNetResponse<PageResponse<FixDetailEntity>>(callback) {
        }, "currPage", currPage, "pageSize", pageSize);
    }

    public String queryPayInfo(String orderNum, String tag, NetCallback<List<FixChargeEntity>> callback) {
        return call(URLHelper.QUERY_PAY_INFO, tag, new CommonNetResponse<List<FixChargeEntity>>(callback) {
        }, "orderNum", orderNum);
    }

    public String sendAppEvent(String tag, NetCallback<String> callback) {
        // Sends no parameters.
        return call(URLHelper.DRIVER_APP_EVENT, tag, new CommonNetResponse<String>(callback) {
        });
    }

    public String setNoticeReadStatus(String uuid, String noticeType, String tag, NetCallback<Object> callback) {
        return call(URLHelper.PATH_MESSAGE_HAVE_READ, tag, new CommonNetResponse<Object>(callback) {
        }, "uuid", uuid, "noticeType", noticeType);
    }

    public String signAgreements(String agreementUuids, String tag, NetCallback<String> callback) {
        // agreementUuids is one string holding every uuid; signAgreement sends a single DetailBean
        // instead.
        return call(URLHelper.SIGN_AGREEMENT, tag, new CommonNetResponse<String>(callback) {
        }, "agreementUuids", agreementUuids);
    }

    public String useEquityCard(int equityCardId, String tag, NetCallback<String> callback) {
        // The card id is sent as an int.
        return call(URLHelper.PATH_USE_PRI_CARD, tag, new CommonNetResponse<String>(callback) {
        }, "equityCardId", equityCardId);
    }

    public String workOff(String tag, NetCallback<String> callback) {
        // workOff, workOn and quickWorkOn send no parameters; workOn answers with a WorkOnEntity
        // and the other two with a string.
        return call(URLHelper.PATH_WORK_OFF, tag, new CommonNetResponse<String>(callback) {
        });
    }

    public String workOn(String tag, NetCallback<WorkOnEntity> callback) {
        return call(URLHelper.PATH_WORK_ON, tag, new CommonNetResponse<WorkOnEntity>(callback) {
        });
    }

    public String workOnVerify(String tag, NetCallback<WorkOnVerifyEntity> callback) {
        // workOnVerify and queryWorkOnException both answer with a WorkOnVerifyEntity.
        return call(URLHelper.WORK_ON_VERIFY, tag, new CommonNetResponse<WorkOnVerifyEntity>(callback) {
        });
    }

    /** One request: path, the caller's tag, then the parameters as name, value pairs. */
    private <T> String call(String path, String tag, DownloadListener<T> listener, Object... params) {
        // params are read in pairs: the even index is the name and the next one is the value. For
        // example, ("mobile", m, "captcha", c) puts mobile=m, then captcha=c. The count must be
        // even and every name a String.
        ModelNetMap map = new ModelNetMap(path, tag);
        for (int i = 0; i < params.length; i += 2) {
            map.put((String) params[i], params[i + 1]);
        }
        return request(map, listener);
    }

    private <T> String request(ModelNetMap map, DownloadListener<T> listener) {
        // Returns the client's request id, which callers can use to match callback events to this
        // request.
        return NetProvider.Default.getClient().request(map, listener);
    }
}
