/*
 * Parcelable payload of a new grab-order push. It holds the service type, an order id with a
 * fallback, polling details and grab timing. writeToParcel and the Parcel constructor share one
 * field order, and CREATOR rebuilds instances through that constructor.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.storage.CollectionUtils;

/**
 * 新抢单push实体
 */

public class NewGrabOrderEntity implements Parcelable {
  public String driverServiceId;//当前服务类型
  private String uuid;
  private String routeId;//订单id
  public PollingVOEntity pollingVO;//新抢单订单详情实体
  public GrabVOEntity grabVO;//抢单倒计时时长

  /**
   * Returns 10 when grabVO is missing, and otherwise grabTotalTime as sent.
   */
  public int getCuntDownTime() {
    return grabVO != null ? grabVO.grabTotalTime : 10;
  }

  public NewGrabOrderEntity() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Prefers routeId when CollectionUtils.isNotEmpty reports it non-empty; otherwise returns uuid,
   * which may also be null.
   */
  public String getOrderUuid() {
    if (CollectionUtils.isNotEmpty(routeId)) {
      return routeId;
    }
    return uuid;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.uuid);
    dest.writeString(this.routeId);
    dest.writeString(this.driverServiceId);
    dest.writeParcelable(this.pollingVO, flags);
    dest.writeParcelable(this.grabVO, flags);
  }

  public NewGrabOrderEntity(Parcel in) {
    // Reads fields in the order writeToParcel wrote them: uuid, routeId, driverServiceId, then the
    // two nested objects.
    this.uuid = in.readString();
    this.routeId = in.readString();
    this.driverServiceId = in.readString();
    this.pollingVO = in.readParcelable(PollingVOEntity.class.getClassLoader());
    this.grabVO = in.readParcelable(PollingVOEntity.class.getClassLoader());
  }

  public static final Parcelable.Creator<NewGrabOrderEntity> CREATOR =
      new Parcelable.Creator<NewGrabOrderEntity>() {
        @Override
        public NewGrabOrderEntity createFromParcel(Parcel source) {
          return new NewGrabOrderEntity(source);
        }

        @Override
        public NewGrabOrderEntity[] newArray(int size) {
          return new NewGrabOrderEntity[size];
        }
      };
}
