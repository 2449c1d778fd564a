/*
 * Wraps PhoneStateListener to report call-state changes to one CallStateCallback, turning the
 * platform's three states into four callback codes. It remembers the previous platform state, so
 * an off-hook that follows ringing is reported as answered and any other off-hook as plain
 * off-hook. startListening and stopListening register and unregister with TelephonyManager, and a
 * flag makes a repeated call return false without doing anything.
 */
package app.telephony;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class CallStateListener extends PhoneStateListener {
    public boolean isListening = false;
    /**
     * Starts at idle, so an off-hook that arrives before any other event is reported as
     * STATE_OFFHOOK.
     */
    public int lastState = TelephonyManager.CALL_STATE_IDLE;
    public TelephonyManager telephonyManager = null;
    public CallStateCallback listener = null;

    public interface CallStateCallback {
        int STATE_IDLE      = TelephonyManager.CALL_STATE_IDLE;
        int STATE_OFFHOOK   = TelephonyManager.CALL_STATE_OFFHOOK;    // 摘机，但之前不是响铃状态
        /**
         * Callback codes do not all equal the platform values: STATE_RINGING is 3 and
         * STATE_ANSWERED is 1, which is the platform's ringing value, so receivers must compare
         * against these constants, not TelephonyManager's.
         */
        int STATE_RINGING   = 3;
        int STATE_ANSWERED  = 1;    // 来电响铃后接通，即 RINGING -> OFFHOOK
        void onStateChanged(int state, String phoneNumber);
    }

    /**
     * 构造函数
     * @param context 上下文
     */
    public CallStateListener(Context context) {
        telephonyManager    = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * 设置监听回调
     */
    public void setListener(CallStateCallback listener) {
        this.listener = listener;
    }

    /**
     * 开始监听 
     * @return 成功返回 true, 已在监听时返回 false
     */
    public boolean startListening() {
        if (isListening) return false;
        isListening = true;
        telephonyManager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
        return true;
    }
    
    /**
     * 停止监听 
     * @return 成功返回 true, 未在监听时返回 false
     */
    public boolean stopListening() {
        if (isListening != true) return false;
        isListening = false;
        telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
        return true;
    } 
    
    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        switch (state) {
        case TelephonyManager.CALL_STATE_IDLE:
            if (listener != null) {
                listener.onStateChanged(CallStateCallback.STATE_IDLE, phoneNumber);
            }
            // lastState is recorded even when no listener is set, so a listener attached mid-call
            // still gets the right answered or off-hook decision.
            lastState = state;
            break;
        case TelephonyManager.CALL_STATE_OFFHOOK:
            if (listener != null) {
                // Compares with the previous event's state, because lastState is updated only
                // after the callback: RINGING then OFFHOOK gives 1, while IDLE then OFFHOOK gives
                // 2.
                listener.onStateChanged(lastState != TelephonyManager.CALL_STATE_RINGING ?
                        CallStateCallback.STATE_OFFHOOK : CallStateCallback.STATE_ANSWERED, phoneNumber);
            }
            lastState = state;
            break;
        case TelephonyManager.CALL_STATE_RINGING:
            if (listener != null) {
                listener.onStateChanged(CallStateCallback.STATE_RINGING, phoneNumber);
            }
            lastState = state;
            break;
        }
    }
}
