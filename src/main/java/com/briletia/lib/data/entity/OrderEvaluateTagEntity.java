package com.briletia.lib.data.entity;

/**
 * A tag the driver can give the passenger in an evaluation.
 */
public class OrderEvaluateTagEntity {
    private String tagName;

    public String getTagName() {
        return tagName;
    }
}
