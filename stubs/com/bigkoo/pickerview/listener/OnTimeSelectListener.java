/*
 * Stand-in for Android-PickerView's time-picker callback (the library is not served by Maven
 * Central): called with the picked date when the user confirms.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
