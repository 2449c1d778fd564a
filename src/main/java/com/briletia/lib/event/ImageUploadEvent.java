package com.briletia.lib.event;

/**
 * The outcome of an image upload, told by type.
 */
public class ImageUploadEvent extends BaseEvent {

    public ImageUploadEvent(int action) {
        super(action);
    }
}
