package panel;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Switches a chat's input between the soft keyboard and a panel in its place.
 */
public final class InputPanelHelper {

    private InputPanelHelper() {
    }

    /** Told after each switch; switchToPanel is true when the panel took the keyboard's place. */
    public interface SwitchClickListener {
        void onClickSwitch(View v, boolean switchToPanel);
    }

    /** A click on switchView toggles between the panel and the keyboard of focusView. */
    public static void bindPanel(View panel, View switchView, View focusView, SwitchClickListener listener) {
        switchView.setOnClickListener(v -> {
            boolean toPanel = panel.getVisibility() != View.VISIBLE;
            if (toPanel) {
                hideKeyboard(focusView);
                panel.setVisibility(View.VISIBLE);
            } else {
                openPanel(panel, focusView);
            }
            if (listener != null) {
                listener.onClickSwitch(v, toPanel);
            }
        });
    }

    /** Opens the input: the panel steps aside and the keyboard of focusView shows. */
    public static void openPanel(View panel, View focusView) {
        panel.setVisibility(View.GONE);
        focusView.requestFocus();
        InputMethodManager imm = (InputMethodManager) focusView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(focusView, 0);
        }
    }

    /** Hides both the panel and the keyboard. */
    public static void closePanel(View panel) {
        panel.setVisibility(View.GONE);
        View focused = panel.getRootView().findFocus();
        if (focused != null) {
            hideKeyboard(focused);
            focused.clearFocus();
        }
    }

    private static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
