/*
 * Stand-in for Android-PickerView's scroll callback (the library is not served by Maven Central):
 * called with the date the wheels show after each change.
 */
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
