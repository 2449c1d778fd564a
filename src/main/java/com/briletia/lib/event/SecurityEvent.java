/*
 * Security-module event whose action codes cover QR and face spot checks, safety and fire alerts,
 * lost-item assignment and order safety cards. Two nested entities read the event's obj1 payload
 * in different shapes. FaceSpotCheckEntity expects a SocketData and uses its content string, while
 * OrderSecurityEntity expects the String itself. Both static parse helpers return null rather than
 * throwing when the payload type does not match or GsonUtils.b raises JsonSyntaxException, so
 * callers must null-check.
 */
package com.briletia.lib.event;

import com.google.gson.JsonSyntaxException;
import com.briletia.lib.socket.SocketData;
import com.briletia.lib.utils.gson.GsonUtils;

/**
 * 安全模块-事件类.
 */
public class SecurityEvent extends BaseEvent {

    /**
     * 扫码核查结果
     */
    public static final int QRCODE_SPOT_CHECK_RESULT = 1001;

    /**
     * 人脸核查失败
     */
    public static final int FACE_SPOT_CHECK_FAILED = 1002;

    /**
     * 车主扫描乘客二维码/脸核
     */
    public static final int DRIVER_QRCODE_SPOT_CHECK = 7103;

    /**
     * 人脸拍照核查
     */
    public static final int DRIVER_FACE_SPOT_CHECK = 7006;

    /**
     * 安全告警
     */
    public static final int SECURITY_ALERT = 7007;

    /**
     * 火警提醒 - 小鸽勿扰
     */
    public static final int NO_PASSAGE  = 7105;

    /**
     * 乘客丢失物品分配提醒
     */
    public static final int PASSENGER_LOST_THING = 7009;

    /**
     * 订单安全卡片
     */
    public static final int SECURITY_ORDER_INFO = 7200;

    /**
     * Delegates with a null payload, so both parse helpers return null for events built this way.
     */
    public SecurityEvent(int action){
        this(action,null);
    }

    public SecurityEvent(int action, Object obj1) {
        super(action,obj1);

    }

    public static class FaceSpotCheckEntity {
        public boolean canDelay;
        public String taskId;
        public String title;
        public String content;

        public boolean isCanDelay() {
            return canDelay;
        }

        public void setCanDelay(boolean canDelay) {
            this.canDelay = canDelay;
        }

        public String getContent() {
            return content;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static FaceSpotCheckEntity parse(SecurityEvent e) {
            FaceSpotCheckEntity entity = null;
            try {
                // The instanceof test also rejects a null obj1, so a missing payload yields null
                // without reaching GsonUtils.b.
                entity = (e.obj1 instanceof SocketData)
                        ? GsonUtils.b(((SocketData) e.obj1).content, FaceSpotCheckEntity.class)
                        : null;
            } catch (JsonSyntaxException ignored) {
            }
            return entity;
        }
    }

    /**
     * 处理火警提醒: title：标题 secType： 文案分类 countdownTime：告警倒计时 report：告警上报视频按钮文案
     * rightLabel：已送达按钮文案 report及rightLabel必须同时存在 其中一项为null时只显示一个按钮
     */
    public static class OrderSecurityEntity{
        public String title;
        public String secType;
        public int countdownTime;
        public String report;
        public String rightLabel;
        public String leftLabel;

        public static OrderSecurityEntity parse(SecurityEvent e) {
            OrderSecurityEntity entity = null;
            try {
                // Unlike FaceSpotCheckEntity, the string must be obj1 itself; a SocketData payload
                // makes this return null.
                entity = (e.obj1 instanceof String)
                        ? GsonUtils.b((String) e.obj1, OrderSecurityEntity.class)
                        : null;
            } catch (JsonSyntaxException ignored) {
            }
            return entity;
        }
    }
}
