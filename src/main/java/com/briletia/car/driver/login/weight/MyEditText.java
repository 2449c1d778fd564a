/*
 * Adds no behaviour to AppCompatEditText. Its three constructors pass their arguments straight to
 * the parent's, so it works as a stock edit text in code or in layout XML.
 */
package com.briletia.car.driver.login.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The phone-number field of the change-phone page.
 */
public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
