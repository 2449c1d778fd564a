/*
 * The layout is built in code: a vertical, centred stack of a progress spinner over a white text
 * line, on a transparent window so only those two views show. showLoading sets the text and then
 * shows the dialog. dismissLoading closes it only while it is showing, so a repeated call does
 * nothing.
 */
package loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;


/**
 * A spinner dialog with an optional line of text under it (empty text shows the spinner alone).
 */
public class LoadingDialog extends Dialog {
    public final TextView messageView;

    public LoadingDialog(@NonNull Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        content.addView(messageView);
        setContentView(content);
        // getWindow() may return null, so the default dialog background is replaced only when a
        // window exists.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Only outside touches are blocked, because cancelable stays at its default and the back
        // key can still close the dialog.
        setCanceledOnTouchOutside(false);
    }

    public void showLoading(String message) {
        messageView.setText(message);
        // GONE rather than INVISIBLE, so null or empty text takes no room and the spinner stays
        // centred.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        show();
    }

    public void dismissLoading() {
        if (isShowing()) {
            dismiss();
        }
    }
}
