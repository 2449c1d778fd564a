/*
 * Holds one day's attendance counts, split into normal, leave, rest and absence, behind getters
 * only.
 */
package com.briletia.lib.data.entity;

/**
 * A fleet captain's attendance numbers of one day.
 */
public class DayStatisticsEntity {
    /**
     * The day as a string, kept exactly as it is received.
     */
    private String dutyDate;
    private int normalNumber;
    private int leaveNumber;
    private int restNumber;
    private int absenteeismNumber;

    public String getDutyDate() {
        return dutyDate;
    }

    public int getNormalNumber() {
        return normalNumber;
    }

    public int getLeaveNumber() {
        return leaveNumber;
    }

    public int getRestNumber() {
        return restNumber;
    }

    public int getAbsenteeismNumber() {
        return absenteeismNumber;
    }
}
