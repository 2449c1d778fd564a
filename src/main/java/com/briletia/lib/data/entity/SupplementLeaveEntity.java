/*
 * Holds one row of supplement-leave data and maps its status and type codes to labels with the
 * same 1-based tables and bounds as SupplementLeaveDetailEntity.
 */
package com.briletia.lib.data.entity;

/**
 * Desc: 补假列表
 *
 */

public class SupplementLeaveEntity {

    public String uuid;//补假编号
    public long createTime;//创建时间
    public int supplementLeaveStatus;//状态
    public String supplementLeaveTotalDays;//补休时长
    public int supplementLeaveType;//补休类型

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

    /**
     * Returns a label, not the raw int field: codes 1 to 8 map to leaveStatusNames[code - 1] and
     * every other code to an empty string. Callers that need the number must read the public field
     * directly.
     */
    public String getSupplementLeaveStatus() {
        return supplementLeaveStatus > 0 && supplementLeaveStatus < 9 ? leaveStatusNames[supplementLeaveStatus - 1] : "";
    }

    public String getSupplementLeaveType() {
        return supplementLeaveType > 0 && supplementLeaveType < 8 ? leaveNames[supplementLeaveType - 1] : "";
    }

}
