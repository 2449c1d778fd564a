/*
 * Holds a repair order: vehicle and status, booking and shop times, shop details, work items and
 * parts, the money figures and the nested penalty order. Fields are public and also have getters,
 * so callers can read them either way. Amounts and times are held as strings and are never parsed
 * here. The penalty's state is the only value that is changed in place through an accessor.
 */
package com.briletia.lib.data.entity;

import java.util.List;

/**
 * 维修订单: the repair order, its shop and money, and its penalty order (penaltyVO).
 */
public class FixDetailEntity {
    public String id;
    public String orderNum;
    public String plateNum;
    /**
     * Numeric order state. orderStatusName and statusStrColor are separate strings held alongside
     * it, and this class does no mapping between them.
     */
    public int state;
    public String orderStatusName;
    public String statusStrColor;
    public String subscribDate;
    public String beginTime;
    public String endTime;
    public String subscribOutShopTime;
    public String storeName;
    public String storeAdress;
    /**
     * Either list may be null. The getters return the field directly and do not substitute an
     * empty list.
     */
    public List<String> projectList;
    public List<String> partsList;
    public String workHours;
    public String reallyMoney;
    public String responsibilityMoney;
    public String responsibilityTypeName;
    /**
     * May be null. getPenaltyVO returns it as it is, so callers must check it before reading the
     * penalty.
     */
    public PenaltyVO penaltyVO;

    public String getId() {
        return id;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public int getState() {
        return state;
    }

    public String getStatusStrColor() {
        return statusStrColor;
    }

    public String getSubscribDate() {
        return subscribDate;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSubscribOutShopTime() {
        return subscribOutShopTime;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreAdress() {
        return storeAdress;
    }

    public List<String> getProjectList() {
        return projectList;
    }

    public List<String> getPartsList() {
        return partsList;
    }

    public String getWorkHours() {
        return workHours;
    }

    public String getReallyMoney() {
        return reallyMoney;
    }

    public String getResponsibilityMoney() {
        return responsibilityMoney;
    }

    public String getResponsibilityTypeName() {
        return responsibilityTypeName;
    }

    public PenaltyVO getPenaltyVO() {
        return penaltyVO;
    }

    /**
     * 罚款单: state 0 unpaid, 1 paid, 9 settled.
     */
    public static class PenaltyVO {
        public String orderNum;
        public String penaltyAmount;
        public int state;

        public String getOrderNum() {
            return orderNum;
        }

        public String getPenaltyAmount() {
            return penaltyAmount;
        }

        public int getState() {
            return state;
        }

        /**
         * This is the only setter in the file. It changes state on the shared instance, so every
         * holder of this PenaltyVO sees the new value.
         */
        public void setState(int state) {
            this.state = state;
        }
    }
}
