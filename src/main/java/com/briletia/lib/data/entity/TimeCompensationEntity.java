/*
 * Holds one compensation list row in public fields and turns compensationStatus into a label
 * through an 8-entry table.
 */
package com.briletia.lib.data.entity;

public class TimeCompensationEntity {

    /**
     * 一级类目
     */
    public String oneLevelCompensationTypeName;
    /**
     * 二级类目
     */
    public String secondLevelCompensationTypeName;
    /**
     * 类目标识
     */
    public String compensationTypeName;
    /**
     * 补偿id
     */
    public String uuid;
    /**
     * 创建时间
     */
    public long createTime;
    /**
     * 补偿状态
     */
    public int compensationStatus;
    /**
     * 补偿时长
     */
    public String compensationTime;


    /**
     * Codes 1 to 8 map to leaveStatusNames[code - 1], so code 8 reads index 7. Any other code
     * returns an empty string.
     */
    public String getCompensationStatusStatus() {
        return compensationStatus > 0 && compensationStatus < 9 ? leaveStatusNames[compensationStatus - 1] : "";
    }

    String[] leaveStatusNames = {
            "待审批",//1
            "已通过", //2
            "被驳回", //3
            "已撤销",//4
            "超时驳回",//5
            "已销假",//6
            "司管待审批",//7
            "城市团队待审批"};//8
}
