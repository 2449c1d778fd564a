/*
 * Holds the driver's work status, with the title, reason, action and page link that explain a
 * frozen state, plus an off type, its label and the work mode. State, title, reason, action and
 * the page link have setters, so code can overwrite them on an existing instance. offType,
 * offTypeStr and workMode have only getters.
 */
package com.briletia.lib.data.entity;

/**
 * The driver's work status (api/driver/v4/work/queryWorkStatus): state 1 is frozen, with the
 * reason, the action and the page that explains it.
 */
public class WorkStatusEntity {
    private int state;
    private String title;
    private String reason;
    private String action;
    private String h5AdressUrl;
    private int offType;
    private String offTypeStr;
    private int workMode;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getH5AdressUrl() {
        return h5AdressUrl;
    }

    public void setH5AdressUrl(String h5AdressUrl) {
        this.h5AdressUrl = h5AdressUrl;
    }

    public int getOffType() {
        return offType;
    }

    public String getOffTypeStr() {
        return offTypeStr;
    }

    public int getWorkMode() {
        return workMode;
    }
}
