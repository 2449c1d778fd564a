package popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.storage.ImageLoader;
import deeplink.UriRouter;

/**
 * The home's picture pop-ups pushed by the server: a background picture, optionally a title, an
 * icon and a button, and a close mark. With a link, tapping the picture opens it; the icon and the
 * button run their own actions.
 */
public final class PopupDialogs {

    private PopupDialogs() {
    }

    public static final class Builder {
        private final Activity activity;
        private String backgroundImage;
        private String link;
        private CharSequence title;
        private String buttonText;
        private String buttonBackground;
        private String iconUrl;
        private int defaultIcon;
        private Runnable onIconClick;
        private Runnable onButtonClick;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setBackgroundImage(String backgroundImage) {
            this.backgroundImage = backgroundImage;
            return this;
        }

        public Builder setLink(String link) {
            this.link = link;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setButtonBackground(String buttonBackground) {
            this.buttonBackground = buttonBackground;
            return this;
        }

        public Builder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public Builder setDefaultIcon(int defaultIcon) {
            this.defaultIcon = defaultIcon;
            return this;
        }

        public Builder setOnIconClick(Runnable onIconClick) {
            this.onIconClick = onIconClick;
            return this;
        }

        public Builder setOnButtonClick(Runnable onButtonClick) {
            this.onButtonClick = onButtonClick;
            return this;
        }

        public Dialog show() {
            Dialog dialog = new Dialog(activity);
            FrameLayout root = new FrameLayout(activity);
            ImageView background = new ImageView(activity);
            background.setAdjustViewBounds(true);
            background.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (!TextUtils.isEmpty(backgroundImage)) {
                ImageLoader.loadImage(activity, backgroundImage, background);
            } else {
                background.setBackgroundColor(Color.WHITE);
            }
            if (!TextUtils.isEmpty(link)) {
                background.setOnClickListener(v -> {
                    dialog.dismiss();
                    UriRouter.open(Uri.parse(link));
                });
            }
            root.addView(background, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
            content.setPadding(padding, padding, padding, padding);
            if (title != null) {
                TextView titleView = new TextView(activity);
                titleView.setText(title);
                titleView.setTextColor(Color.parseColor("#1E2642"));
                content.addView(titleView);
            }
            if (!TextUtils.isEmpty(iconUrl) || defaultIcon != 0) {
                ImageView icon = new ImageView(activity);
                if (defaultIcon != 0) {
                    icon.setImageResource(defaultIcon);
                }
                if (!TextUtils.isEmpty(iconUrl)) {
                    ImageLoader.loadImage(activity, iconUrl, icon);
                }
                icon.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (onIconClick != null) {
                        onIconClick.run();
                    }
                });
                content.addView(icon);
            }
            if (!TextUtils.isEmpty(buttonText)) {
                TextView button = new TextView(activity);
                button.setText(buttonText);
                button.setGravity(Gravity.CENTER);
                button.setTextColor(Color.WHITE);
                button.setPadding(padding, padding / 2, padding, padding / 2);
                try {
                    button.setBackgroundColor(TextUtils.isEmpty(buttonBackground)
                            ? Color.parseColor("#FF8533") : Color.parseColor(buttonBackground));
                } catch (IllegalArgumentException e) {
                    button.setBackgroundColor(Color.parseColor("#FF8533"));
                }
                button.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (onButtonClick != null) {
                        onButtonClick.run();
                    }
                });
                content.addView(button);
            }
            root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

            TextView close = new TextView(activity);
            close.setText("×");
            close.setTextSize(22);
            close.setTextColor(Color.parseColor("#777A84"));
            close.setPadding(padding, 0, padding, 0);
            close.setOnClickListener(v -> dialog.dismiss());
            root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));

            dialog.setContentView(root);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.show();
            return dialog;
        }
    }
}
