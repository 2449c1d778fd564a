/*
 * Holds one leave request's details and turns its numeric leaveType, leaveStatus and
 * offsetLeaveStatus codes into Chinese labels. Each code indexes a fixed array at code minus one.
 * Out-of-range status codes give an empty string, while an unknown type falls back to the
 * server-supplied leaveTypeName. The other members are plain accessors.
 */
package com.briletia.lib.data.entity;

import java.util.List;

/**
 * 请假详情
 */
public class LeaveDetailEntity {

  /**
   * Status codes 1–8, shown through getLeaveStatusName.
   */
  public int leaveStatus;
  public int offsetLeaveStatus;

  private long createTime;
  private int leaveType;
  // leaveType不在已知范围时直接显示
  private String leaveTypeName;

  private String leaveTotalDays;
  private String applyRemark;

  private String excuseForLeave;

  /**
   * Boxed Boolean, so an absent value stays null; callers that unbox getCanOffsetLeave must check
   * for null first.
   */
  private Boolean canOffsetLeave;

  private String beginDateForLeave;
  private String endDateForLeave;

  private List<String> picsForLeaveUrls;

  private String offsetLeaveReason;
  private List<String> picsForOffsetUrls;
  private String uuid;

  /**
   * Indexed by leaveType - 1, so type 1 maps to the first entry and type 7 to the last.
   */
  String[] leaveNames = new String[]{"事假", "病假", "婚假", "丧假", "产假", "陪护假", "年休假"};
  /**
   * Eight entries indexed by offsetLeaveStatus - 1; codes 2 and 6 share the same label.
   */
  String[] offsetLeaveStatusNames = new String[]{"消假中", "消假成功", "消假驳回", "已撤销", "超时驳回", "消假成功", "司管待审批", "城市团队待审批"};
  /**
   * Eight entries indexed by leaveStatus - 1, in the order of the 1–8 list documented on
   * getLeaveStatusName.
   */
  String[] leaveStatusNames = new String[]{"待审批", "已通过", "被驳回", "已撤销", "超时驳回", "消假成功", "司管待审批", "城市团队待审批"};


  /**
   * 获取申请原因
   */
  public String getApplyRemark() {
    return applyRemark;
  }

  public String getBeginDateForLeave() {
    return beginDateForLeave;
  }

  /**
   * 是否可以消假
   */
  public Boolean getCanOffsetLeave() {
    return canOffsetLeave;
  }

  /**
   * 申请时间
   */
  public long getCreateTime() {
    return createTime;
  }

  public String getEndDateForLeave() {
    return endDateForLeave;
  }

  /**
   * 获取请假申请理由
   */
  public String getExcuseForLeave() {
    return excuseForLeave;
  }

  /**
   * 状态:1-待审批,2-通过,3-驳回,4-已撤销,5-超时驳回,6-消假成功,7-司管待审批,8-城市团队待审批
   */
  public String getLeaveStatusName() {
    // The 1–8 bound matches the array's eight entries. Status 3 returns the entry at index 2,
    // while 0 or 9 return an empty string instead of throwing.
    if (leaveStatus > 0 && leaveStatus < 9) {
      return leaveStatusNames[leaveStatus - 1];
    }
    return "";
  }

  public String getLeaveTotalDays() {
    return leaveTotalDays;
  }

  public String getLeaveTypeName() {
    // The bound 1–7 covers the seven known types. leaveType 2 gives the entry at index 1, while 0
    // or 8 return leaveTypeName, which may be null.
    if (leaveType > 0 && leaveType < 8) {
      return leaveNames[leaveType - 1];
    }
    return leaveTypeName;
  }

  /**
   * 获取消假理由
   */
  public String getOffsetLeaveReason() {
    return offsetLeaveReason;
  }

  public int getOffsetLeaveStatus() {
    return offsetLeaveStatus;
  }

  /**
   * 状态:1-消假中,2-消假成功,3-消假驳回
   */
  public String getOffsetLeaveStatusName() {
    // Codes 1–8 index the eight-entry array, so besides the three codes in the doc comment it also
    // labels codes 4–8.
    if (offsetLeaveStatus > 0 && offsetLeaveStatus < 9) {
      return offsetLeaveStatusNames[offsetLeaveStatus - 1];
    }
    return "";
  }


  /**
   * Returns the stored list reference itself, so a caller's changes show up in this entity.
   */
  public List<String> getPicsForLeaveUrls() {
    return picsForLeaveUrls;
  }

  public List<String> getPicsForOffsetUrls() {
    return picsForOffsetUrls;
  }


  public String getUuid() {
    return uuid;
  }

  public void setApplyRemark(String applyRemark) {
    this.applyRemark = applyRemark;
  }

  public void setBeginDateForLeave(String beginDateForLeave) {
    this.beginDateForLeave = beginDateForLeave;
  }

  public void setCanOffsetLeave(Boolean canOffsetLeave) {
    this.canOffsetLeave = canOffsetLeave;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

  public void setEndDateForLeave(String endDateForLeave) {
    this.endDateForLeave = endDateForLeave;
  }

  public void setExcuseForLeave(String excuseForLeave) {
    this.excuseForLeave = excuseForLeave;
  }

  public void setLeaveTotalDays(String leaveTotalDays) {
    this.leaveTotalDays = leaveTotalDays;
  }

  /**
   * Changes what getLeaveTypeName returns; values outside 1–7 make it fall back to leaveTypeName.
   */
  public void setLeaveType(int leaveType) {
    this.leaveType = leaveType;
  }

  public void setOffsetLeaveReason(String offsetLeaveReason) {
    this.offsetLeaveReason = offsetLeaveReason;
  }

  public void setPicsForLeaveUrls(List<String> picsForLeaveUrls) {
    this.picsForLeaveUrls = picsForLeaveUrls;
  }

  public void setPicsForOffsetUrls(List<String> picsForOffsetUrls) {
    this.picsForOffsetUrls = picsForOffsetUrls;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }
}
