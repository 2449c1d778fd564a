package com.briletia.driver.map.tts;

/**
 * A speech engine. It speaks one text at a time and tells its callback when that text has finished
 * (code 0) or failed (any other code).
 */
public interface TTSSpeaker {
    void init(TTSConfig config);

    void setCallback(Callback callback);

    void speak(String text);

    void stopSpeak();

    boolean isSpeaking();

    interface Callback {
        void onSpeakFinished(int code);
    }
}
