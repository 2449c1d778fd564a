/*
 * Simulates D-pad presses by running the shell command "input keyevent <code>" in a new process;
 * each press helper passes one KeyEvent code to sendKeyEvent.
 */
package app.storage;

import android.view.KeyEvent;

import java.io.IOException;

public class KeyEventUtils {

    public static final String TAG = "TweenAnimView";
    public static final class DpadKeys {
        public static void sendKeyEvent(int keyCode) {
            try {
                if (keyCode < 0) {//表示key时间异常
                    keyCode = KeyEvent.KEYCODE_MENU;
                }
                String cmd = "input keyevent " + keyCode;
                // exec starts the process and returns without waiting, so the key may land after
                // this method returns; only an IOException from starting it is caught.
                Runtime.getRuntime().exec(cmd);//跨进程的不安全的操作
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        public static void pressUp() {
            sendKeyEvent(KeyEvent.KEYCODE_DPAD_UP);
        }

        public static void pressDown() {
            sendKeyEvent(KeyEvent.KEYCODE_DPAD_DOWN);
        }

        public static void pressLeft() {
            sendKeyEvent(KeyEvent.KEYCODE_DPAD_LEFT);
        }

        public static void pressRight() {
            sendKeyEvent(KeyEvent.KEYCODE_DPAD_RIGHT);
        }

        public static void pressCenter() {
            sendKeyEvent(KeyEvent.KEYCODE_DPAD_CENTER);
        }
    }

}
