/*
 * Holds one pushed order message as public fields, plus helpers that derive values from them.
 * getServiceFlowType and getTypeTime fall back to 1 when no order is attached. isDefaultGrab
 * combines defaultAcceptTag and dispatchTag into a single yes/no. grabOrderCountdownTime starts at
 * -1, and remakeGrabOrderCountdownTime sets it back to -1.
 */
package com.briletia.lib.socket;

import com.briletia.lib.data.PopUpPromptEntity;
import com.briletia.lib.data.config.SocketTTSConfig;
import com.briletia.lib.data.entity.StudyTaskEntity;
import com.briletia.lib.data.push.OrderDetailPushEntity;

/**
 * 订单推送
 */
public class SocketData {
    /**
     * 推送类型 0:订单推送, 1:订单取消,2:开始导航
     */
    public int type;
    /**
     * 推送的动作指令
     */
    public String action;
    /**
     * 唯一标示
     */
    public String messageId;
    /**
     * 强制抢单状态     1不可抢单  0可抢单 3可抢
     */
    public int mode;
    public String title;
    /**
     * 消息内容
     */
    public String content;
    /**
     * 乘客名
     */
    public String passengerShowName;
    /**
     * 乘客电话后4位
     */
    public String passengerLastFourNumber;
    /**
     * 乘客ID
     */
    public String passengerId;
    /**
     * 乘客uuid
     */
    public String passengerUuid;
    /**
     * 1-租赁车队 2-共享车队
     */
    public int typeSelf = 1;
    /**
     * 附近乘客ID
     */
    public String fenceUuid;
    /**
     * 行程规程
     */
    public String report;
    /**
     * 订单UUID
     */
    public String orderUuid;
    /**
     * May be null, in which case getServiceFlowType and getTypeTime both return 1.
     */
    public OrderDetailPushEntity order;
    /**
     * 	0 学生和乘客距离在限定距离内允许点击骑手提醒
     * 	1 学生和乘客距离在限定距离外不允许点击骑手提醒
     * */
    public int seq;

    /**
     * 	是否是返程接学生的接单
     * 	0 - 正常
     *  1 - 是返程接学生的接单
     * */
    public int way;

    /**
     * 	推送播报时长，单位为毫秒，30000，则表示播放30秒
     * 	-1，表示全部播放完
     * */
    public int broadcastType;


    /**
     * 	确认接学生需要额外的变化，例如电话外呼、弹框提示等
     * {"type":0,"phoneCallType":1,"desensitization":1,"popup":0,"alertTip":"今日该学生已接收签收电子卡，请确认已接上学生，再点击我已接到学生，否则钱款无误哦","alertType":1,"notice":0}
     * */
    public String extendDetail;


    /**
     *语音播报配置相关类
     */
    public SocketTTSConfig voiceConfig;

    public float distance;  //司机当前距离

    public float originDist; //司机距离起点

    public long eta;

    public String dispatchId; //调度时候用

    public int dispatchTag; //调度是否可以接单

    /**
     * 默认抢单 1 默认接单, 0 默认拒单, -1 普通强派，需要点击,
     * 服务端对于推送的指令确认功能 0拒绝，1接受， 2抢单界面退出 3:立即抢单 4：稍后抢单
     */
    public int defaultAcceptTag;

    public int opCode;

    /**
     * 嘉义环线开关， 1：打开该功能；0或者不传：关闭该功能
     */
    public int isRailOrder;

    /**
     * 是否是预约转即时单，单子上显示小车图标。0默认，1预约转即时
     */
    public int isAppointRelay;

    /**
     * 小学生校车typeTime=101伪预约单带有该字段：1返回学校；0:去接学生；
     */
    public StudyTaskEntity schoolTask;

    /**
     * 环线推送，当0时，就不需要有抢单倒计时弹框
     */
    public int railFenceShortOrder;

    /**
     * 是否是回家订单 0默认，1回家订单
     */
    public int isReturnHomeOrder;



    public String url;

    public String mainOrderUuid;

    public int  serviceModel;

    /*
     * 	Default: 10
     * 	单位；s,-1表示不倒计时
     * */
    public int countdownSeconds = 10;

    /**
     * 1 选中拒绝，0 选中接受
     */
    public int defaultOption = 0;

    /**
     * 推送弹窗的extend中获取
     */
    public PopUpPromptEntity popupPromptExtend;


    /**
     * Its starting value, -1, is the same value that remakeGrabOrderCountdownTime writes back.
     */
    public int grabOrderCountdownTime = -1;

    public void remakeGrabOrderCountdownTime() {
        grabOrderCountdownTime = -1;
    }

    /**
     * Returns order.serviceFlowType, or 1 when order is null. An attached order whose field is 0
     * yields 0, not the fallback.
     */
    public int getServiceFlowType(){
        int type = 1;
        if (order != null){
            type = order.serviceFlowType;
        }
        return  type;
    }

    /**
     * Same rule as getServiceFlowType, reading order.typeTimeNew. Example: with no order it
     * returns 1, and with an order whose typeTimeNew is 101 it returns 101.
     */
    public int getTypeTime() {
        int typeTime = 1;
        if (order != null) {
            typeTime = order.typeTimeNew;
        }
        return  typeTime;
    }

    /**
     * Only tags 1 and 0 can give true. Tag 1 is always true. Tag 0 depends on dispatchTag:
     * dispatchTag 5 gives true and dispatchTag 2 gives false. Tag -1 and every other value match
     * no case and return false.
     */
    public boolean isDefaultGrab() {
        boolean isDefaultGrab = false;
        switch (defaultAcceptTag) {
            case 1: //1 默认接单
                isDefaultGrab = true;
                break;
            case 0: //0 由调度标记决定
                isDefaultGrab = dispatchTag == 1 || dispatchTag == 5; //5 机场强派-需要点击
                break;
        }
        return isDefaultGrab;
    }
}
