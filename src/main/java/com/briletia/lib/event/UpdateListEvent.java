package com.briletia.lib.event;

/**
 * Asks an open list to load its first page again, after a record of it changed elsewhere (a rest
 * application withdrawn on its detail screen). The action tells which list.
 */
public class UpdateListEvent extends BaseEvent {

    public UpdateListEvent(int action) {
        super(action);
    }
}
