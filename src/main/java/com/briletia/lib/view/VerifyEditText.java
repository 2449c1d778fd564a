/*
 * Builds a row of CELL_COUNT single-line cells and sends every edit through one handler. That
 * handler spreads multi-character input over the following cells, moves focus past what was
 * written, and reports the joined text to the change listener. Once all cells hold a character, it
 * also reports the text to the complete listener. The filling flag is shared state: it is raised
 * while the code itself rewrites cells, so the nested text-change callbacks return at once and
 * listeners hear each edit once.
 */
package com.briletia.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A verification-code input: a row of one-character cells. Typing fills the cells left to right
 * (text typed or pasted into a cell spills over into the next ones); delete on an empty cell
 * goes back one; when the last cell is filled the listener gets the whole code.
 */
public class VerifyEditText extends LinearLayout {
    /**
     * Sets how many cells are built, where spilled input stops, and the length at which the code
     * counts as complete.
     */
    public static final int CELL_COUNT = 6;

    public interface InputCompleteListener {
        void onComplete(VerifyEditText view, String content);
    }

    /** Hears the content after each change. */
    public interface InputChangeListener {
        void onChange(VerifyEditText view, String content);
    }

    private final List<EditText> cells = new ArrayList<>();
    private InputCompleteListener inputCompleteListener;
    private InputChangeListener inputChangeListener;
    /**
     * True while cells are rewritten by code; onCellChanged ignores callbacks that arrive then.
     */
    private boolean filling;

    public VerifyEditText(Context context) {
        this(context, null);
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < CELL_COUNT; i++) {
            EditText cell = new EditText(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.parseColor("#1D2232"));
            cell.setTextSize(22);
            cell.setSingleLine(true);
            final int index = i;
            cell.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    onCellChanged(index, s.toString());
                }
            });
            cell.setOnKeyListener((v, keyCode, event) -> {
                // Only the key-down of delete on an already empty cell, and never on the first
                // cell, steps back. Returning true consumes it. Clearing the previous cell runs
                // onCellChanged with empty text, so listeners hear the shorter content.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && cell.length() == 0 && index > 0) {
                    cells.get(index - 1).setText("");
                    cells.get(index - 1).requestFocus();
                    return true;
                }
                return false;
            });
            // Zero width with weight 1 shares the row equally among the cells.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMarginStart(i == 0 ? 0 : 8);
            addView(cell, params);
            cells.add(cell);
        }
    }

    /**
     * Example: pasting "1234" into cell 1 writes "2", "3" and "4" to cells 2 to 4, cuts cell 1 to
     * "1", then focuses cell min(1+4, 5) = 5. Characters beyond the last cell are dropped.
     */
    private void onCellChanged(int index, String text) {
        if (filling) {
            return;
        }
        filling = true;
        // One character stays in this cell; the rest spills over into the next cells.
        for (int i = 1; i < text.length() && index + i < CELL_COUNT; i++) {
            cells.get(index + i).setText(text.substring(i, i + 1));
        }
        if (text.length() > 1) {
            cells.get(index).setText(text.substring(0, 1));
        }
        filling = false;
        // Focus goes to the cell just past the written characters, clamped to the last cell; an
        // emptied cell keeps focus because the request is skipped.
        int next = Math.min(index + Math.max(text.length(), 0), CELL_COUNT - 1);
        if (text.length() > 0) {
            cells.get(next).requestFocus();
        }
        String content = getContent();
        if (inputChangeListener != null) {
            inputChangeListener.onChange(this, content);
        }
        // Fires on every change that leaves all cells filled, not only the first time.
        if (content.length() == CELL_COUNT && inputCompleteListener != null) {
            inputCompleteListener.onComplete(this, content);
        }
    }

    public void setInputType(int type) {
        for (EditText cell : cells) {
            cell.setInputType(type);
            // The empty filter array drops any filters the cells had, such as a length limit; the
            // one-character rule comes from onCellChanged instead.
            cell.setFilters(new InputFilter[0]);
        }
    }

    public int getInputType() {
        return cells.get(0).getInputType();
    }

    public void setInputChangeListener(InputChangeListener listener) {
        inputChangeListener = listener;
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        inputCompleteListener = listener;
    }

    /** The characters typed so far, left to right. */
    public String getContent() {
        StringBuilder content = new StringBuilder();
        for (EditText cell : cells) {
            // Empty cells add nothing, so a gap in the middle shortens the result instead of
            // leaving a placeholder.
            content.append(cell.getText());
        }
        return content.toString();
    }

    public void clearAllContent() {
        // Raising filling keeps the cleared cells from calling the listeners.
        filling = true;
        for (EditText cell : cells) {
            cell.setText("");
        }
        filling = false;
        cells.get(0).requestFocus();
    }

    /** The cell that has the focus, or null. */
    public EditText getFocusedEdit() {
        for (EditText cell : cells) {
            if (cell.isFocused()) {
                return cell;
            }
        }
        return null;
    }
}
