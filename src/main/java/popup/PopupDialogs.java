/*
 * Wraps a PosterDialog.Builder behind a builder with its own setter names. Each setter passes one
 * value to the wrapped poster builder and returns this for chaining, and show() returns whatever
 * dialog the poster builder shows. The only state is the wrapped builder.
 */
package popup;

import android.app.Activity;
import android.app.Dialog;

import dialog.PosterDialog;

/**
 * The home's picture pop-ups pushed by the server, under the names HomeActivityNew and the index
 * dialogs call: the same dialog as {@link PosterDialog} (the background picture is the poster, the
 * button its left button).
 */
public final class PopupDialogs {

    private PopupDialogs() {
    }

    /**
     * Each instance creates its own poster builder from the activity and stores nothing else.
     */
    public static final class Builder {
        private final PosterDialog.Builder poster;

        public Builder(Activity activity) {
            poster = new PosterDialog.Builder(activity);
        }

        public Builder setBackgroundImage(String backgroundImage) {
            poster.imageUrl(backgroundImage);
            return this;
        }

        public Builder setLink(String link) {
            poster.linkUrl(link);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            poster.title(title);
            return this;
        }

        /**
         * The single button maps to the poster's left button: its text is set here and its
         * background in setButtonBackground.
         */
        public Builder setButtonText(String buttonText) {
            poster.leftTitle(buttonText);
            return this;
        }

        public Builder setButtonBackground(String buttonBackground) {
            poster.leftBackground(buttonBackground);
            return this;
        }

        public Builder setIconUrl(String iconUrl) {
            poster.iconUrl(iconUrl);
            return this;
        }

        public Builder setDefaultIcon(int defaultIcon) {
            poster.iconPlaceholder(defaultIcon);
            return this;
        }

        public Builder setOnIconClick(Runnable onIconClick) {
            poster.onIconClick(onIconClick);
            return this;
        }

        public Builder setOnButtonClick(Runnable onButtonClick) {
            poster.onLeftButtonClick(onButtonClick);
            return this;
        }

        /**
         * Returns the poster builder's Dialog unchanged, with no check of its own on the activity.
         */
        public Dialog show() {
            return poster.show();
        }
    }
}
