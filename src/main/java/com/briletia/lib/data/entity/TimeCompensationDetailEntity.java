/*
 * Holds the detail of one compensation request: category names, remarks, begin and end dates,
 * duration, picture and video URLs, id, creation time and status. All fields except
 * compensationStatus and the label table are private behind plain getters and setters. The public
 * compensationStatus is turned into a label by getCompensationStatusStatus through a 1-based
 * table.
 */
package com.briletia.lib.data.entity;

import java.util.List;

public class TimeCompensationDetailEntity {

    /**
     * 一级类目
     */
    private String oneLevelCompensationTypeName;
    /**
     * 二级类目
     */
    private String secondLevelCompensationTypeName;
    /**
     * 申请备注
     */
    private String remark;
    /**
     * 补偿开始时间
     */
    private String beginDateForCompensation;
    /**
     * 补偿结束时间
     */
    private String endDateForCompensation;
    /**
     * 补偿时长
     */
    private String compensationTime;
    /**
     * 申请原因
     */
    private String applyRemark;
    /**
     * 图片url
     */
    private List<String> picsForCompensationUrls;
    /**
     * 视频url
     */
    private List<String> videoForCompensationUrls;
    /**
     * 补偿id
     */
    private String uuid;
    /**
     * 创建时间
     */
    private long createTime;
    /**
     * 补偿状态
     */
    public int compensationStatus;

    public String getOneLevelCompensationTypeName() {
        return oneLevelCompensationTypeName;
    }

    public void setOneLevelCompensationTypeName(String oneLevelCompensationTypeName) {
        this.oneLevelCompensationTypeName = oneLevelCompensationTypeName;
    }

    public String getSecondLevelCompensationTypeName() {
        return secondLevelCompensationTypeName;
    }

    public void setSecondLevelCompensationTypeName(String secondLevelCompensationTypeName) {
        this.secondLevelCompensationTypeName = secondLevelCompensationTypeName;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    /**
     * Dates and duration are kept as the strings that were set, with no parsing or validation in
     * this class.
     */
    public String getBeginDateForCompensation() {
        return beginDateForCompensation;
    }

    public void setBeginDateForCompensation(String beginDateForCompensation) {
        this.beginDateForCompensation = beginDateForCompensation;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getEndDateForCompensation() {
        return endDateForCompensation;
    }

    public void setEndDateForCompensation(String endDateForCompensation) {
        this.endDateForCompensation = endDateForCompensation;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes show up in this entity.
     * It stays null until a list is set.
     */
    public List<String> getPicsForCompensationUrls() {
        return picsForCompensationUrls;
    }

    public void setPicsForCompensationUrls(List<String> picsForCompensationUrls) {
        this.picsForCompensationUrls = picsForCompensationUrls;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Like the picture list, the video list is handed out and taken in by reference, with no copy.
     */
    public List<String> getVideoForCompensationUrls() {
        return videoForCompensationUrls;
    }

    public void setVideoForCompensationUrls(List<String> videoForCompensationUrls) {
        this.videoForCompensationUrls = videoForCompensationUrls;
    }

    public String getCompensationTime() {
        return compensationTime;
    }

    public void setCompensationTime(String compensationTime) {
        this.compensationTime = compensationTime;
    }

    /**
     * Reads the public compensationStatus field: codes 1 to 8 pick leaveStatusNames[code - 1], so
     * 2 returns the second entry. The default 0, negatives and anything above 8 return an empty
     * string.
     */
    public String getCompensationStatusStatus() {
        return compensationStatus > 0 && compensationStatus < 9 ? leaveStatusNames[compensationStatus - 1] : "";
    }

    /**
     * This package-private array is indexed from 0 while status codes start at 1. The getter's
     * bounds check keeps the lookup within its 8 entries.
     */
    String[] leaveStatusNames = {
            "待审批",//1
            "已通过", //2
            "被驳回", //3
            "已撤销",//4
            "超时驳回",//5
            "消假成功",//6
            "司管待审批",//7
            "城市团队待审批"};//8
}
