/*
 * Order detail delivered by push, kept as public fields so it can be filled directly and passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor form one
 * binary contract: both must visit the same fields in the same order with matching types. That
 * order differs from the declaration order. Several predicates interpret raw integer codes (trip
 * timing, dispatch tag, business line, reassignment state) so callers need not compare bare
 * numbers.
 */
package com.briletia.lib.data.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.briletia.lib.data.entity.AircraftSocketEntity;
import com.briletia.lib.data.entity.PassingPointsEntity;

import java.util.List;

public class OrderDetailPushEntity implements Parcelable {

    public int typeTimeNew; // 1:即刻订单; 2:预约订单;
    // 是否是预约接力订单 0非预约接力 1预约接力 空或为null的时候显示普通预约单
    public int isAppointRelay;
    // isAppointRelay== 1 的时候生效 0：接力单 1：首单
    public int isRelayAppointOrder;
    public int isReturnHomeOrder;  // 1:返乡订单; 2:非返乡订单

    public long departTime; // 预约时间 时间戳
    public long originDepartTime; // 真实发起的约车时间 时间戳
    // 用于修改目的地后实际约车时间，增加额外费用：一口价订单展示
    public long changedDepartTime;

    public double originLat;  // 派单时的起点纬度
    public double originLng;  // 派单时的起点经度
    public double destLng;    // 派单时的终点经度
    public double destLat;    // 派单时的终点纬度

    public double originArriveLng;// 到达车主当前位置时的起点经度
    public double originArriveLat;// 到达车主当前位置时的起点纬度
    public double destArriveLng; // 到达车主当前位置时的终点经度
    public double destArriveLat; // 到达车主当前位置时的终点纬度

    public String originAddress; // 派单时的起点地址
    public String originDetailAddress; // 派单时的起点详细地址 - 来自机场接送
    public String destAddress;// 派单时的终点地址
    public String destCity;// 目的地所在城市名称
    public String destCityUuid;// 目的地所在城市的 uuid
    public String destDetailAddress; //终点详细地址

    public int mainStatus; // 见主状态定义
    public int subStatus;  // 见订单子状态定义

    public double planFare;    // 预计价格(元)
    public double planTrip;   // 预计行程(公里)
    public int planDuration;  // 预计时长(分钟)

    public String orderUuid; // 我们自己系统的订单id
    public String passengerMobile;  // 乘车人手机号
    public List<PassingPointsEntity> passingPoints;    // 途经点
    public String originPoiId;
    public String destPoiId;

    public int typeTrip;      // 普通订单、接送机、接送站订单  1:普通订单; 2:接机订单; 3:送机订单; 4:接站订单; 5:送站订单; 6:机场接机接力订单;
    public int productLine;      // 产品线  1、普通出行 2、机场接送机
    public String packageName;    // 套餐名称
    public int vehicleLevel;
    // 订单业务类型; 1:网约车 2:代驾订单 3:租车订单
    public int typeModule;
    // 是否可以重新分配.
    public int canReassign;
    public int typeEnt;        // 订单类型
    public boolean isAssign;   // 是否是派单
    // 是否需要计算司机端的订单金额.
    public int onePriceFlag = 0;
    public int imShow;

    // 派单标记, 1 或 5 为派单
    public int dispatchTag;

    // 如果是第三方订单，返回对应的来源
    public int source;
    public boolean thirdOrder;

    // 距离远端 单位: 千米
    public double distDistance;
    public String orderTitle; // 订单标题

    /**
     * 推单接口返回的值，对应司机app司机订单页面的订单列表.
     */
    public float pickupDistance;    // 距离接驾终点的距离，单位为米.

    public AircraftSocketEntity aircraftBean;

    // 司机选单标段按钮列表.
    public List<String> orderPagList;

    /**
     * 计费规则描述,用于订单详情页面展示
     */
    public String fareMethodMsg;

    /**
     * 关系链转单重发单状态: 0,非处理中状态 1，处理中
     */
    public int processStatus;
    /**
     * 丢失信息描述
     */
    public String lostThingDesc;

    /**
     * 扩展业务线, 8 或 9 为机场订单
     */
    public int expandBizLine;
    /**
     * 服务流程类型
     */
    public int serviceFlowType;

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * expandBizLine 8 or 9 gives true; any other value, including the default 0 of an unfilled
     * entity, gives false.
     */
    public boolean isAirportOrder(){
        return expandBizLine == 8 || expandBizLine == 9;
    }

    public boolean isTaxiOrder() {
        // 普通网约车订单
        return typeModule == 1;
    }

    /**
     * A typeTimeNew other than 1 or 2 (for example 0 when unset) makes both isAppointOrder and
     * isRealTimeOrder false.
     */
    public boolean isAppointOrder() {
        return typeTimeNew == 2;
    }
    public boolean isRealTimeOrder() {
        return typeTimeNew == 1;
    }

    /**
     * Reads dispatchTag, not the isAssign field, and the two are set independently; dispatchTag 5
     * returns true even when isAssign is false.
     */
    public boolean isAssignOrder(){return dispatchTag == 1 || dispatchTag ==5;}

    /**
     * Either flag alone is enough: subStatus 2010 with processStatus 0 returns true, and so does
     * any subStatus with processStatus 1.
     */
    public boolean isReassignBeing() {
        // 正在重发 or 正在转单
        return subStatus == 2010 || processStatus == 1;
    }

    /**
     * Leaves every field at its Java default (0, false or null) for callers that fill fields one
     * by one.
     */
    public OrderDetailPushEntity() {
    }

    /**
     * The write order here is the wire format; the Parcel constructor must read the same types in
     * exactly this sequence, or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.typeTimeNew);
        dest.writeInt(this.isAppointRelay);
        dest.writeInt(this.isReturnHomeOrder);
        dest.writeLong(this.departTime);
        dest.writeDouble(this.originLat);
        dest.writeDouble(this.originLng);
        dest.writeDouble(this.destLng);
        dest.writeDouble(this.destLat);
        dest.writeDouble(this.originArriveLng);
        dest.writeDouble(this.originArriveLat);
        dest.writeDouble(this.destArriveLng);
        dest.writeDouble(this.destArriveLat);
        dest.writeString(this.originAddress);
        dest.writeString(this.originDetailAddress);
        dest.writeString(this.destAddress);
        dest.writeString(this.destCity);
        dest.writeString(this.destCityUuid);
        dest.writeString(this.destDetailAddress);
        dest.writeInt(this.mainStatus);
        dest.writeInt(this.subStatus);
        dest.writeDouble(this.planFare);
        dest.writeDouble(this.planTrip);
        dest.writeInt(this.planDuration);
        dest.writeString(this.orderUuid);
        dest.writeString(this.passengerMobile);
        // Pairs with createTypedArrayList; a null list is written as a marker and read back as
        // null.
        dest.writeTypedList(this.passingPoints);
        dest.writeString(this.originPoiId);
        dest.writeString(this.destPoiId);
        dest.writeInt(this.typeTrip);
        dest.writeInt(this.productLine);
        dest.writeString(this.packageName);
        dest.writeInt(this.vehicleLevel);
        dest.writeInt(this.typeModule);
        dest.writeInt(this.canReassign);
        dest.writeInt(this.typeEnt);
        // Booleans travel as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.isAssign ? (byte) 1 : (byte) 0);
        dest.writeInt(this.onePriceFlag);
        dest.writeInt(this.imShow);
        // originDepartTime is written here, not next to departTime, because the sequence of
        // writes, not of declarations, is the contract.
        dest.writeLong(this.originDepartTime);
        dest.writeLong(this.changedDepartTime);
        dest.writeInt(this.source);
        dest.writeByte(this.thirdOrder ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isRelayAppointOrder);
        dest.writeDouble(this.distDistance);
        dest.writeString(this.orderTitle);
        dest.writeFloat(this.pickupDistance);
        dest.writeStringList(this.orderPagList);
        dest.writeString(this.fareMethodMsg);
        dest.writeInt(this.processStatus);
        dest.writeString(this.lostThingDesc);
        dest.writeInt(this.expandBizLine);
        // A new field must be written after this line and read at the matching point at the end of
        // the Parcel constructor.
        dest.writeInt(this.serviceFlowType);
    }

    /**
     * Mirrors writeToParcel read for read; a skipped or reordered read makes later fields take
     * another field's bytes.
     */
    public OrderDetailPushEntity(Parcel in) {
        this.onePriceFlag = 0;
        this.typeTimeNew = in.readInt();
        this.isAppointRelay = in.readInt();
        this.isReturnHomeOrder = in.readInt();
        this.departTime = in.readLong();
        this.originLat = in.readDouble();
        this.originLng = in.readDouble();
        this.destLng = in.readDouble();
        this.destLat = in.readDouble();
        this.originArriveLng = in.readDouble();
        this.originArriveLat = in.readDouble();
        this.destArriveLng = in.readDouble();
        this.destArriveLat = in.readDouble();
        this.originAddress = in.readString();
        this.originDetailAddress = in.readString();
        this.destAddress = in.readString();
        this.destCity = in.readString();
        this.destCityUuid = in.readString();
        this.destDetailAddress = in.readString();
        this.mainStatus = in.readInt();
        this.subStatus = in.readInt();
        this.planFare = in.readDouble();
        this.planTrip = in.readDouble();
        this.planDuration = in.readInt();
        this.orderUuid = in.readString();
        this.passengerMobile = in.readString();
        // Relies on PassingPointsEntity.CREATOR reading back exactly what that class writes for
        // each element.
        this.passingPoints = in.createTypedArrayList(PassingPointsEntity.CREATOR);
        this.originPoiId = in.readString();
        this.destPoiId = in.readString();
        this.typeTrip = in.readInt();
        this.productLine = in.readInt();
        this.packageName = in.readString();
        this.vehicleLevel = in.readInt();
        this.typeModule = in.readInt();
        this.canReassign = in.readInt();
        this.typeEnt = in.readInt();
        this.isAssign = in.readByte() != 0;
        this.onePriceFlag = in.readInt();
        this.imShow = in.readInt();
        this.originDepartTime = in.readLong();
        this.changedDepartTime = in.readLong();
        this.source = in.readInt();
        this.thirdOrder = in.readByte() != 0;
        this.isRelayAppointOrder = in.readInt();
        this.distDistance = in.readDouble();
        this.orderTitle = in.readString();
        this.pickupDistance = in.readFloat();
        // Pairs with writeStringList; a null list comes back as null.
        this.orderPagList = in.createStringArrayList();
        this.fareMethodMsg = in.readString();
        this.processStatus = in.readInt();
        this.lostThingDesc = in.readString();

        // These last two reads pair with the last two writes, so any appended field goes after
        // them on both sides.
        this.expandBizLine = in.readInt();
        this.serviceFlowType = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name when unmarshalling. newArray only
     * allocates an array of nulls for the framework to fill.
     */
    public static final Creator<OrderDetailPushEntity> CREATOR = new Creator<OrderDetailPushEntity>() {
        @Override
        public OrderDetailPushEntity createFromParcel(Parcel source) {
            return new OrderDetailPushEntity(source);
        }

        @Override
        public OrderDetailPushEntity[] newArray(int size) {
            return new OrderDetailPushEntity[size];
        }
    };
}
