/*
 * The constructor builds the whole view in code: an amount line, a radio group and a confirm
 * button stacked on white, shown full width at its content's height. Callers fill it through
 * setMoney and setConfirmText and listen through setOnPaySelectListener; the public fields also
 * reach the views directly.
 */
package paypopup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Bottom popup that shows the amount to pay and lets the user pick Alipay or WeChat; confirming
 * hands the pick (1 Alipay "ZFBAPP", 2 WeChat "WXAPP") to the listener and closes the popup.
 */
public class PenaltyPayPopup extends PopupWindow {

    public static final int PAY_TYPE_ALIPAY = 1;
    public static final int PAY_TYPE_WECHAT = 2;

    public interface OnPaySelectListener {
        void onPaySelect(int payType, String payChannel);
    }

    public TextView moneyText;
    public TextView confirmButton;
    public RadioGroup payTypeGroup;
    public OnPaySelectListener listener;

    public PenaltyPayPopup(Context context) {
        super(context);
        // Sizes are in dp scaled by density: at density 2, padding is 32 px and the button's
        // vertical padding 16 px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(padding, padding, padding, padding);

        moneyText = new TextView(context);
        moneyText.setGravity(Gravity.CENTER);
        moneyText.setTextColor(Color.parseColor("#333333"));
        moneyText.setTextSize(20);
        content.addView(moneyText);

        payTypeGroup = new RadioGroup(context);
        // Each button's view id is its pay type, so the checked id read on confirm is the pay type
        // itself.
        payTypeGroup.addView(option(context, PAY_TYPE_ALIPAY, "支付宝支付"));
        payTypeGroup.addView(option(context, PAY_TYPE_WECHAT, "微信支付"));
        // Alipay is checked from the start, so confirming without a tap pays by Alipay.
        payTypeGroup.check(PAY_TYPE_ALIPAY);
        content.addView(payTypeGroup);

        confirmButton = new TextView(context);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setPadding(padding, padding / 2, padding, padding / 2);
        confirmButton.setBackgroundColor(Color.parseColor("#3A7CF0"));
        confirmButton.setTextColor(Color.WHITE);
        confirmButton.setText("确认支付");
        confirmButton.setOnClickListener(v -> {
            int payType = payTypeGroup.getCheckedRadioButtonId();
            // The popup is already dismissed when the listener runs.
            dismiss();
            if (listener != null) {
                // Any pay type other than 2 maps to the channel ZFBAPP.
                listener.onPaySelect(payType, payType == PAY_TYPE_WECHAT ? "WXAPP" : "ZFBAPP");
            }
        });
        content.addView(confirmButton);

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes key input such as back.
        setFocusable(true);
    }

    private static RadioButton option(Context context, int id, String text) {
        RadioButton button = new RadioButton(context);
        button.setId(id);
        button.setText(text);
        return button;
    }

    public void setMoney(String money) {
        // Adds the yuan sign: "12.50" shows as "¥12.50".
        moneyText.setText("¥" + money);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setOnPaySelectListener(OnPaySelectListener listener) {
        this.listener = listener;
    }
}
