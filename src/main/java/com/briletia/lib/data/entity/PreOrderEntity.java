package com.briletia.lib.data.entity;

/**
 * A reserved order of the pre-order pool. The countdowns are seconds, counted down on screen.
 */
public class PreOrderEntity {
    public String uuid;
    public String routePlanUuid;
    public long deparTime;
    public int typeSelf;
    public int expandBizLine;
    public int subStatus;
    public int processStatus;
    public String passengerUuid;
    public String passengerShowName;
    public int imShow;
    public Integer unReadMsgNum;
    public int grabOrderCountdownTime;
    public int robbedCountdownTime;
    public int punishReassignTime;
    /** A shared-car order (its passenger is reached by the virtual number only). */
    public boolean shareCar;
    /** The order's route is finished. */
    public boolean isOrderRouteFinish;
    private boolean reassignBeing;

    /** A grab request is running while its countdown lasts. */
    public boolean isGrabbing() {
        return grabOrderCountdownTime > 0;
    }

    /** Taken by another driver, shown so while its countdown lasts. */
    public boolean isRobbed() {
        return robbedCountdownTime > 0;
    }

    public boolean isReassignBeing() {
        return reassignBeing;
    }

    /** The grab failed: the order can be grabbed again. */
    public void remakeGrabOrderCountdownTime() {
        grabOrderCountdownTime = 0;
    }
}
