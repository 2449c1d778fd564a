package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A short hint bubble next to a view (e.g. "每日有3次顺路单机会"): shown under the anchor, or above
 * it when showAbove, its middle at ratio of the anchor's width. outsideTouchable lets a touch
 * outside close it; focusable lets back close it.
 */
public class HintPopup {
    private final Context context;
    private final boolean showAbove;
    private final boolean outsideTouchable;
    private final boolean focusable;
    private PopupWindow window;

    public HintPopup(Context context, boolean showAbove, boolean outsideTouchable, boolean focusable) {
        this.context = context;
        this.showAbove = showAbove;
        this.outsideTouchable = outsideTouchable;
        this.focusable = focusable;
    }

    /** A bubble under the anchor that a touch outside or back closes. */
    public HintPopup(Context context) {
        this(context, false, true, true);
    }

    public void show(View anchor, CharSequence text, float ratio) {
        if (context == null || anchor == null) {
            return;
        }
        TextView content = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (8 * density);
        content.setPadding(padding, padding, padding, padding);
        content.setTextColor(Color.WHITE);
        content.setTextSize(12);
        content.setText(text);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC1D2232"));
        background.setCornerRadius(6 * density);
        content.setBackground(background);
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        dismiss();
        window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        window.setOutsideTouchable(outsideTouchable);
        int x = (int) (anchor.getWidth() * ratio) - content.getMeasuredWidth() / 2;
        int y = showAbove ? -(anchor.getHeight() + content.getMeasuredHeight()) : 0;
        window.showAsDropDown(anchor, x, y);
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }
}
