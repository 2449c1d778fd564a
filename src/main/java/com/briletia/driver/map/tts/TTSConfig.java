package com.briletia.driver.map.tts;

/**
 * Settings handed to a TTSSpeaker's init: debug logging, and how often (ms) the speaker checks
 * whether the text it was given has been spoken.
 */
public class TTSConfig {
    private boolean debug;
    private long pollInterval;

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public long getPollInterval() {
        return pollInterval;
    }

    public void setPollInterval(long pollInterval) {
        this.pollInterval = pollInterval;
    }
}
