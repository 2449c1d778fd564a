package com.briletia.lib.data.security;

import com.briletia.lib.config.URLHelper;
import com.briletia.lib.data.CommonNetResponse;
import com.briletia.lib.data.entity.RecentTaskEntity;
import com.briletia.lib.network.NetCallback;
import com.melberen.network.NetProvider;
import com.melberen.network.common.ModelNetMap;

/**
 * The safety back end: the face spot-check task (latest, start, complete, forced offline) and the
 * answer to a fatigue warning. It keeps no state of its own.
 */
public class SecurityRepository {

    /** The driver's latest spot-check task; flag 1 asks for the one just finished. */
    public String getRecentTask(String tag, int flag, NetCallback<RecentTaskEntity> callback) {
        ModelNetMap map = new ModelNetMap(URLHelper.GET_RECENT_TASK, tag);
        map.put("flag", flag);
        return request(map, new CommonNetResponse<RecentTaskEntity>(callback) {
        });
    }

    public String startTask(String tag, NetCallback<String> callback) {
        return request(new ModelNetMap(URLHelper.TASK_START, tag), new CommonNetResponse<String>(callback) {
        });
    }

    public String completeTask(String tag, NetCallback<String> callback) {
        return request(new ModelNetMap(URLHelper.TASK_COMPLETE, tag), new CommonNetResponse<String>(callback) {
        });
    }

    /** Tells the back end the driver is taken offline for a failed spot check. */
    public String noticeForceOutLine(String tag, NetCallback<String> callback) {
        return request(new ModelNetMap(URLHelper.NOTICE_FORCE_OUTLINE, tag), new CommonNetResponse<String>(callback) {
        });
    }

    /** Answers a fatigue warning of the given type, sent at tk, answered at time; nothing waits for the reply. */
    public String securityWarningCallback(int type, long tk, long time, String tag) {
        ModelNetMap map = new ModelNetMap(URLHelper.SECURITY_ALERT_CALLBACK, tag);
        map.put("type", type);
        map.put("tk", tk);
        map.put("time", time);
        return request(map, new CommonNetResponse<String>(null) {
        });
    }

    private static String request(ModelNetMap map, CommonNetResponse<?> listener) {
        return NetProvider.Default.getClient().request(map, listener);
    }
}
