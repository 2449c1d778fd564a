package dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.storage.ActivityChecks;
import app.storage.ImageLoader;
import deeplink.UriRouter;

/**
 * A picture popup (a medal won, a pushed poster): a picture, and over it an icon, a text and a
 * button, each shown only when set. A tap on the picture opens its link; the icon and the button
 * run their actions; each tap closes the popup.
 */
public final class ImagePopupDialog {

    private ImagePopupDialog() {
    }

    public static class Builder {
        private final FragmentActivity activity;
        private CharSequence content;
        private String imageUrl;
        private String linkUrl;
        private String iconUrl;
        private int iconPlaceholder;
        private String buttonText;
        private String buttonBackgroundUrl;
        private Runnable iconClickListener;
        private Runnable buttonClickListener;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        /** Where a tap on the picture goes (a deep link or web address). */
        public Builder setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
            return this;
        }

        public Builder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public Builder setIconPlaceholder(int resId) {
            this.iconPlaceholder = resId;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setButtonBackgroundUrl(String url) {
            this.buttonBackgroundUrl = url;
            return this;
        }

        public Builder setIconClickListener(Runnable listener) {
            this.iconClickListener = listener;
            return this;
        }

        public Builder setButtonClickListener(Runnable listener) {
            this.buttonClickListener = listener;
            return this;
        }

        /** Shows the popup; nothing shows over an activity that is going away. */
        public Dialog show() {
            if (!ActivityChecks.isActivityValid(activity)) {
                return null;
            }
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            FrameLayout root = new FrameLayout(activity);

            ImageView picture = new ImageView(activity);
            picture.setAdjustViewBounds(true);
            ImageLoader.load(activity, imageUrl, picture);
            picture.setOnClickListener(v -> {
                dialog.dismiss();
                if (!TextUtils.isEmpty(linkUrl)) {
                    UriRouter.open(Uri.parse(linkUrl));
                }
            });
            root.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout column = new LinearLayout(activity);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            if (!TextUtils.isEmpty(iconUrl)) {
                ImageView icon = new ImageView(activity);
                Drawable placeholder = iconPlaceholder != 0 ? ContextCompat.getDrawable(activity, iconPlaceholder) : null;
                ImageLoader.load(activity, iconUrl, placeholder, icon);
                icon.setOnClickListener(v -> run(dialog, iconClickListener));
                column.addView(icon, new LinearLayout.LayoutParams(dp(80), dp(80)));
            }
            if (!TextUtils.isEmpty(content)) {
                TextView text = new TextView(activity);
                text.setText(content);
                text.setGravity(Gravity.CENTER);
                text.setPadding(dp(16), dp(12), dp(16), dp(12));
                column.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (!TextUtils.isEmpty(buttonText)) {
                FrameLayout button = new FrameLayout(activity);
                ImageView buttonBackground = new ImageView(activity);
                buttonBackground.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.load(activity, buttonBackgroundUrl, new ColorDrawable(Color.parseColor("#FF8533")), buttonBackground);
                button.addView(buttonBackground, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                TextView label = new TextView(activity);
                label.setText(buttonText);
                label.setTextColor(Color.WHITE);
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                label.setGravity(Gravity.CENTER);
                button.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                button.setOnClickListener(v -> run(dialog, buttonClickListener));
                column.addView(button, new LinearLayout.LayoutParams(dp(200), dp(44)));
            }
            root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            dialog.setContentView(root);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            return dialog;
        }

        private static void run(Dialog dialog, Runnable action) {
            dialog.dismiss();
            if (action != null) {
                action.run();
            }
        }

        private int dp(float value) {
            return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
