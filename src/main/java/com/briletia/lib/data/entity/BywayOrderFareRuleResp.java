package com.briletia.lib.data.entity;

import java.util.List;

/**
 * The fare rules of by-way / go-home orders, one per order type.
 */
public class BywayOrderFareRuleResp {
    private List<BywayOrderFareRule> content;

    public List<BywayOrderFareRule> getContent() {
        return content;
    }
}
