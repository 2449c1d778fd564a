/*
 * Holds one day of the attendance calendar and turns its dutyType code into a label and a marker
 * color. A null dutyType, or any code outside 2–7, gives an empty label and light gray.
 */
package com.briletia.lib.data.entity;

import android.graphics.Color;

/**
 * 考勤日历月首页天数据
 */

public class AttendaceCalendarDayEntity {
    public boolean festival;

    public String festivalDesc;
    /**
     * 考勤类型:2-休息、3-请假、4-时长补偿、5-强制休息、6-旷工、7-异常
     */
    public Integer dutyType;


    public int dayOfMonth;//天

    public String getAttendanceType() {
        if (dutyType == null) return "";
        switch (dutyType) {
            case 2: return "休息";
            case 3: return "请假";
            case 4: return "时长补偿";
            case 5: return "强制休息";
            case 6: return "旷工";
            case 7:return "异常";
        }
        return "";
    }


    public int getSchemeColor() {
        if (dutyType == null) return Color.LTGRAY;
        switch (dutyType) {
            case 2: return 0xff009998;//休息
            case 3: return 0xff007aff;//请假
            // Codes 4 and 7 share the same amber color, so only getAttendanceType's label tells
            // them apart.
            case 4: case 7: return 0xffffa700;//时长补偿、异常
            case 5: return 0xff60bddf;//强制休息
            case 6: return 0xffd9001b;//旷工
            default: return Color.LTGRAY;
        }
    }
}
