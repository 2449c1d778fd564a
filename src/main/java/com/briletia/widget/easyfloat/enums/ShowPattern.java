package com.briletia.widget.easyfloat.enums;

/** Where a floating view shows: CURRENT_ACTIVITY keeps it on the activity that showed it. */
public enum ShowPattern {
    CURRENT_ACTIVITY
}
