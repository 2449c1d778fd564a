package com.briletia.car.driver.ttslib.interf;

/**
 * Follows one voice through the broadcast queue: onStart when it begins to play, onFinish with how
 * it ended.
 */
public interface ProgressCallback {
    void onStart();

    void onFinish(VoiceFinishStatus status);

    enum VoiceFinishStatus {
        SUCCESS(0),
        DROP(1),
        INTERRUPT(2);

        public final int code;

        VoiceFinishStatus(int code) {
            this.code = code;
        }
    }
}
