/*
 * Handles the camera permission request from the chat screen. A grant calls the fragment's static
 * image-picker opener with the held fragment. A denial or permanent denial goes to the shared
 * PermissionListenerDefaults handling.
 */
package chat;

import com.briletia.car.driver.msglib.conversation.ConversationFragment;
import com.briletia.lib.utils.permission.PermissionType;

import app.permission.PermissionListenerDefaults;
import app.permission.PermissionResultListener;

/**
 * Camera permission for a photo in chat: once granted, the chat opens the camera.
 */
public final class CameraPermissionCallback implements PermissionResultListener {
    /**
     * Held so that onSuccess opens the picker on the same fragment that asked.
     */
    public final ConversationFragment view;

    public CameraPermissionCallback(ConversationFragment view) {
        this.view = view;
    }

    @Override
    public void onDenied(PermissionType rejectedValue) {
        PermissionListenerDefaults.onDenied(this, rejectedValue);
    }

    @Override
    public void onGoSettings(PermissionType deniedForeverValue) {
        PermissionListenerDefaults.onGoSettings(this, deniedForeverValue);
    }

    @Override
    public void onSuccess() {
        ConversationFragment.requestImagePicker(view);
    }
}
