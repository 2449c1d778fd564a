/*
 * Models a two-level tree of timeout-compensation types. Each first-level entry has a name and a
 * list of second-level entries, which add a uuid and the most time that may be made up.
 */
package com.briletia.lib.data.entity;

import java.util.List;

/**
 * 超时补偿一级类型, with its second-level categories.
 */
public class CompensationTypeEntity {
    public String compensationTypeName;
    public List<SecondOutageCategoriesBean> secondOutageCategories;

    public String getCompensationTypeName() {
        return compensationTypeName;
    }

    public List<SecondOutageCategoriesBean> getSecondOutageCategories() {
        return secondOutageCategories;
    }

    /**
     * 二级类型: recoupDuration is the longest time that may be made up, in minutes.
     */
    public static class SecondOutageCategoriesBean {
        public String compensationTypeName;
        public String compensationTypeUuid;
        /**
         * In minutes; a value of 30 means at most half an hour can be made up.
         */
        public int recoupDuration;

        public String getCompensationTypeName() {
            return compensationTypeName;
        }

        public String getCompensationTypeUuid() {
            return compensationTypeUuid;
        }

        public int getRecoupDuration() {
            return recoupDuration;
        }
    }
}
