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

    private static final String KEY_ACCOUNT = "login_account";
    private static final String KEY_DRIVER_UUID = "driver_uuid";
    private static final String KEY_DRIVER_STATUS = "driver_status";
    private static final String KEY_DRIVER_INFO = "driver_info";
    private static final String KEY_COMMON_CONFIG = "driver_common_config";
    private static final String KEY_FACE_AGREEMENT_STATUS = "face_agreement_status";
    private static final String KEY_WORK_ORDER_POP = "work_order_pop";
    private static final String KEY_ORDER_SETTING = "order_setting_enabled";
    private static final String KEY_APPLY_CONFIG = "apply_config";
    private static final String KEY_PHONE_CALL = "phone_call_";

    /** Driver status before registration is finished. */
    public static final int DRIVER_STATUS_NOT_REGISTER = 0;

    private final SharedPrefsHelper mSP;

    private DiverNormalAgreementEntity faceAgreementEntity;

    @Inject
    public UserRepository(SharedPrefsHelper sp) {
        mSP = sp;
    }

    public String getToken() {
        return RetrofitRequestTool.getToken(mSP);
    }

    public void saveToken(String token) {
        RetrofitRequestTool.saveToken(mSP, token);
    }

    public void saveRefreshToken(String refreshToken) {
        RetrofitRequestTool.saveRefreshToken(mSP, refreshToken);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    /** The server said the token expired: true while no token is kept. */
    public boolean isTokenExpired() {
        return TextUtils.isEmpty(getToken());
    }

    public String getAccount() {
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
        return mSP.getInt(KEY_DRIVER_STATUS, -1);
    }

    public void saveDriverStatus(int status) {
        mSP.putInt(KEY_DRIVER_STATUS, status);
    }

    public boolean isDriverNotRegister() {
        return getDriverStatus() == DRIVER_STATUS_NOT_REGISTER;
    }

    public String getCityCode() {
        return RetrofitRequestTool.getCityCode(mSP);
    }

    /** The driver's basic info as last fetched (UserInfoDataSource keeps it under the same key). */
    public DriverEntity getDriverEntity() {
        return mSP.getObject(KEY_DRIVER_INFO, DriverEntity.class);
    }

    public String getDriverEntityUuid() {
        DriverEntity entity = getDriverEntity();
        return entity == null ? "" : entity.uuid;
    }

    public DriverCommonConfigEntity getDriverCommonConfigInfo() {
        return mSP.getObject(KEY_COMMON_CONFIG, DriverCommonConfigEntity.class);
    }

    public void setDriverCommonConfigInfo(DriverCommonConfigEntity entity) {
        mSP.putObject(KEY_COMMON_CONFIG, entity);
    }

    public String getEmptyRunFareUrl() {
        DriverCommonConfigEntity entity = getDriverCommonConfigInfo();
        return entity == null || entity.configInfo == null ? "" : entity.configInfo.emptyRunFareUrl;
    }

    public boolean getFaceAgreementStatus() {
        return mSP.getBoolean(KEY_FACE_AGREEMENT_STATUS, false);
    }

    public void saveFaceAgreementStatus(boolean status) {
        mSP.putBoolean(KEY_FACE_AGREEMENT_STATUS, status);
    }

    public DiverNormalAgreementEntity getFaceAgreementEntity() {
        return faceAgreementEntity;
    }

    public void setFaceAgreementEntity(DiverNormalAgreementEntity entity) {
        faceAgreementEntity = entity;
    }

    public String getWorkOrderPop() {
        return mSP.getString(KEY_WORK_ORDER_POP, "");
    }

    public void saveWorkOrderPop(String date) {
        mSP.putString(KEY_WORK_ORDER_POP, date);
    }

    /** The order-setting prompt shows until it is switched off. */
    public boolean isOrderSettingEnabled() {
        return mSP.getBoolean(KEY_ORDER_SETTING, true);
    }

    public void toggleOrderSetting(boolean enabled) {
        mSP.putBoolean(KEY_ORDER_SETTING, enabled);
    }

    public String getApplyConfig() {
        return mSP.getString(KEY_APPLY_CONFIG, "");
    }

    public void saveApplyConfig(String json) {
        mSP.putString(KEY_APPLY_CONFIG, json);
    }

    /** Calls to the passenger that did not connect, kept per order. */
    public List<UnconnectedRecordFormEntity> getPhoneCall(String orderId) {
        String json = mSP.getString(KEY_PHONE_CALL + orderId, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<List<UnconnectedRecordFormEntity>>() {
        }.getType());
    }

    /** Drops what belongs to the logged-in driver; the account stays to fill the login form. */
    public void clearAllUserData() {
        saveToken("");
        saveRefreshToken("");
        mSP.remove(KEY_DRIVER_UUID);
        mSP.remove(KEY_DRIVER_STATUS);
        mSP.remove(KEY_DRIVER_INFO);
        mSP.remove(KEY_COMMON_CONFIG);
        faceAgreementEntity = null;
    }

    /** Logs out on the device and from the push service. */
    public void logout() {
        clearAllUserData();
        ILogoutIService pushLogout = ARouter.getInstance().navigation(ILogoutIService.class);
        if (pushLogout != null) {
            pushLogout.xgLogout();
        }
    }

    /** Sends one line to the server log; nothing waits for the reply. */
    public void printApiLog(String content) {
        ModelNetMap map = new ModelNetMap(URLHelper.PRINT_API_LOG, String.valueOf(hashCode()));
        map.put("content", content);
        request(map, new CommonNetResponse<String>(null) {
        });
    }

    public String checkDriverImage(String type, int fileType, int imgType, String extraKey, int extraValue, String tag, NetCallback<DriverInfoPicUploadEntity> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.PATH_UPLOAD_DRIVER, tag);
        map.put("type", type);
        map.put("fileType", fileType);
        map.put("imgType", imgType);
        map.put(extraKey, extraValue);
        return request(map, new CommonNetResponse<DriverInfoPicUploadEntity>(callback) {
        });
    }

    /** Uploads the face picture; the server compares it and answers the match. */
    public String faceUploadAndMatch(String tag, String filePath, NetCallback<FaceMathEntity> callback) {
        File file = new File(filePath);
        RequestBody body = RequestBody.create(OkHttpExtKt.getJpgMediaType(), file);
        UploadRequest upload = new UploadRequest(URLHelper.FACE_UPLOAD_AND_MATCH, tag, null, body, file.getName());
        return NetProvider.Default.getClient().upload(upload, new CommonNetResponse<FaceMathEntity>(callback) {
        });
    }

    /** A request a Flutter page asks for: its url, its params, and the codes it takes as success. */
    public String flutterLoadNetWork(String url, Map<String, Object> params, String tag, int[] codes, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(url, tag);
        if (params != null) {
            map.putAll(params);
        }
        if (codes != null) {
            map.setSuccessCode(codes);
        }
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String getShopAutoLogin(String url, String encodeToken, String tag, NetCallback<ShopAutoLoginEntity> callback) {
        ModelNetMap map = new ModelNetMap(url, tag);
        map.put("token", encodeToken);
        return request(map, new CommonNetResponse<ShopAutoLoginEntity>(callback) {
        });
    }

    public String reqFenceListData(String path, String tag, NetCallback<List<FenceEntity>> callback) {
        return request(new ModelNetMap(path, tag), new CommonNetResponse<List<FenceEntity>>(callback) {
        });
    }

    public String signAgreement(DiverAgreementEntity.DetailBean detail, String tag, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.PATH_SIGN_ONE_PROTOCOL, tag);
        map.put("agreement", detail);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String settingInfo(Integer homecelType, Integer bwayType, Integer appointHomeOn, Integer bwayHomeOn, Integer bizCategoryType, ChangeLevelVO orderTypeLevel, Integer appointDoType, Integer canSetBizTypes, String tag, NetCallback<AppointSettingVO> callback) {
        return settingInfo(homecelType, bwayType, appointHomeOn, bwayHomeOn, bizCategoryType, orderTypeLevel, appointDoType, canSetBizTypes, null, tag, callback);
    }

    /** Changes the order settings; a null value leaves that setting as it is (null is not sent). */
    public String settingInfo(Integer homecelType, Integer bwayType, Integer appointHomeOn, Integer bwayHomeOn, Integer bizCategoryType, ChangeLevelVO orderTypeLevel, Integer appointDoType, Integer canSetBizTypes, Integer byWayOn, String tag, NetCallback<AppointSettingVO> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.PATH_GET_ACCOUNT_APPOINT_SETTING, tag);
        map.put("homecelType", homecelType);
        map.put("bwayType", bwayType);
        map.put("appointHomeOn", appointHomeOn);
        map.put("bwayHomeOn", bwayHomeOn);
        map.put("bizCategoryType", bizCategoryType);
        map.put("orderTypeLevel", orderTypeLevel);
        map.put("appointDoType", appointDoType);
        map.put("canSetBizTypes", canSetBizTypes);
        map.put("byWayOn", byWayOn);
        return request(map, new CommonNetResponse<AppointSettingVO>(callback) {
        });
    }

    public String addAddress(String addressName, String addressDetail, double latitude, double longitude, int type, String adcode, String tag, NetCallback<Object> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.PATH_ADD_HOME_ADDRESS, tag);
        map.put("addressName", addressName);
        map.put("addressDetail", addressDetail);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("type", type);
        map.put("adcode", adcode);
        return request(map, new CommonNetResponse<Object>(callback) {
        });
    }

    public String editAddress(String addressName, String addressDetail, double latitude, double longitude, int type, String adcode, String tag, NetCallback<Object> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.PATH_HOME_ADDRESS_EDIT, tag);
        map.put("addressName", addressName);
        map.put("addressDetail", addressDetail);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("type", type);
        map.put("adcode", adcode);
        return request(map, new CommonNetResponse<Object>(callback) {
        });
    }

    public String editAddressNoLimit(String addressName, String addressDetail, double latitude, double longitude, int type, String adcode, String tag, NetCallback<Object> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.PATH_HOME_ADDRESS_EDIT_V4, tag);
        map.put("addressName", addressName);
        map.put("addressDetail", addressDetail);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("type", type);
        map.put("adcode", adcode);
        return request(map, new CommonNetResponse<Object>(callback) {
        });
    }

    public String editByWayAddress(String addressName, String addressDetail, double latitude, double longitude, String adcode, String tag, NetCallback<Object> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.PATH_SAVE_BYWAY_ADDRESS, tag);
        map.put("addressName", addressName);
        map.put("addressDetail", addressDetail);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("adcode", adcode);
        return request(map, new CommonNetResponse<Object>(callback) {
        });
    }

    public String applyForLeave(int leaveTypeId, String leaveEndDate, String leaveStartDate, int leaveHour, List<String> leaveUrls, String reason, List<String> resourceUuid, String tag, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_APPLY_FOR_LEAVE, tag);
        map.put("leaveTypeId", leaveTypeId);
        map.put("leaveEndDate", leaveEndDate);
        map.put("leaveStartDate", leaveStartDate);
        map.put("leaveHour", leaveHour);
        map.put("leaveUrls", leaveUrls);
        map.put("reason", reason);
        map.put("resourceUuid", resourceUuid);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String applyForOffsetLeave(String uuid, String appealReason, List<String> appealUrls, String tag, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_APPLY_FOR_OFF_SETLEAVE, tag);
        map.put("uuid", uuid);
        map.put("appealReason", appealReason);
        map.put("appealUrls", appealUrls);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String applyForSupplementLeave(int supplementLeaveTypeId, String leaveEndDate, String leaveStartDate, int leaveHour, String reason, List<String> resourceUuid, String tag, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_APPLY_FOR_SUPPLEMENT_LEAVE, tag);
        map.put("supplementLeaveTypeId", supplementLeaveTypeId);
        map.put("leaveEndDate", leaveEndDate);
        map.put("leaveStartDate", leaveStartDate);
        map.put("leaveHour", leaveHour);
        map.put("reason", reason);
        map.put("resourceUuid", resourceUuid);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String applyForTimeCompensation(String applyType, String adjustDateTime, String applyReason, String endTime, List<String> photoList, List<String> uuidList, String tag, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_APPLY_COMPENSATION, tag);
        map.put("applyType", applyType);
        map.put("adjustDateTime", adjustDateTime);
        map.put("applyReason", applyReason);
        map.put("endTime", endTime);
        map.put("photoList", photoList);
        map.put("uuidList", uuidList);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String applyReset(String minDate, String maxDate, int workingDays, List<String> dates, String tag, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_APPLY_CHOOSSE_RESRT_DATE, tag);
        map.put("minDate", minDate);
        map.put("maxDate", maxDate);
        map.put("workingDays", workingDays);
        map.put("dates", dates);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String bindBackDriverCar(String tag, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.PATH_BACK_DRIVER_BIND_CAR, tag);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String cancelForLevel(String uuid, String tag, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_CANCEL_FOR_LEAVE, tag);
        map.put("uuid", uuid);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String cancelForSupplementLevel(String uuid, String tag, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_CANCEL_SUPPLEMENT_LEAVE, tag);
        map.put("uuid", uuid);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String cancelForTimeCompensation(String uuid, String tag, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_CANCEL_COMPENSATION, tag);
        map.put("uuid", uuid);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String cancelResetApply(String applyId, String tag, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_CANCEL_RESET_APPLY, tag);
        map.put("applyId", applyId);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String changeAppoint(String changeKey, String garageId, String date, String time, String tag, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.GET_MAINTENANCE_CHANGE_APPOINTMENT, tag);
        map.put("changeKey", changeKey);
        map.put("garageId", garageId);
        map.put("date", date);
        map.put("time", time);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String confirmAppoint(String uuid, String garageId, String date, String time, String tag, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.GET_MAINTENANCE_CONFIRM_APPOINTMENT, tag);
        map.put("uuid", uuid);
        map.put("garageId", garageId);
        map.put("date", date);
        map.put("time", time);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String checkServiceTime(long time, String tag, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.CHECK_SERVICE_TIME, tag);
        map.put("time", time);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String deleteNotifyByIds(String uuidArray, String tag, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.PATH_MESSAGE_DELETE_ORDER_NOTICE, tag);
        map.put("uuidArray", uuidArray);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String dispatchAccept(String taskId, int taskType, float cruiseDistance, boolean isAccept, String tag, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.AI_ORDER_ACCEPT, tag);
        map.put("taskId", taskId);
        map.put("taskType", taskType);
        map.put("cruiseDistance", cruiseDistance);
        map.put("isAccept", isAccept);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String dispatchArrive(String taskId, int taskType, long arriveTime, String taskExecuteId, int taskExecuteType, String tag, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.AI_ORDER_ARRIVE, tag);
        map.put("taskId", taskId);
        map.put("taskType", taskType);
        map.put("arriveTime", arriveTime);
        map.put("taskExecuteId", taskExecuteId);
        map.put("taskExecuteType", taskExecuteType);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String faceMatch(String tag, String imageUrl, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.FACE_MATCH, tag);
        map.put("imageUrl", imageUrl);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String fetchGarageAddress(String tag, double latitude, double longitude, NetCallback<NearbyGarageEntity> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.PATH_GARAGE_ADDRESS, tag);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        return request(map, new CommonNetResponse<NearbyGarageEntity>(callback) {
        });
    }

    public String getAccidentDetail(String reportId, String tag, NetCallback<ReportAccidentEntity> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.GET_ACCIDENT_DETAIL, tag);
        map.put("reportId", reportId);
        return request(map, new CommonNetResponse<ReportAccidentEntity>(callback) {
        });
    }

    public String getApplyConfigNew(String tag, NetCallback<List<MenuInfoDtoEntity>> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.GET_APPLY_CONFIG_V2, tag);
        return request(map, new CommonNetResponse<List<MenuInfoDtoEntity>>(callback) {
        });
    }

    public String getBackDriverBindCarInfo(String tag, NetCallback<BackDriverCarInfoEntity> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.PATH_BACK_DRIVER_CAR_INFO, tag);
        return request(map, new CommonNetResponse<BackDriverCarInfoEntity>(callback) {
        });
    }

    public String getCommonDriverConfig(String tag, NetCallback<DriverCommonConfigEntity> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.PATH_GET_ACCOUNT_COMMON_DRIVER_CONFIG, tag);
        return request(map, new CommonNetResponse<DriverCommonConfigEntity>(callback) {
        });
    }

    public String getDayStatistics(String beginDate, String tag, NetCallback<DayStatisticsEntity> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.ATTENDANCE_DAY, tag);
        map.put("beginDate", beginDate);
        return request(map, new CommonNetResponse<DayStatisticsEntity>(callback) {
        });
    }

    public String getDrawMarquee(String tag, NetCallback<List<MarqueeControlEntity>> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.GET_DRAW_MARQUEE, tag);
        return request(map, new CommonNetResponse<List<MarqueeControlEntity>>(callback) {
        });
    }

    public String getDriverAttendance(int year, int month, String tag, NetCallback<AttendaceCalendarEntity> callback) {
        ModelNetMap map = new ModelNetMap(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_ATTENDANCE, tag);
        map.put("year", year);
        map.put("month", month);
        return request(map, new CommonNetResponse<AttendaceCalendarEntity>(callback) {
        });
    }

    public String getDriverFaceToken(String tag, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.GET_FACE_TOKEN, tag);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String getDriverFileToken(String tag, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.GET_DRIVER_OSS_TOKEN, tag);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String getDriverLastUnreadNotice(String tag, NetCallback<NotifyEntity> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.GET_DRIVER_LAST_UNREADNOTICE, tag);
        return request(map, new CommonNetResponse<NotifyEntity>(callback) {
        });
    }

    public String getHomeIsHaveNotReadNotify(String tag, NetCallback<HomeIsHaveNotReadNotifyEntity> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.PATH_MESSAGE_QUERY_CATEGORY_NOTICE_UNREAD_NUM, tag);
        return request(map, new CommonNetResponse<HomeIsHaveNotReadNotifyEntity>(callback) {
        });
    }

    public String getIndexStatistics(String tag, NetCallback<IndexStatisticsEntity> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.STATISTIC_INDEX, tag);
        return request(map, new CommonNetResponse<IndexStatisticsEntity>(callback) {
        });
    }

    public String getInternalImgUrl(String fileUuid, String tag, NetCallback<FileInfoEntity> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.QUERY_INTERNAL_IMG_URL, tag);
        map.put("fileUuid", fileUuid);
        return request(map, new CommonNetResponse<FileInfoEntity>(callback) {
        });
    }

    public String getLaunchAd(String tag, String cityCode, NetCallback<LaunchAdEntity> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.LAUNCH_AD, tag);
        map.put("cityCode", cityCode);
        return request(map, new CommonNetResponse<LaunchAdEntity>(callback) {
        });
    }

    public String getLocationFromServer(String tag, NetCallback<ServerLocationEntity> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.GET_VECHILE_LOCATION, tag);
        return request(map, new CommonNetResponse<ServerLocationEntity>(callback) {
        });
    }

    public String getNavigationType(String tag, String cityId, NetCallback<List<PoiTypeEntity>> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.PATH_NAVIGATION_TYPE, tag);
        map.put("cityId", cityId);
        return request(map, new CommonNetResponse<List<PoiTypeEntity>>(callback) {
        });
    }

    public String getNotifyList(String tag, long upTimeNum, String uuid, int noticeType, NetCallback<PageResponse<NotifyEntity>> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.PATH_MESSAGE_GET_NOTICE_LIST, tag);
        map.put("upTimeNum", upTimeNum);
        map.put("uuid", uuid);
        map.put("noticeType", noticeType);
        return request(map, new CommonNetResponse<PageResponse<NotifyEntity>>(callback) {
        });
    }

    public String getOfflinePerformance(String tag, NetCallback<IndicatorDataV3Entity> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.PATH_GET_OFFLINE_PERFORMANCE, tag);
        return request(map, new CommonNetResponse<IndicatorDataV3Entity>(callback) {
        });
    }

    public String getOnlinePerformance(String tag, NetCallback<IndicatorDataV3Entity> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.PATH_GET_ONLINE_PERFORMANCE, tag);
        return request(map, new CommonNetResponse<IndicatorDataV3Entity>(callback) {
        });
    }

    public String getOneNewDriverOrder(String tag, NetCallback<WorkOrderEntity> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.GET_ONE_NEW_DRIVER_ORDER, tag);
        return request(map, new CommonNetResponse<WorkOrderEntity>(callback) {
        });
    }

    public String getOrderDetail(String orderId, String tag, NetCallback<FixDetailEntity> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.GET_ORDER_DETAIL, tag);
        map.put("orderId", orderId);
        return request(map, new CommonNetResponse<FixDetailEntity>(callback) {
        });
    }

    public String getResourceToken(String tag, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_RESORCE_TOKEN, tag);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String getSecurityRemain(String tag, NetCallback<SecurityRemainEntity> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.SECURITY_REMAIN, tag);
        return request(map, new CommonNetResponse<SecurityRemainEntity>(callback) {
        });
    }

    public String getSettingInfo(String tag, NetCallback<SettingInfoVO> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.PATH_GET_ACCOUNT_SETTING_INFO, tag);
        return request(map, new CommonNetResponse<SettingInfoVO>(callback) {
        });
    }

    public String getVehicleFencePosition(String fenceUuid, String tag, NetCallback<TrafficQueueFenceEntity> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.GET_VEHICLE_FENCE_POSITION, tag);
        map.put("fenceUuid", fenceUuid);
        return request(map, new CommonNetResponse<TrafficQueueFenceEntity>(callback) {
        });
    }

    public String logout(double longitude, double latitude, String tag, NetCallback<Object> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.PATH_LOGIN_OUT, tag);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        return request(map, new CommonNetResponse<Object>(callback) {
        });
    }

    public String logoutUniversal(double longitude, double latitude, String tag, NetCallback<Object> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.PATH_LOGIN_OUT_UNIVERSAL, tag);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        return request(map, new CommonNetResponse<Object>(callback) {
        });
    }

    public String maintenanceConfirmIn(String uuid, String tag, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.GET_MAINTENANCE_IN, tag);
        map.put("uuid", uuid);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String maintenanceConfirmLeave(String uuid, String tag, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.GET_MAINTENANCE_CONFIRM_LEAVE, tag);
        map.put("uuid", uuid);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String maintenanceGarage(String uuid, String tag, NetCallback<PageResponse<GarageEntity>> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.GET_MAINTENANCE_GARAGE, tag);
        map.put("uuid", uuid);
        return request(map, new CommonNetResponse<PageResponse<GarageEntity>>(callback) {
        });
    }

    public String pay(String orderNum, String tag, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.PENALTY_PAY, tag);
        map.put("orderNum", orderNum);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String payOrder(String type, String orderId, String prePayId, String tag, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.PENALTY_PAY_ORDER, tag);
        map.put("type", type);
        map.put("orderId", orderId);
        map.put("prePayId", prePayId);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String queryApplyAdvertise(String tag, NetCallback<List<AdvertiseInfoEntity>> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.GET_APPLY_QUERY_AD, tag);
        return request(map, new CommonNetResponse<List<AdvertiseInfoEntity>>(callback) {
        });
    }

    public String queryBywayOrderFareRule(String tag, NetCallback<BywayOrderFareRuleResp> callback) {
        ModelNetMap map = new ModelNetMap(UrlConfig.getSolutionCarriageApiUrl() + URLHelper.BYWAY_ORDER_FARE_RULE, tag);
        return request(map, new CommonNetResponse<BywayOrderFareRuleResp>(callback) {
        });
    }

    public String queryCommonExtraInfo(List<QueryVoiceInfoEntity> queryList, String tag, NetCallback<HashMap<String, String>> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.QUERY_COMMON_EXTRAINFO, tag);
        map.put("queryList", queryList);
        return request(map, new CommonNetResponse<HashMap<String, String>>(callback) {
        });
    }

    public String queryCompensationType(String tag, NetCallback<List<CompensationTypeEntity>> callback) {
        ModelNetMap map = new ModelNetMap(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_COMPENSATION_LEAVE_TYPE, tag);
        return request(map, new CommonNetResponse<List<CompensationTypeEntity>>(callback) {
        });
    }

    public String queryDismatchInfo(String tag, NetCallback<DismatchEntity> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.QUERY_DISMATCH_INFO, tag);
        return request(map, new CommonNetResponse<DismatchEntity>(callback) {
        });
    }

    public String queryFixTimeList(String garageId, String tag, NetCallback<PageResponse<MaintainShopTime>> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.GET_ACCIDENT_TIME_LIST, tag);
        map.put("garageId", garageId);
        return request(map, new CommonNetResponse<PageResponse<MaintainShopTime>>(callback) {
        });
    }

    public String queryShopTimeList(String garageId, String tag, NetCallback<PageResponse<MaintainShopTime>> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.GET_MAINTENANCE_TIME_LIST, tag);
        map.put("garageId", garageId);
        return request(map, new CommonNetResponse<PageResponse<MaintainShopTime>>(callback) {
        });
    }

    public String queryHomeOrderSetting(String tag, NetCallback<HomeOrderSettingEntity> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.ONLY_HOME_INFO, tag);
        return request(map, new CommonNetResponse<HomeOrderSettingEntity>(callback) {
        });
    }

    public String queryLeaveDetail(String uuid, String tag, NetCallback<LeaveDetailEntity> callback) {
        ModelNetMap map = new ModelNetMap(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_LEAVE_DETAIL, tag);
        map.put("uuid", uuid);
        return request(map, new CommonNetResponse<LeaveDetailEntity>(callback) {
        });
    }

    public String queryLeaveType(String tag, NetCallback<List<LeaveTypeEntity>> callback) {
        ModelNetMap map = new ModelNetMap(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_LEAVE_TYPE, tag);
        return request(map, new CommonNetResponse<List<LeaveTypeEntity>>(callback) {
        });
    }

    public String queryLeaves(int currPage, int pageSize, String tag, NetCallback<PageResponse<LeaveEntity>> callback) {
        ModelNetMap map = new ModelNetMap(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_QUERY_LEAVE, tag);
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        return request(map, new CommonNetResponse<PageResponse<LeaveEntity>>(callback) {
        });
    }

    public String queryNeedSignAgreements(String tag, NetCallback<DiverAgreementEntity> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.QUERY_DRIVER_LOGINED_AGREEMENT, tag);
        return request(map, new CommonNetResponse<DiverAgreementEntity>(callback) {
        });
    }

    public String queryNormalSignAgreements(String tag, NetCallback<List<DiverNormalAgreementEntity>> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.PATH_GET_DRIVER_NORMAL_PROTOCOL, tag);
        return request(map, new CommonNetResponse<List<DiverNormalAgreementEntity>>(callback) {
        });
    }

    public String queryOrderDetection(String tag, NetCallback<List<OrderDetectionEntity>> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.QUERY_ORDER_DETECTION, tag);
        return request(map, new CommonNetResponse<List<OrderDetectionEntity>>(callback) {
        });
    }

    public String queryPreorderPoolOrder(String tag, double latitude, double longitude, int type, NetCallback<List<PreOrderEntity>> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.QUERY_PREORDER_POOL_ORDER, tag);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("type", type);
        return request(map, new CommonNetResponse<List<PreOrderEntity>>(callback) {
        });
    }

    public String queryMaintainRecord(int currPage, int pageSize, String tag, NetCallback<PageResponse<MaintenanceEntity>> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.GET_MAINTENANCE_LIST, tag);
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        return request(map, new CommonNetResponse<PageResponse<MaintenanceEntity>>(callback) {
        });
    }

    public String getMaintainRecordDetail(String orderId, String tag, NetCallback<MaintenanceEntity> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.GET_MAINTENANCE_DETAIL, tag);
        map.put("orderId", orderId);
        return request(map, new CommonNetResponse<MaintenanceEntity>(callback) {
        });
    }

    public String marryRuleByVin(String vin, String tag, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.MARRY_RULE_BY_VIN, tag);
        map.put("vin", vin);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String queryOrderByDriver(int currPage, int pageSize, String tag, NetCallback<PageResponse<FixDetailEntity>> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.QUERY_ORDER_DRIVER, tag);
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        return request(map, new CommonNetResponse<PageResponse<FixDetailEntity>>(callback) {
        });
    }

    public String queryPayInfo(String orderNum, String tag, NetCallback<List<FixChargeEntity>> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.QUERY_PAY_INFO, tag);
        map.put("orderNum", orderNum);
        return request(map, new CommonNetResponse<List<FixChargeEntity>>(callback) {
        });
    }

    public String queryRecordByDriver(int currPage, int pageSize, String tag, NetCallback<PageResponse<ReportAccidentEntity>> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.QUERY_RECORD_DRIVER, tag);
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        return request(map, new CommonNetResponse<PageResponse<ReportAccidentEntity>>(callback) {
        });
    }

    public String queryResetDetail(String applyId, String tag, NetCallback<RestDetailEntity> callback) {
        ModelNetMap map = new ModelNetMap(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_RESET_DETAIL, tag);
        map.put("applyId", applyId);
        return request(map, new CommonNetResponse<RestDetailEntity>(callback) {
        });
    }

    public String queryResets(int currPage, int pageSize, String tag, NetCallback<PageResponse<ResetApplyListEntity>> callback) {
        ModelNetMap map = new ModelNetMap(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_RESET_LIST, tag);
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        return request(map, new CommonNetResponse<PageResponse<ResetApplyListEntity>>(callback) {
        });
    }

    public String querySupplementLeaveDetail(String uuid, String tag, NetCallback<SupplementLeaveDetailEntity> callback) {
        ModelNetMap map = new ModelNetMap(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_SUPPLEMENT_LEAVE_DETAIL, tag);
        map.put("uuid", uuid);
        return request(map, new CommonNetResponse<SupplementLeaveDetailEntity>(callback) {
        });
    }

    public String querySupplementLeaveType(String tag, NetCallback<List<SupplementLeaveTypeEntity>> callback) {
        ModelNetMap map = new ModelNetMap(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_SUPPLEMENT_LEAVE_TYPE, tag);
        return request(map, new CommonNetResponse<List<SupplementLeaveTypeEntity>>(callback) {
        });
    }

    public String querySupplementLeaves(int currPage, int pageSize, String tag, NetCallback<PageResponse<SupplementLeaveEntity>> callback) {
        ModelNetMap map = new ModelNetMap(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_QUERY_SUPPLEMENT_LEAVE, tag);
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        return request(map, new CommonNetResponse<PageResponse<SupplementLeaveEntity>>(callback) {
        });
    }

    public String queryTimeCompensationDetail(String uuid, String tag, NetCallback<TimeCompensationDetailEntity> callback) {
        ModelNetMap map = new ModelNetMap(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_COMPENSATION_DETAIL, tag);
        map.put("uuid", uuid);
        return request(map, new CommonNetResponse<TimeCompensationDetailEntity>(callback) {
        });
    }

    public String queryTimeCompensations(int currPage, int pageSize, String tag, NetCallback<PageResponse<TimeCompensationEntity>> callback) {
        ModelNetMap map = new ModelNetMap(UrlConfig.getResourceDriverAppApiUrl() + URLHelper.GET_DRIVER_QUERY_COMPENSATION, tag);
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        return request(map, new CommonNetResponse<PageResponse<TimeCompensationEntity>>(callback) {
        });
    }

    public String queryWorkOnException(String tag, NetCallback<WorkOnVerifyEntity> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.WORK_ON_EXCEPTION, tag);
        return request(map, new CommonNetResponse<WorkOnVerifyEntity>(callback) {
        });
    }

    public String queryWorkStatus(String tag, NetCallback<WorkStatusEntity> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.PATH_QUERY_WORK_STATUS, tag);
        return request(map, new CommonNetResponse<WorkStatusEntity>(callback) {
        });
    }

    public String quickWorkOn(String tag, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.PATH_WORK_ON_QUICK, tag);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String reportFaceSpotCheck(String tag, String uuid, String timestamp, String eventNo, String eventValue, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.FACE_SPOT_CHECK, tag);
        map.put("uuid", uuid);
        map.put("timestamp", timestamp);
        map.put("eventNo", eventNo);
        map.put("eventValue", eventValue);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String reportSecurityEvent(String eventCode, String describe, String orderUuid, double speed, int eventType, String tag, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.REPORT_SAFE_EVENT, tag);
        map.put("eventCode", eventCode);
        map.put("describe", describe);
        map.put("orderUuid", orderUuid);
        map.put("speed", speed);
        map.put("eventType", eventType);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String reqLoginV4(String loginToken, String loginLine, String tag, NetCallback<LoginInfoEntity> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.PATH_LOGIN_ONE_KEY, tag);
        map.put("loginToken", loginToken);
        map.put("loginLine", loginLine);
        return request(map, new CommonNetResponse<LoginInfoEntity>(callback) {
        });
    }

    public String sendAppEvent(String tag, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.DRIVER_APP_EVENT, tag);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String setNoticeReadStatus(String uuid, String noticeType, String tag, NetCallback<Object> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.PATH_MESSAGE_HAVE_READ, tag);
        map.put("uuid", uuid);
        map.put("noticeType", noticeType);
        return request(map, new CommonNetResponse<Object>(callback) {
        });
    }

    public String signAgreements(String agreementUuids, String tag, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.SIGN_AGREEMENT, tag);
        map.put("agreementUuids", agreementUuids);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String useEquityCard(int equityCardId, String tag, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.PATH_USE_PRI_CARD, tag);
        map.put("equityCardId", equityCardId);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String workOff(String tag, NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.PATH_WORK_OFF, tag);
        return request(map, new CommonNetResponse<String>(callback) {
        });
    }

    public String workOn(String tag, NetCallback<WorkOnEntity> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.PATH_WORK_ON, tag);
        return request(map, new CommonNetResponse<WorkOnEntity>(callback) {
        });
    }

    public String workOnVerify(String tag, NetCallback<WorkOnVerifyEntity> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.WORK_ON_VERIFY, tag);
        return request(map, new CommonNetResponse<WorkOnVerifyEntity>(callback) {
        });
    }

    private <T> String request(ModelNetMap map, DownloadListener<T> listener) {
        return NetProvider.Default.getClient().request(map, listener);
    }
}
