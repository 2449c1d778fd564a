/*
 * Plain holder for one rest application record, with status codes 1 to 4 noted beside the field.
 */
package com.briletia.lib.data.entity;

public class ResetApplyListEntity {
    public String createTime;   //申请时间
    public String uuid;         //申请单id
    public String restTime;     //休息时间（分钟）
    public int status;          //申请单状态(1/待审核;2/已拒绝;3/已通过;4/已取消）
}
