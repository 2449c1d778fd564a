package dialog;

import android.content.Context;

/**
 * The confirm dialog: the prompt dialog ({@link DialogBuilder}) driven by confirm listeners.
 * Its builders are DialogBuilder's; the listener types below are the confirm forms DialogBuilder's
 * builder takes, run when the positive button is pressed.
 */
public final class ConfirmDialogBuilder {
    private ConfirmDialogBuilder() {
    }

    /** Runs on confirm; implementers override the callback they use. */
    public interface ConfirmListener {
        default void onClick() {
        }

        default void onConfirmed() {
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface Callback {
        void onConfirm();
    }

    public static class Builder extends DialogBuilder.Builder {
        public Builder(Context context) {
            super(context);
        }
    }

    /** The same dialog without an icon or extra styling. */
    public static class PlainDialogBuilder extends Builder {
        public PlainDialogBuilder(Context context) {
            super(context);
        }
    }
}
