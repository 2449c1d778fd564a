/*
 * Holds the state of one driver task (target and way coordinates, timing values, driver identity,
 * score and cruise distance) as a mutable serializable bean, with a few checks derived from those
 * values. The distance and score checks turn the raw fields into yes/no conditions, and
 * isAnXinTask and isColdZoneTask test the taskType field against the TASK_TYPE constants. The
 * class is plain data: nothing here validates the values handed to its setters.
 */
package com.briletia.car.driver.home.entity.activity;

import app.storage.NumberParser;

import com.briletia.lib.data.entity.CoordinateEntity;

import java.io.Serializable;
import java.util.List;

public class RalvaToTaskEntity implements Serializable{

    // 是否在任务中
    private boolean active;

    //巡航汇聚点
    private CoordinateEntity targetCoordinate;
    //巡航持续区间
    private int pointRange;
    /**
     * 命令类型
     */
    private int type;
    private String driverId;
    //汇聚点超时时间
    private long offlineDriverTimeOut;

    //巡航冷却间隔时间//单位 ms
    private long cruiseBuff;
    //巡航冷却间隔时间//仅时间 单位 ms
    private long cruiseBuff2 = 600000L;
    /**
     * 离线单开始时间
     */
    private long signTime;
    /**
     * 离线单结束时间
     */
    private long preEndTime;
    private int taskStatus;
    /**
     * 司机运营评分
     */
    private String score;
    //空驶时长
    private int emptyDuration;
    //设置巡航距离
    private int distance = 3;
    //巡航行驶距离
    private float cruiseDistance;
    //智派单生成TaskID
    private String taskId;

    private List<CoordinateEntity> wayCoordinates;

    //预约单量
    private int PreOrderNum;

    /**
     * Defaults to TASK_TYPE_CRUISE (1), not TASK_TYPE_NONE, so an entity whose task type is never
     * set counts as a cruise task.
     */
    private int taskType = TASK_TYPE_CRUISE;

    public final static int TASK_TYPE_NONE = 0;
    public final static int TASK_TYPE_CRUISE = 1;//巡航
    public final static int TASK_TYPE_OFFLINE_DISPATCH = 2;//线下智派单
    public final static int TASK_TYPE_AN_XIN_CRUISE = 3;//安心运营
    public final static int TASK_TYPE_COLD_ZONE_CRUISE = 4;

    public long getCruiseBuff2() {
        return cruiseBuff2;
    }

    public void setCruiseBuff2(long cruiseBuff2) {
        this.cruiseBuff2 = cruiseBuff2;
    }

    public void setWayCoordinates(List<CoordinateEntity> wayCoordinates) {
        this.wayCoordinates = wayCoordinates;
    }

    //距离是否符合条件
    public boolean isDistanceMatchCondition(){
        // A cruiseDistance that NumberParser.floatEquals judges equal to zero fails at once,
        // before the threshold is checked.
        if(NumberParser.floatEquals(cruiseDistance, 0)) {
            return false;
        }
        // The comparison is strict. With distance 3 the int product is 3000, so a cruiseDistance
        // of 3000.5 passes and exactly 3000 fails.
        if(cruiseDistance > distance * 1000){
            return true;
        }
        return false;
    }
    //评分是否符合条件
    public boolean isScoreMatchCondition(){
        // A score string that parseIntOr cannot turn into an int falls back to 0. Only a parsed
        // value above zero passes, so "0" and negative scores fail as well.
        int temp = NumberParser.parseIntOr(score, 0);
        if(temp >0){
            return true;
        }
        return false;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public long getCruiseBuff() {
        return cruiseBuff;
    }

    public int getDistance() {
        return distance;
    }

    public List<CoordinateEntity> getWayCoordinates() {
        return wayCoordinates;
    }

    public CoordinateEntity getTargetCoordinate() {
        return targetCoordinate;
    }

    public String getDriverId() {
        return driverId;
    }

    public int getPointRange() {
        return pointRange;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    //vinNo
    private String vin;

    public int getPreOrderNum() {
        return PreOrderNum;
    }

    public void setPreOrderNum(int preOrderNum) {
        PreOrderNum = preOrderNum;
    }

    public void setTargetCoordinate(CoordinateEntity targetCoordinate) {
        this.targetCoordinate = targetCoordinate;
    }

    public void setPointRange(int pointRange) {
        this.pointRange = pointRange;
    }

    /**
     * type is a separate field from taskType. The isAnXinTask and isColdZoneTask checks read only
     * taskType.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setOfflineDriverTimeOut(long offlineDriverTimeOut) {
        this.offlineDriverTimeOut = offlineDriverTimeOut;
    }

    public void setCruiseBuff(long cruiseBuff) {
        this.cruiseBuff = cruiseBuff;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public void setPreEndTime(long preEndTime) {
        this.preEndTime = preEndTime;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setEmptyDuration(int emptyDuration) {
        this.emptyDuration = emptyDuration;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public long getOfflineDriverTimeOut() {
        return offlineDriverTimeOut;
    }

    //空驶的分钟
    public int getEmptyDriveMinutes() {
        // Integer division rounds down, and the floor of 1 means the result is never zero. For
        // example, 150 gives 2, 59 gives 0 raised to 1, and 0 gives 1.
        return Math.max(1, emptyDuration / 60);
    }

    public int getType() {
        return type;
    }

    public long getSignTime() {
        return signTime;
    }

    public long getPreEndTime() {
        return preEndTime;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public String getScore() {
        return score;
    }

    public int getEmptyDuration() {
        return emptyDuration;
    }

    public float getCruiseDistance() {
        return cruiseDistance;
    }

    //巡航行驶距离
    public void setCruiseDistance(float cruiseDistance) {
        this.cruiseDistance = cruiseDistance;
    }

    //获取线下智派单TaskId
    public String getTaskId() {
        return taskId;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public boolean isAnXinTask() {
        return taskType == TASK_TYPE_AN_XIN_CRUISE;
    }

    //智派单生成TaskID
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public boolean isColdZoneTask() {
        return this.taskType == TASK_TYPE_COLD_ZONE_CRUISE;
    }
}
