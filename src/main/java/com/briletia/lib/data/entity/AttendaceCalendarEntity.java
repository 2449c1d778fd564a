package com.briletia.lib.data.entity;

import java.util.List;

/**
 * 考勤日历月首页实体
 */

public class AttendaceCalendarEntity {
    //每个月日历标记
    public List<AttendaceCalendarDayEntity> dateList;
}
