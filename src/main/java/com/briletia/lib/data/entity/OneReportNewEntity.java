package com.briletia.lib.data.entity;

import java.util.List;

/**
 * One group of report reasons: its first-level type and the second-level types under it.
 */
public class OneReportNewEntity {

    public OneReportEntity firstType;

    public List<OneReportEntity> secTypes;

    /**
     * A report reason. The list shows a first-level reason as a title row; a second-level row
     * also carries its parent's type and description, which the report sends.
     */
    public static class OneReportEntity {

        public int reportType;

        public String reportDesc;

        public int firstReportType;

        public String firstDesc;

        public boolean isTitle;

        public boolean isSelected;
    }
}
