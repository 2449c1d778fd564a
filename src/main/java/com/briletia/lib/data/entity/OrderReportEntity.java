package com.briletia.lib.data.entity;

/**
 * The report state of an order (1, 2: reported) and its page.
 */
public class OrderReportEntity {
    private String status;
    private String url;

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }
}
