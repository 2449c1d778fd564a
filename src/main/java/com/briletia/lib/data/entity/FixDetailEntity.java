package com.briletia.lib.data.entity;

import java.util.List;

/**
 * A maintenance record: booking, garage, work done, charges and the penalty to pay.
 */
public class FixDetailEntity {
    public String orderStatusName;
    private String id;
    private int state;
    private String statusStrColor;
    private String plateNum;
    private String orderNum;
    private String storeName;
    private String storeAdress;
    private String subscribDate;
    private String beginTime;
    private String endTime;
    private String subscribOutShopTime;
    private String workHours;
    private String reallyMoney;
    private String responsibilityMoney;
    private String responsibilityTypeName;
    private List<String> projectList;
    private List<String> partsList;
    private PenaltyVO penaltyVO;

    public String getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public String getStatusStrColor() {
        return statusStrColor;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreAdress() {
        return storeAdress;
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

    public List<String> getProjectList() {
        return projectList;
    }

    public List<String> getPartsList() {
        return partsList;
    }

    public PenaltyVO getPenaltyVO() {
        return penaltyVO;
    }

    /**
     * The penalty of a record: its order, amount and state (9 settled).
     */
    public static class PenaltyVO {
        private String orderNum;
        private String penaltyAmount;
        private int state;

        public String getOrderNum() {
            return orderNum;
        }

        public String getPenaltyAmount() {
            return penaltyAmount;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
