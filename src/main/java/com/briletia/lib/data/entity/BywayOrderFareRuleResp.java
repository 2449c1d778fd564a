package com.briletia.lib.data.entity;

/**
 * The fare rule text of by-way orders.
 */
public class BywayOrderFareRuleResp {
    private String content;

    public String getContent() {
        return content;
    }
}
