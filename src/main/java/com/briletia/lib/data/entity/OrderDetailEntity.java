/*
 * Holds one ride order's details as mutable public fields and offers status, product and label
 * checks over them. Route points live in the origin and destination fields plus the passingPoint
 * list. Getters such as getDestArriveLat prefer the arrival point and fall back to the display
 * point. Push and boarding updates (changeRouteDest, changeRouteOrigin, updateDestInfo) overwrite
 * those fields in place. The object crosses Android Parcel boundaries through writeToParcel and
 * the Parcel constructor, which must read the fields in exactly the order they are written. clone
 * gives a shallow copy, so lists and nested entities stay shared between copies.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.storage.CollectionUtils;

import com.briletia.lib.data.push.OrderDetailPushEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrderDetailEntity implements Parcelable,Cloneable {

    /**
     * Not written to the Parcel, so an unparceled copy has this field null.
     */
    public AircraftBeanEntity aircraftBean;

    /**
     * getMapType returns 3 only when this is 3 and returns 2 for any other value, including 1.
     */
    public int mapType = 2;// 地图类型 1:google地图2：高德地图3：强制用高德地图

    public String orderUuid;//订单id
    /**
     * getSCTXId returns this id instead of orderUuid whenever it is non-empty.
     */
    public String decidedSegmentId; //航班（火车）订单，用于订单的恢复和订单的抢单
    public String routeNo;//行程唯一标识
    /**
     * The status predicates below test this against fixed codes. changeRouteDest sets it to 320
     * when its isDepart argument is true.
     */
    public int subStatus;//订单子状态
    public int status;//订单主状态
    public String passengerUuid;//乘客uuid
    public int typeSelf; //行程类型

    /**
     * getPassengerMobileTail reads the trailing four digits from this value, and
     * updatePassengerMobile rewrites it as the tail prefix plus a mobile number.
     */
    public String actualShowName; // 显示的乘机人姓名或乘客手机号
    public String passengerShowName; // 保持字段

    public String originAddress;// 上车地址或起点名称
    public double originLng;// 起点经度
    public double originLat;// 起点纬度
    public String originPoiId;// 起点poi id
    /**
     * An arrival coordinate of exactly 0 marks the arrival point as unset, and the arrive getters
     * then return originLng and originLat instead.
     */
    public double originArriveLng;// 起点到达点经度
    public double originArriveLat;// 起点到达点纬度
    public String destAddress;// 终点名称
    public double destLng;// 终点经度
    public double destLat;// 终点纬度
    public String destPoiId;// 终点poi id
    public double destArriveLng; //终点到达点经度
    public double destArriveLat; //终点到达点纬度

    /**
     * This can be null, either from the Parcel or after a route update copies another entity's
     * list. waypointCount and allPassPointsArrived treat null as no waypoints. Route updates
     * replace the reference rather than copying the elements.
     */
    public List<PassingPointsEntity> passingPoint; // 途经点列表

    public long driReceiveTime; //预约接单的时间，派单时间，新增字段
    public long arriveTime; // 预计到达时间/用车时间
    public long driverArriveTime;// 司机到达时间
    public long deparTime; //开车上路时间
    public int expandBizLine;//外部产品线(业务线),12:gt代驾 13:顺风车订单 30:叮当车 20:巴士合乘
    public int source;//订单来源
    public int typeTime; // 1：实时用车 2：预约用车
    public int typeTrip; // 行程大类类型
    public int productLine; // 行程子类型
    public int processStatus;//子状态细分
    public int vehicleLevel;//车型标签 1:新能源;
    public int typeModule; //产品线
    public String wrapName; // 产品线展示文案
    public int limitStopFlag;// 是否已限制停止导航 1 勾选已限制，0 未勾选
    public int limitStopSecond;// 超过多少秒需要勾选已限制停止导航，默认50秒
    public PointGuideEntity pointGuideInfoResDto;//路线引导点信息
    public int imShow = 1; //客服入口控制标识

    public int thirdFrom;  //该字段已无效
    public double planFare;// 整体计划费用
    public double planTrip;// 整体计划行驶里程
    public int planDuration;// 整体正常等待时长
    public boolean callDriverFlag = true;//实时用车->乘客手机是否显示司机号码；乘客未接单是false，不展示司机号码
    public int fareMethod = 1;//运营方式:(1-直营，2-加盟)
    public TaskTargetTimeInfo taskTargetTime;//任务目标时间信息
    /**
     * Tested by a plain substring search, so a code such as 806 also matches when it appears
     * inside a longer code in the string.
     */
    public String labels; //订单标签
    public int routeTimeSubtype = 0;//行程类型 0 实时用车 1 预定用车
    public int payType = 1; //支付模式

    public double customerOrderPrice = 0;//秒结金额
    public boolean showConfirmServicePop ;// 是否展示弹框
    /**
     * Only 0 lets isNeedQueryShortMerit return true. isRailOrder uses the labels string instead,
     * so the two checks are independent of each other.
     */
    public int railOrderTag = 2;// 是否火车票订单,0:是, >0：否，化名订单
    public boolean verifyPassengerTails;//是否校验手机号尾号
    public String orderTitle;//订单标题
    public int driverEvaluateStatus; //司机评价乘客状态 0:未评价 1:已评价
    public int seatNum = 1;//下单乘坐人数
    public String virtualNumber;//虚拟号码
    public double remoteDispatchFare;//异地接单的合理费用
    public int useRemoteDispatch ;//1 为异地接单，0为非异地接单
    public int carpoolVersion = 0; //0 老乘客端，1 中转版本乘客端，2 顺风车 ，3 代人送
    /**
     * Not written to the Parcel, so it is 0 after unparceling. formatShowName treats 0 like any
     * value other than 2 and so keeps masking in subStatus 220.
     */
    public int needVerifyPsgNum = 0;//是否需要确认乘客人数(1:乘车人跟订单人不是同一个需要验证;2:乘车人跟订单人不是同一个不需要验证)
    public int canReassign;      //是否可以补发，1：可以
    public List<String> detailPageLabels; // 详情页订单标签列表
    public RestitutionInfo restitutionInfo;//赔付信息
    public OrderJudgementEntity judgementInfo; //实时解析信息
    public int dispatchTag; //0：非储备池订单；1：储备池订单


    /**
     * Used when fields are filled in one by one. The field initializers above supply defaults such
     * as mapType 2 and seatNum 1.
     */
    public OrderDetailEntity() {
    }

    /**
     * Returns false as soon as any waypoint has status 1, and true otherwise. A null or empty list
     * counts as all arrived.
     */
    public boolean allPassPointsArrived() {
        boolean arrived = true;
        if (null != passingPoint && !passingPoint.isEmpty()) {
            for (PassingPointsEntity passingPoint : this.passingPoint) {
                if (passingPoint.status == 1) {
                    arrived = false;
                    break;
                }
            }
            return arrived;
        }
        return true;
    }


    /**
     * 整合订单起点，途经点，终点的信息字符串
     */
    public String buildOrderInfo() {
        // Builds one line of text covering the origin, each non-null waypoint and then the
        // destination, each with its display point, arrival point, address and poi id. Numbering
        // follows the list index, so a list [a, null, b] produces waypoints 1 and 3.
        StringBuilder sb = new StringBuilder();
        sb.append("起点:");
        sb.append("显示点=(" + originLng + "," + originLat + "),");
        sb.append("到达点=(" + originArriveLng + "," + originArriveLat + "),");
        sb.append("地址=" + originAddress + ",poiId=" + originPoiId + ". ");
        if (CollectionUtils.isNotEmpty(passingPoint)) {
            for (int i = 0; i < passingPoint.size(); i++) {
                PassingPointsEntity pp = passingPoint.get(i);
                if (pp != null) {
                    sb.append("途经点" + (i + 1) + ":");
                    sb.append("显示点=(" + pp.lon + "," + pp.lat + "),");
                    sb.append("到达点=(" + pp.arriveLng + "," + pp.arriveLat + "),");
                    sb.append("地址=" + pp.address + ",poiId=" + pp.poiId + ". ");
                }
            }
        }
        sb.append("终点:");
        sb.append("显示点=(" + destLng + "," + destLat + "),");
        sb.append("到达点=(" + destArriveLng + "," + destArriveLat + "),");
        sb.append("地址=" + destAddress + ",poiId=" + destPoiId + ".");

        return sb.toString();
    }


    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor below.
     */
    public static final Creator<OrderDetailEntity> CREATOR = new Creator<OrderDetailEntity>() {
        @Override
        public OrderDetailEntity createFromParcel(Parcel source) {
            return new OrderDetailEntity(source);
        }

        @Override
        public OrderDetailEntity[] newArray(int size) {
            return new OrderDetailEntity[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side but not the other shifts every later read. Field initializers
     * run first, and the written values then overwrite those defaults.
     */
    public OrderDetailEntity(Parcel source) {
        this.mapType = source.readInt();
        orderUuid = source.readString();
        decidedSegmentId = source.readString();
        routeNo = source.readString();
        subStatus = source.readInt();
        status = source.readInt();
        passengerUuid = source.readString();
        typeSelf = source.readInt();

        actualShowName = source.readString();
        passengerShowName = source.readString();

        originAddress = source.readString();
        originLng = source.readDouble();
        originLat = source.readDouble();
        originPoiId = source.readString();
        originArriveLng = source.readDouble();
        originArriveLat = source.readDouble();
        destAddress = source.readString();
        destLng = source.readDouble();
        destLat = source.readDouble();
        destPoiId = source.readString();
        destArriveLng = source.readDouble();
        destArriveLat = source.readDouble();

        // Returns null when a null list was written, so passingPoint can still be null here.
        passingPoint = source.createTypedArrayList(PassingPointsEntity.CREATOR);

        driReceiveTime = source.readLong();
        arriveTime = source.readLong();
        driverArriveTime = source.readLong();
        deparTime = source.readLong();
        expandBizLine = source.readInt();
        this.source = source.readInt();
        typeTime = source.readInt();
        typeTrip = source.readInt();
        productLine = source.readInt();
        processStatus = source.readInt();
        vehicleLevel = source.readInt();
        typeModule = source.readInt();
        wrapName = source.readString();
        limitStopFlag = source.readInt();
        limitStopSecond = source.readInt();
        // Nested Parcelables need their class loader to be read back, and a null written value
        // reads back as null.
        pointGuideInfoResDto = source.readParcelable(PointGuideEntity.class.getClassLoader());
        imShow = source.readInt();
        thirdFrom = source.readInt();
        planFare = source.readDouble();
        planTrip = source.readDouble();
        planDuration = source.readInt();
        // Booleans travel as a single byte, 1 for true and 0 for false.
        callDriverFlag = source.readByte() != 0;
        fareMethod = source.readInt();
        labels = source.readString();
        routeTimeSubtype = source.readInt();
        customerOrderPrice = source.readDouble();
        railOrderTag = source.readInt();
        verifyPassengerTails = source.readByte() != 0;
        orderTitle = source.readString();
        driverEvaluateStatus = source.readInt();
        virtualNumber = source.readString();
        seatNum = source.readInt();
        remoteDispatchFare = source.readDouble();
        useRemoteDispatch = source.readInt();
        carpoolVersion = source.readInt();
        canReassign = source.readInt();
        dispatchTag = source.readInt();
        // A fresh list is assigned before readList fills it, so this field is non-null after
        // unparceling.
        detailPageLabels = new ArrayList<>();
        source.readList(detailPageLabels, String.class.getClassLoader());
        payType = source.readInt();
        showConfirmServicePop = source.readByte()==0?false:true;
        restitutionInfo = source.readParcelable(RestitutionInfo.class.getClassLoader());
        judgementInfo = source.readParcelable(OrderJudgementEntity.class.getClassLoader());
        taskTargetTime = source.readParcelable(TaskTargetTimeInfo.class.getClassLoader());
    }

    /**
     * 判断双重派发状态
     *
     * @return boolean 是否双重派发
     */
    public boolean isReassignBeing() {
        // Delegates to the static form, so callers that hold only the raw codes get the same rule.
        return isReassignBeing(this.subStatus, this.processStatus);
    }

    /**
     * True when either subStatus is 2010 or processStatus is 1; one condition is enough.
     */
    public static boolean isReassignBeing(int subStatus, int processStatus) {
        return subStatus == 2010 || processStatus == 1;
    }

    public boolean isPendingOrder() {
        // Main status 1 counts as pending except when subStatus is 100.
        return status == 1 && subStatus != 100;
    }

    public boolean isConfirmFareState() {
        return subStatus == 400;
    }

    public boolean isOriginArriveValid() {
        // A value of exactly 0 on either axis makes the whole arrival point invalid. For example,
        // lng 0 with lat 30.5 is invalid.
        return originArriveLng != 0 && originArriveLat != 0;
    }

    public boolean isDestArriveValid() {
        return destArriveLng != 0 && destArriveLat != 0;
    }

    /**
     * 判断是否是自动模式订单
     * @return true：自动模式订单
     */
    public boolean isAutomaticOrder() {
        return typeModule == 7;
    }

    /**
     * 判断是否是出租车订单
     * @return true：出租车订单
     */
    public boolean isTaxiOrder() {
        return typeModule == 1;
    }

    public boolean isPickupState() {
        // Matches subStatus 200, 210 and 220. Codes 210 and 220 also satisfy isOngoing, but 200
        // does not.
        return subStatus == 200 || subStatus == 210 || subStatus == 220;
    }

    public boolean isOngoing() {
        // Covers the later pickup codes 210 and 220, the transport codes 300, 310 and 320, and 400
        // from isConfirmFareState.
        return subStatus == 210
                || subStatus == 220
                || subStatus == 300
                || subStatus == 310
                || subStatus == 320
                || subStatus == 400;
    }

    /**
     * 判断是否是运输途中订单
     * @return true：运输途中
     */
    public boolean isTransport() {
        return subStatus == 300
                || subStatus == 310
                || subStatus == 320;
    }


    public boolean isWaitingState() {
        return subStatus == 220;
    }

    /**
     * 运输途中-临时修改终点状态
     *
     * @return true：处于该状态下
     */
    public boolean isTransportModifyRoute() {
        return subStatus == 320;
    }

    /**
     * @return true：处于校验验证码状态
     */
    public boolean isVerifyCode() {
        return subStatus == 5001;
    }

    /**
     * 是否拼车订单
     * @return true: 是拼车订单，false: 非拼车订单
     */
    public boolean isCarPoolOrder() {
        // expandBizLine 13 and 20 return true, and every other value falls through to false.
        switch (expandBizLine) {
            case 13:
            case 20:
                return true;
        }
        return false;
    }

    /**
     * 是否企业预定单, true:是; false:否
     * @return boolean
     */
    public boolean isEnterpriseReserveOrder() {
        return 6 == expandBizLine && 2 == typeTime;
    }

    /**
     * 是否包车订单
     *
     * @return true: 表示包车订单，false：非包车订单
     */
    public boolean isCharterOrder() {
        // Either condition on its own marks a charter order.
        return expandBizLine == 2 || typeTrip == 8;
    }

    public boolean isElderOrder() {
        return 11 == typeTrip;
    }

    /**
     * 是否高德改价订单
     */
    public boolean isGaodeChangePriceOrder() {
        // Null labels means no label codes; otherwise this is a plain substring test.
        return labels != null && labels.contains("806");
    }

    /**
     * 是否安心订单
     */
    public boolean isAnXinOrder() {
        return labels != null && labels.contains("811");
    }

    /**
     * 获取地图类型
     */
    public int getMapType() {
        // Collapses every value other than 3 to 2, so 1 and 2 both give 2.
        return mapType != 3 ? 2 : 3;
    }

    /**
     * 已完成订单
     *
     * @return true 已完成订单
     */
    public boolean isCompletedOrder() {
        // Main status 3, 4 or 6; any other main status counts as not completed.
        return status == 3 || status == 6 || status == 4;
    }

    /**
     * 是否火车订单
     */
    public boolean isRailOrder() {
        return labels != null && labels.contains("651");
    }

    /**
     * 火车票订单且处于接驾状态时需要查询
     */
    public boolean isNeedQueryShortMerit() {
        // Requires railOrderTag 0 together with a pickup subStatus of 200, 210 or 220.
        return railOrderTag == 0 && isPickupState();
    }

    /**
     * 是否收银台订单
     */
    public boolean isCashierOrder() {
        return labels != null && labels.contains("601");
    }

    /**
     * 是否异地接单
     *
     * @return true 异地接单，false 非异地接单
     */
    public boolean isRemoteDispatchOrder() {
        return useRemoteDispatch == 1;
    }


    public double getDestArriveLat() {
        // Returns destLat when either destination arrival coordinate is 0. Because both getters
        // share isDestArriveValid, lat and lng always come from the same point.
        return isDestArriveValid() ? destArriveLat : destLat;
    }

    public double getDestArriveLng() {
        return isDestArriveValid() ? destArriveLng : destLng;
    }

    public double getDestLat() {
        return destLat;
    }

    public double getDestLng() {
        return destLng;
    }

    public String getDestPoiId() {
        return destPoiId;
    }

    public double getOriginArriveLat() {
        // Same fallback rule as the destination getters, applied to the origin.
        return isOriginArriveValid() ? originArriveLat : originLat;
    }

    public double getOriginArriveLng() {
        return isOriginArriveValid() ? originArriveLng : originLng;
    }

    public double getOriginLat() {
        return originLat;
    }

    public double getOriginLng() {
        return originLng;
    }

    public String getOriginPoiId() {
        return originPoiId;
    }

    public int getSeatNum() {
        return seatNum;
    }

    /**
     * 获取展示的订单价格
     */
    public double getShowOutPrice() {
        // Returns customerOrderPrice unchanged, which stays 0 if it was never set.
        return customerOrderPrice;
    }

    /**
     * 获取乘坐人尾号
     */
    public String getPassengerMobileTail() {
        // Requires more than four characters, then the regex takes exactly four digits at the end.
        // For example, 尾号5678 gives 5678, while 1234 on its own (length 4) or text ending in a
        // non-digit gives null.
        if (!TextUtils.isEmpty(actualShowName) && actualShowName.length() > 4) {//马甲号
            Pattern passengerMobileTailPattern = Pattern.compile("\\d{4}$");
            Matcher showNumbTailMatcher = passengerMobileTailPattern.matcher(actualShowName);
            if (showNumbTailMatcher.find()) {
                return showNumbTailMatcher.group();
            }
        }
        return null;
    }

    /**
     * 获取服务唯一标识
     */
    public String getSCTXId() {
        // Returns decidedSegmentId when it is non-empty, otherwise orderUuid, which may itself be
        // null.
        if (!TextUtils.isEmpty(decidedSegmentId)) {
            return decidedSegmentId;
        }
        return orderUuid;
    }

    /**
     * 更新终点信息
     */
    public void updateDestInfo(GetonEntity getonEntity) {
        // Replaces the destination fields and the waypoint list wholesale. Afterwards the list
        // reference is shared with getonEntity.
        this.destLat = getonEntity.destLat;
        this.destLng = getonEntity.destLng;
        this.destPoiId = getonEntity.destPoiId;
        this.destAddress = getonEntity.destAddress;
        this.passingPoint = getonEntity.passingPoints;
        this.destArriveLng = getonEntity.destArriveLng;
        this.destArriveLat = getonEntity.destArriveLat;
        // With no target time yet, the incoming object is adopted by reference. Otherwise the
        // existing object is updated through updateTime, so anyone holding it sees the change.
        if (taskTargetTime == null) {
            this.taskTargetTime = getonEntity.taskTargetTime;
        } else {
            taskTargetTime.updateTime(getonEntity.taskTargetTime);
        }
    }

    public void updatePassengerMobile(String mobile) {
        // passengerShowName gets the same prefixed text, but only when typeSelf is 1.
        // getPassengerMobileTail later extracts the last four digits when mobile ends with four
        // digits.
        actualShowName = "尾号" + mobile;
        if (typeSelf == 1) {
            passengerShowName = "尾号" + mobile;
        }
    }


    /**
     * 路线变更
     *
     * @param detail 路线
     * @param isDepart 是否处于待出发
     */
    public void changeRouteDest(OrderDetailPushEntity detail, boolean isDepart) {
        // Overwrites the waypoint list and every destination field from the push entity, and
        // leaves the origin and taskTargetTime untouched.
        this.passingPoint = detail.passingPoints;
        this.destLng = detail.destLng;
        this.destLat = detail.destLat;
        this.destAddress = detail.destAddress;
        this.destPoiId = detail.destPoiId;
        this.destArriveLng = detail.destArriveLng;
        this.destArriveLat = detail.destArriveLat;
        // Setting 320 makes isTransport, isOngoing and isTransportModifyRoute true. With isDepart
        // false, subStatus is left as it is.
        if (isDepart) {
            this.subStatus = 320;
        }
    }

    /**
     * 路线变更
     *
     * @param detail 路线
     */
    public void changeRouteOrigin(OrderDetailPushEntity detail) {
        // Origin counterpart of changeRouteDest; it never changes subStatus.
        this.originLng = detail.originLng;
        this.originLat = detail.originLat;
        this.originAddress = detail.originAddress;
        this.originPoiId = detail.originPoiId;
        this.originArriveLng = detail.originArriveLng;
        this.originArriveLat = detail.originArriveLat;
    }

    public int waypointCount() {
        // A null list counts as zero waypoints.
        if (passingPoint == null) {
            return 0;
        }
        return passingPoint.size();
    }

    /**
     * 格式化中间显示
     */
    public String formatShowName(String str) {
        // Only needVerifyPsgNum 2 turns off masking in subStatus 220; 0 and 1 keep it on.
        boolean verifyMode = needVerifyPsgNum != 2;//是否校验尾号
        // Masking applies only in subStatus 100, 200 or 210, or in 220 with verifyMode on, and
        // only to strings longer than four characters. Null, empty or short input comes back
        // unchanged.
        if (((subStatus == 100 || subStatus == 200 || subStatus == 210 || (subStatus == 220 && verifyMode)) && !TextUtils.isEmpty(str) && str.length() > 4)) {
            StringBuilder protectNumb = new StringBuilder(str);
            // Replaces the third- and fourth-last characters with two asterisks, so ABCDEFGH
            // becomes ABCD**GH.
            protectNumb = protectNumb.replace(str.length() - 4, str.length() - 2, "**");
            return protectNumb.toString();
        }
        return str;
    }

    /**
     * 是否仅支持现金支付
     */
    public boolean onlyCash() {
        // payType 0 means cash only; the default value 1 does not.
        return payType == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the Parcel contract shared with the Parcel constructor. Keep both in
        // the same sequence, including the byte-encoded booleans and the nested Parcelable slots.
        dest.writeInt(this.mapType);
        dest.writeString(this.orderUuid);
        dest.writeString(this.decidedSegmentId);
        dest.writeString(this.routeNo);
        dest.writeInt(this.subStatus);
        dest.writeInt(this.status);
        dest.writeString(this.passengerUuid);
        dest.writeInt(this.typeSelf);

        dest.writeString(this.actualShowName);
        dest.writeString(this.passengerShowName);

        dest.writeString(this.originAddress);
        dest.writeDouble(this.originLng);
        dest.writeDouble(this.originLat);
        dest.writeString(this.originPoiId);
        dest.writeDouble(this.originArriveLng);
        dest.writeDouble(this.originArriveLat);
        dest.writeString(this.destAddress);
        dest.writeDouble(this.destLng);
        dest.writeDouble(this.destLat);
        dest.writeString(this.destPoiId);
        dest.writeDouble(this.destArriveLng);
        dest.writeDouble(this.destArriveLat);

        // writeTypedList accepts null, and the reader returns it as null.
        dest.writeTypedList(this.passingPoint);

        dest.writeLong(this.driReceiveTime);
        dest.writeLong(this.arriveTime);
        dest.writeLong(this.driverArriveTime);
        dest.writeLong(this.deparTime);
        dest.writeInt(this.expandBizLine);
        dest.writeInt(this.source);
        dest.writeInt(this.typeTime);
        dest.writeInt(this.typeTrip);
        dest.writeInt(this.productLine);
        dest.writeInt(this.processStatus);
        dest.writeInt(this.vehicleLevel);
        dest.writeInt(this.typeModule);
        dest.writeString(this.wrapName);
        dest.writeInt(this.limitStopFlag);
        dest.writeInt(this.limitStopSecond);
        dest.writeParcelable(this.pointGuideInfoResDto, flags);
        dest.writeInt(this.imShow);
        dest.writeInt(this.thirdFrom);
        dest.writeDouble(this.planFare);
        dest.writeDouble(this.planTrip);
        dest.writeInt(this.planDuration);
        dest.writeByte(this.callDriverFlag ? (byte) 1 : (byte) 0);
        dest.writeInt(this.fareMethod);
        dest.writeString(this.labels);
        dest.writeInt(this.routeTimeSubtype);
        dest.writeDouble(this.customerOrderPrice);
        dest.writeInt(this.railOrderTag);
        dest.writeByte(this.verifyPassengerTails ? (byte) 1 : (byte) 0);
        dest.writeString(this.orderTitle);
        dest.writeInt(this.driverEvaluateStatus);
        dest.writeString(this.virtualNumber);
        dest.writeInt(this.seatNum);
        dest.writeDouble(this.remoteDispatchFare);
        dest.writeInt(this.useRemoteDispatch);
        dest.writeInt(this.carpoolVersion);
        dest.writeInt(this.canReassign);
        dest.writeInt(this.dispatchTag);
        // The reader refills a new ArrayList from these element values.
        dest.writeList(this.detailPageLabels);
        dest.writeInt(this.payType);
        dest.writeByte(this.showConfirmServicePop ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.restitutionInfo, flags);
        dest.writeParcelable(this.judgementInfo, flags);
        dest.writeParcelable(this.taskTargetTime, flags);
    }

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, so passingPoint, detailPageLabels and nested
        // entities are shared with the copy, and changing them affects both.
        return super.clone();
    }


    /**
     * Setting an arrival coordinate to 0 makes the arrive getters fall back to the display point.
     */
    public void setOriginArriveLng(double originArriveLng) {
        this.originArriveLng = originArriveLng;
    }

    public void setOriginArriveLat(double originArriveLat) {
        this.originArriveLat = originArriveLat;
    }

    public void setDestArriveLng(double destArriveLng) {
        this.destArriveLng = destArriveLng;
    }

    public void setDestArriveLat(double destArriveLat) {
        this.destArriveLat = destArriveLat;
    }

    public void setOriginLat(double originLat) {
        this.originLat = originLat;
    }

    public void setOriginLng(double originLng) {
        this.originLng = originLng;
    }

    public void setDestLat(double destLat) {
        this.destLat = destLat;
    }

    public void setDestLng(double destLng) {
        this.destLng = destLng;
    }

    public void setOriginPoiId(String originPoiId) {
        this.originPoiId = originPoiId;
    }

    public void setDestPoiId(String destPoiId) {
        this.destPoiId = destPoiId;
    }
}
