/*
 * Holds the detail of one supplement-leave request and turns its numeric status and type codes
 * into display labels through two lookup tables indexed from zero.
 */
package com.briletia.lib.data.entity;

import java.util.List;

/**
 * Desc: 补假详情
 *
 */

public class SupplementLeaveDetailEntity {
    public String uuid;//补假编号
    public long createTime;//创建时间
    public int supplementLeaveStatus;//状态
    public String supplementLeaveTotalDays;//补休时长
    public String excuseForSupplementLeave;//补休事由

    public String applyRemark;
    public String beginDateForSupplementLeave;
    public String endDateForSupplementLeave;
    public int supplementLeaveType;
    //补假图片列表
    public List<String> picsForSupplementLeaveUrls;

    public String getSupplementLeaveStatusName() {
        // Status codes are 1-based, and only 1 to 8 map to an entry, so code 3 reads index 2. A
        // code of 0, a negative code or 9 and above gives an empty string rather than an array
        // index exception.
        return supplementLeaveStatus > 0 && supplementLeaveStatus < 9 ? leaveStatusNames[supplementLeaveStatus - 1] : "";
    }

    public String getSupplementLeaveTypeName() {
        // Type codes 1 to 7 index leaveNames at code - 1, so type 5 gives the fifth entry. Any
        // other value, including the default 0, yields an empty string.
        return supplementLeaveType > 0 && supplementLeaveType < 8 ? leaveNames[supplementLeaveType - 1] : "";
    }

    String[] leaveNames = {
            "事假",//1
            "病假",//2
            "婚假",//3
            "丧假",//4
            "产假",//5
            "陪护假",//6
            "年休假"};//7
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
