package com.briletia.widget.easyfloat.enums;

/** How a floating view settles after a drag: RESULT_HORIZONTAL snaps it to the nearer side. */
public enum SidePattern {
    RESULT_HORIZONTAL
}
