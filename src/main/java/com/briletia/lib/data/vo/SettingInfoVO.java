/*
 * Holds the driver's order settings as public fields with no logic of its own. Both this class and
 * its nested LimitOrder are Serializable, and so is the ChangeLevelVO item type of
 * orderAcceptList.
 */
package com.briletia.lib.data.vo;

import com.briletia.lib.data.entity.AddressEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The driver's order settings (api/v1/driver/orderConfigGet). Switches are 1 on, 0 off; a null
 * or -1 switch is not offered.
 */
public class SettingInfoVO implements Serializable {
    /**
     * Boxed Integer switches can be null, which the class comment reads as not offered. Primitive
     * fields cannot be null and default to 0 or false instead.
     */
    public Integer appointOn;
    public Integer appointServiceOn;
    public Integer appointHomeOn;
    public int appointHomeType;
    public Integer appointHomeTypeSwitch;
    public Integer byWayOn;
    public int byWayCountRest;
    public int byWayCountTotal;
    public Integer relayOn;
    public Integer ralriRoOn;
    public Integer appoinRalriRoOn;
    public boolean backDriver;
    public int backType;
    public boolean hasReservationCard;
    public boolean addressEditLimit;
    public boolean canSetBackHomeNewV2;
    public int cancelCount;
    public int maxCancelCount;
    public String appointmentGuideUrl;
    public String orderAcceptGuideUrl;
    public String ralriRoGuideUrl;
    public AddressEntity driverAddress;
    public Integer addressRestNumV2;
    public int addressTotalNum;
    public int byWayAddressCountType;
    public int byWayAddressCountRest;
    public int byWayAddressCountTotal;
    public String noticeMsg;
    public String canNotSetMsgNewV2;
    /**
     * Each item is one accept-type option and carries its own selected flag.
     */
    public List<ChangeLevelVO> orderAcceptList;
    public LimitOrder limitOrder;

    /**
     * Traffic control: whether orders are limited, and from when to when (ms).
     */
    public static class LimitOrder implements Serializable {
        public boolean isShow;
        /**
         * The times are longs, so millisecond values beyond the int range fit.
         */
        public long limitStartTime;
        public long limitEndTime;
    }
}
