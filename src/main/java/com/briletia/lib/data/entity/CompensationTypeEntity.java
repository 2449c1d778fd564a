package com.briletia.lib.data.entity;

import java.util.List;

/**
 * A kind of working-time compensation, with its second-level kinds.
 */
public class CompensationTypeEntity {
    public String uuid;
    private String compensationTypeName;
    private List<SecondOutageCategoriesBean> secondOutageCategories;

    public String getCompensationTypeName() {
        return compensationTypeName;
    }

    public List<SecondOutageCategoriesBean> getSecondOutageCategories() {
        return secondOutageCategories;
    }

    /**
     * A second-level kind of compensation.
     */
    public static class SecondOutageCategoriesBean {
        public String uuid;
        private String compensationTypeName;
        private String compensationTypeUuid;
        private long recoupDuration;

        public String getCompensationTypeName() {
            return compensationTypeName;
        }

        public String getCompensationTypeUuid() {
            return compensationTypeUuid;
        }

        public long getRecoupDuration() {
            return recoupDuration;
        }
    }
}
