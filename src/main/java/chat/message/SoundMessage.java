package chat.message;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * A voice message: the driver app does not play voice, so it shows and reads as its summary.
 */
public class SoundMessage extends BaseMessage {
    public static final String SUMMARY = "[语音]";

    public SoundMessage(V2TIMMessage message) {
        this.message = message;
    }

    @Override
    public String getSummary() {
        return SUMMARY;
    }

    @Override
    public void recycle() {
    }

    @Override
    public void render(FragmentDialogs holder, Context context) {
        ViewGroup container = prepareBubble(holder);
        clearContainer(container);
        if (showRevoked(holder)) {
            return;
        }
        TextView text = new TextView(context);
        text.setText(SUMMARY);
        container.addView(text);
        bindSendStatus(holder);
    }
}
