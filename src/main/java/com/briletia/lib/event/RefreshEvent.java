package com.briletia.lib.event;

/**
 * Asks the home pages to reload: the action tells what (1 the page, 4 signed, 5 the pre-orders,
 * 6 back to the main tab).
 */
public class RefreshEvent {

    public int action;

    public RefreshEvent(int action) {
        this.action = action;
    }
}
