/*
 * Builds analytics events and passes them to the SDKReport component from the shared
 * NavigatorContext's BizContext. Native events arrive through onReportEvent. Java code instead
 * builds a ReportRequest with one of the static factories and calls send(), which goes through the
 * singleton's doReport. Both paths add the common parameters stored by setAppInfo and a current
 * timestamp, so setAppInfo should run first or those keys are left out. When no BizContext is
 * available, the event is dropped without a log line.
 */
package com.tencent.navix.core.common.reporter;

import com.tencent.gaya.foundation.api.comps.monitor.ReportData;
import com.tencent.gaya.foundation.api.comps.monitor.SDKReport;
import com.tencent.gaya.framework.BizContext;
import com.tencent.navix.core.NavigatorContext;
import com.tencent.navix.core.common.jce.navcore.AppInfo;
import com.tencent.navix.core.common.jce.navcore.JCReportEvent;
import com.tencent.navix.core.common.jce.navcore.LogEvent;
import com.tencent.navix.core.util.NavLog;

import java.util.HashMap;
import java.util.Map;

public class EventReporter implements ReportEventListener {
    /**
     * Created eagerly; ReportRequest.send always reports through this instance, so the common
     * params set on it apply to every request.
     */
    private static final EventReporter instance = new EventReporter();

    public static EventReporter getInstance() {
        return instance;
    }

    /**
     * Filled only by setAppInfo and read on every report; it stays empty until then.
     */
    private final Map<String, String> commonParams = new HashMap<>();

    @Override
    public void onReportEvent(JCReportEvent event) {
        BizContext bizContext = NavigatorContext.share().getBizContext();
        if (bizContext != null) {
            SDKReport report = bizContext.getComponent(SDKReport.class);
            // An event_type_ of 1 marks the event realtime, and any other value sends it as a
            // normal event; the event's own params are added first, then the common params, then
            // the timestamp.
            ReportData.Builder builder = ReportData.Companion.newBuilder()
                    .code(event.code_)
                    .type(ReportData.Type.Event)
                    .realtime(event.event_type_ == 1);
            if (event.params_ != null) {
                for (Map.Entry<String, String> param : event.params_.entrySet()) {
                    builder.params(param.getKey(), param.getValue());
                }
            }
            for (Map.Entry<String, String> param : commonParams.entrySet()) {
                builder.params(param.getKey(), param.getValue());
            }
            builder.params("timestamp", "" + System.currentTimeMillis());
            ReportData reportData = builder.build();
            report.report(reportData);


            NavLog.d(LogEvent.Reporter, "Send to Beacon success : [" + reportData.code() + "]" + reportData.params());
        }
    }


    /**
     * Each argument becomes a string parameter, and stage travels under "ext"; for example,
     * success 1 and timeCost 350 give success="1" and timeCost="350".
     */
    public static ReportRequest keyCheckingReport(int success, int timeout, int err, int status, long timeCost, String stage, int car, int truck) {
        return new ReportRequest(ReportData.Companion.newBuilder()
                .code("naviKeyChecking")
                .params("success", "" + success)
                .params("errorCode", "" + err)
                .params("timeOut", "" + timeout)
                .params("statusCode", "" + status)
                .params("timeCost", "" + timeCost)
                .params("ext", stage)
                .params("car", "" + car)
                .params("truck", "" + truck)
                .build());
    }

    /**
     * agreedPrivacy is "1" when privacy is true and "0" otherwise.
     */
    public static ReportRequest initReport(boolean privacy) {
        return new ReportRequest(ReportData.Companion.newBuilder()
                .code("naviInit")
                .params("agreedPrivacy", privacy ? "1" : "0")
                .build());
    }

    /**
     * The second argument is sent under the key "sessionID" and info under "ext"; CrashReporter
     * passes an empty string as the second argument and the stack text as info.
     */
    public static ReportRequest userActionReport(String action, String gpsType, String info) {
        return new ReportRequest(
                ReportData.Companion.newBuilder()
                        .code("naviUserAction")
                        .params("action", action)
                        .params("sessionID", gpsType)
                        .params("ext", info)
                        .build()
        );

    }


    /**
     * rt is downloadTime minus uploadTime, so uploadTime 1000 and downloadTime 1250 give rt "250";
     * biz_type is always "loc_nf".
     */
    public static ReportRequest networkFlowReport(long up, long dw, long uploadTime, long downloadTime, int err, String urlNoParams) {
        return new ReportRequest(ReportData.Companion.newBuilder()
                .code("cm_nf")
                .params("up", up + "")
                .params("dw", dw + "")
                .params("rt", (downloadTime - uploadTime) + "")
                .params("up_time", uploadTime + "")
                .params("dw_time", downloadTime + "")
                .params("biz_type", "loc_nf")
                .params("url", urlNoParams)
                .params("err", err + "")
                .build()
        );

    }



    /**
     * Unlike onReportEvent, this writes into the params map of data that is already built; data
     * that already carries an apiKey is sent as it is, with no common params and no fresh
     * timestamp.
     */
    private void doReport(ReportData data) {
        BizContext bizContext = NavigatorContext.share().getBizContext();
        if (bizContext != null) {
            SDKReport report = bizContext.getComponent(SDKReport.class);
            if (!data.params().containsKey("apiKey")) {
                // 使用通用参数填充
                for (Map.Entry<String, String> param : commonParams.entrySet()) {
                    data.params().put(param.getKey(), param.getValue());
                }
                data.params().put("timestamp", "" + System.currentTimeMillis());
            }
            report.report(data);
            NavLog.d(LogEvent.Reporter, "Send to Beacon success : [" + data.code() + "]" + data.params());
        }

    }

    /**
     * Stores the developer key under both apiKey and nav_cm_key, and the device id under both
     * deviceID and nav_uid; calling it again overwrites the earlier values.
     */
    public void setAppInfo(AppInfo appInfo) {
        commonParams.put("apiKey", appInfo.getDeveloper_key_());
        commonParams.put("osPlatform", "2");
        commonParams.put("deviceID", appInfo.getDevice_id_());
        commonParams.put("nav_cm_key", appInfo.getDeveloper_key_());
        commonParams.put("nav_cm_ver", appInfo.getSdk_ver_());
        commonParams.put("nav_uid", appInfo.getDevice_id_());
    }


    /**
     * Holds ReportData that is built now so it can be sent later; send() goes through the
     * singleton's doReport.
     */
    public static class ReportRequest {
        public final ReportData data;

        public ReportRequest(ReportData data) {
            this.data = data;
        }

        public void send() {
            getInstance().doReport(data);
        }
    }

}
