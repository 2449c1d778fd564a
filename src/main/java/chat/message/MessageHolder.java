package chat.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one chat row (item_conversation_message) that a message renders into.
 */
public class MessageHolder {
    /** The time above the message. */
    public TextView timeView;
    /** The passenger's side of the row. */
    public RelativeLayout leftLayout;
    public RelativeLayout leftBubble;
    /** A note on the message (revoked, sender). */
    public TextView tipView;
    public ImageView avatarView;
    /** The driver's side of the row. */
    public View rightLayout;
    public RelativeLayout rightBubble;
    public ProgressBar sendingView;
    public ImageView sendFailView;
    public TextView extraView;
    public TextView readView;
    /** The risk alert under a message the server refused. */
    public TextView alertView;
}
