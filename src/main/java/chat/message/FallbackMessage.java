package chat.message;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Any message this app cannot show (group tips, locations, merged and empty custom messages): a plain note in its place.
 */
public class FallbackMessage extends BaseMessage {
    public static final String SUMMARY = "[当前版本暂不支持查看此消息]";

    public FallbackMessage(V2TIMMessage message) {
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
    public void render(MessageHolder holder, Context context) {
        ViewGroup container = prepareBubble(holder);
        clearContainer(container);
        if (showRevoked(holder)) {
            return;
        }
        TextView text = new TextView(context);
        text.setText(getSummary());
        container.addView(text);
        bindSendStatus(holder);
    }
}
