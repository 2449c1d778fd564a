/*
 * Event for driver tasks such as the face-photo check. When the payload is a SocketData, the
 * constructor stores the result of GsonUtils.b applied to that data's content string and
 * DriverTaskContent.class. Listeners then read the task id, title and text through getContent().
 */
package com.briletia.lib.event;

import com.briletia.lib.socket.SocketData;
import com.briletia.lib.utils.gson.GsonUtils;

public class DriverTaskEvent extends BaseEvent {

    /**
     * 人脸拍照核查
     */
    public static final int DRIVER_FACE_DETECT_TASK = 7006;

    private DriverTaskEvent.DriverTaskContent content;

    public DriverTaskEvent(int action,Object obj1){
        super(action,obj1);
        // instanceof is false for null and for any other payload type, so content stays null in
        // those cases and getContent() callers must null-check.
        if (obj1 instanceof SocketData) {
            content = GsonUtils.b(((SocketData) obj1).content, DriverTaskContent.class);
        }
    }

    public DriverTaskContent getContent() {
        return content;
    }

    public void setContent(DriverTaskContent content) {
        this.content = content;
    }

    public static class DriverTaskContent {
        public String taskId;
        public String title;
        public String content;

        public String getContent() {
            return content;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
