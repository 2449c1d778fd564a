/*
 * List-row form of a leave request. It maps leaveStatus and offsetLeaveStatus codes 1–8 to labels
 * by indexing arrays at code minus one, and returns an empty string otherwise.
 */
package com.briletia.lib.data.entity;

public class LeaveEntity {

  public int leaveStatus;
  public String supplementLeaveStatus;
  public int offsetLeaveStatus;

  public long createTime;
  public int leaveType;

  public String leaveTotalDays;
  public String uuid;
  public String leaveTypeName;

  String[] leaveStatusNames = new String[]{"待审批", "已通过", "被驳回", "已撤销", "超时驳回", "消假成功", "司管待审批", "城市团队待审批"};
  /**
   * Here code 6 reads 已消假, unlike the table in LeaveDetailEntity.
   */
  String[] offsetLeaveStatusNames = new String[]{"消假中", "消假成功", "消假驳回", "已撤销", "超时驳回", "已消假", "司管待审批", "城市团队待审批"};

  public String getLeaveStatusName() {
    if (leaveStatus > 0 && leaveStatus < 9) {
      return leaveStatusNames[leaveStatus - 1];
    }
    return "";
  }

  /**
   * 状态:1-消假中,2-消假成功,3-消假驳回
   */
  public String getOffsetLeaveStatus() {
    if (offsetLeaveStatus > 0 && offsetLeaveStatus < 9) {
      return offsetLeaveStatusNames[offsetLeaveStatus - 1];
    }
    return "";
  }

}
