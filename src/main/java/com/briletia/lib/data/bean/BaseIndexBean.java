/*
 * Base for list items that carry one index tag. setBaseIndexTag stores it and returns this for
 * chaining. getBaseIndexTag and getSuspensionTag both return that tag, which is null until set,
 * and isShowSuspension always returns true.
 */
package com.briletia.lib.data.bean;

import suspension.SuspensionItem;

public abstract class BaseIndexBean implements SuspensionItem {
    private String baseIndexTag;

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    @Override
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    public BaseIndexBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }
}
