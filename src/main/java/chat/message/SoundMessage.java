package chat.message;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * A voice message: the driver app does not play voice, so it shows and reads as its summary.
 */
public class SoundMessage extends FallbackMessage {
    public static final String SUMMARY = "[语音]";

    public SoundMessage(V2TIMMessage message) {
        super(message);
    }

    @Override
    public String getSummary() {
        return SUMMARY;
    }
}
