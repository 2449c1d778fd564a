package com.briletia.lib.data.entity;

/**
 * A fence entered or left, as the socket pushes it: which fence, and what is spoken.
 */
public class FenceSocketEntity {

    private String fenceUuid;
    private String report;

    public String getFenceUuid() {
        return fenceUuid;
    }

    public String getReport() {
        return report;
    }
}
