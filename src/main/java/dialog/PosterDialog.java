/*
 * Builds a poster dialog in code when show is called: a white vertical column with an optional
 * title, the picture, an optional icon and a row of up to two buttons, set in a frame whose
 * top-right corner holds a close mark. The builder only stores values and show reads them once, so
 * setters called afterwards do not change a dialog already shown. The picture, icon and buttons
 * all go through act, which dismisses and then runs an action or opens a link. The close mark
 * instead dismisses and runs onClose.
 */
package dialog;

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
 * The home's posters and the server's picture pop-ups (rent-car, grade change, medal, prompts): a
 * picture that opens its link or runs onClick, optionally a title, an icon with its own action and
 * up to two buttons that open their links or run their actions, and a close mark that runs onClose.
 */
public final class PosterDialog {

    /**
     * No instances; the class only hosts the builder.
     */
    private PosterDialog() {
    }

    public static final class Builder {
        private final Activity activity;
        private CharSequence title;
        private String imageUrl;
        private String linkUrl;
        private String iconUrl;
        /**
         * Zero means no placeholder; any other value is used as a drawable resource and, even
         * without iconUrl, makes the icon appear.
         */
        private int iconPlaceholder;
        private String leftTitle;
        private String leftBackground;
        private String leftJumpUrl;
        private String rightTitle;
        private String rightBackground;
        private String rightJumpUrl;
        /**
         * The picture's action; when set it takes precedence over linkUrl, and it also serves the
         * icon when onIconClick is unset.
         */
        private Runnable onClick;
        private Runnable onIconClick;
        /**
         * Only the left button has an action setter; show passes null for the right one, so it can
         * only open rightJumpUrl.
         */
        private Runnable onLeftButtonClick;
        private Runnable onClose;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder linkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
            return this;
        }

        public Builder iconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public Builder iconPlaceholder(int iconPlaceholder) {
            this.iconPlaceholder = iconPlaceholder;
            return this;
        }

        public Builder leftTitle(String leftTitle) {
            this.leftTitle = leftTitle;
            return this;
        }

        public Builder leftBackground(String leftBackground) {
            this.leftBackground = leftBackground;
            return this;
        }

        public Builder leftJumpUrl(String leftJumpUrl) {
            this.leftJumpUrl = leftJumpUrl;
            return this;
        }

        public Builder rightTitle(String rightTitle) {
            this.rightTitle = rightTitle;
            return this;
        }

        public Builder rightBackground(String rightBackground) {
            this.rightBackground = rightBackground;
            return this;
        }

        public Builder rightJumpUrl(String rightJumpUrl) {
            this.rightJumpUrl = rightJumpUrl;
            return this;
        }

        public Builder onClick(Runnable onClick) {
            this.onClick = onClick;
            return this;
        }

        /** The icon's own action; without one the icon acts as the picture does. */
        public Builder onIconClick(Runnable onIconClick) {
            this.onIconClick = onIconClick;
            return this;
        }

        public Builder onLeftButtonClick(Runnable onLeftButtonClick) {
            this.onLeftButtonClick = onLeftButtonClick;
            return this;
        }

        public Builder onClose(Runnable onClose) {
            this.onClose = onClose;
            return this;
        }

        public Dialog show() {
            Dialog dialog = new Dialog(activity);
            // 16 dp in pixels, shared by the column's padding, the close mark's sides and the
            // buttons; at density 2.75 this is (int) 44.0 = 44 px, and buttons get 22 px above and
            // below.
            int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            content.setBackgroundColor(Color.WHITE);
            content.setPadding(padding, padding, padding, padding);
            // Only null skips the title; an empty CharSequence still adds an empty TextView.
            if (title != null) {
                TextView titleView = new TextView(activity);
                titleView.setText(title);
                titleView.setTextColor(Color.parseColor("#1E2642"));
                content.addView(titleView);
            }
            ImageView poster = new ImageView(activity);
            poster.setAdjustViewBounds(true);
            // Without imageUrl the picture view stays empty but is still added and still
            // clickable.
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader.loadImage(activity, imageUrl, poster);
            }
            poster.setOnClickListener(v -> act(dialog, onClick, linkUrl));
            content.addView(poster, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Either a URL or a placeholder adds the icon; the placeholder is set before the load
            // call so the view has an image from the start.
            if (!TextUtils.isEmpty(iconUrl) || iconPlaceholder != 0) {
                ImageView icon = new ImageView(activity);
                if (iconPlaceholder != 0) {
                    icon.setImageResource(iconPlaceholder);
                }
                if (!TextUtils.isEmpty(iconUrl)) {
                    ImageLoader.loadImage(activity, iconUrl, icon);
                }
                // The icon has no link of its own: it falls back to onClick, and then to linkUrl.
                icon.setOnClickListener(v -> act(dialog, onIconClick != null ? onIconClick : onClick, linkUrl));
                content.addView(icon);
            }
            LinearLayout buttons = new LinearLayout(activity);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            // addButton returns early on an empty title, so the row holds zero, one or two
            // buttons, and equal weights split the width between those present.
            addButton(buttons, dialog, leftTitle, leftBackground, onLeftButtonClick, leftJumpUrl, padding);
            addButton(buttons, dialog, rightTitle, rightBackground, null, rightJumpUrl, padding);
            content.addView(buttons);

            // A frame lets the close mark overlap the column's top-right corner instead of taking
            // a row of its own.
            FrameLayout root = new FrameLayout(activity);
            root.addView(content);
            TextView close = new TextView(activity);
            close.setText("×");
            close.setTextSize(22);
            close.setTextColor(Color.parseColor("#777A84"));
            close.setPadding(padding, 0, padding, 0);
            // Picture and button clicks never run onClose, and neither does closing with back or
            // outside taps, since only this listener calls it.
            close.setOnClickListener(v -> {
                dialog.dismiss();
                if (onClose != null) {
                    onClose.run();
                }
            });
            root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
            dialog.setContentView(root);
            // getWindow can return null, so the window is styled only when present; the
            // transparent background leaves just the white column and the close mark visible.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // 80% of the screen's width, as DialogBuilder's dialogs: the picture fills it.
                int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8f);
                dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            dialog.show();
            return dialog;
        }

        /**
         * Adds one weighted button that opens jumpUrl or runs action through act; nothing is added
         * for a null or empty text.
         */
        private void addButton(LinearLayout buttons, Dialog dialog, String text, String background, Runnable action, String jumpUrl, int padding) {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            TextView button = new TextView(activity);
            button.setText(text);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(Color.WHITE);
            button.setPadding(padding, padding / 2, padding, padding / 2);
            // The default orange stays unless background parses; Color.parseColor takes forms such
            // as "#RRGGBB", "#AARRGGBB" or a colour name and throws IllegalArgumentException
            // otherwise.
            int color = Color.parseColor("#FF8533");
            try {
                if (!TextUtils.isEmpty(background)) {
                    color = Color.parseColor(background);
                }
            } catch (IllegalArgumentException ignored) {
                // A picture rather than a colour: the default colour stays.
            }
            button.setBackgroundColor(color);
            button.setOnClickListener(v -> act(dialog, action, jumpUrl));
            // A zero width with weight 1 gives each button an equal share of the row.
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }

        /** Runs the action when there is one, else opens the link when there is one, and closes. */
        private void act(Dialog dialog, Runnable action, String link) {
            // Dismissing first means an action that opens a page or another dialog runs with this
            // one already closed.
            dialog.dismiss();
            if (action != null) {
                action.run();
            } else if (!TextUtils.isEmpty(link)) {
                // The action wins even when a link is set; the link string is only parsed into a
                // Uri and handed to the router.
                UriRouter.open(Uri.parse(link));
            }
        }
    }
}
