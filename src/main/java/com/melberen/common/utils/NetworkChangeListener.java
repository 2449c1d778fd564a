package com.melberen.common.utils;

/**
 * Told when the device's network changes: 0 disconnected, 1 cellular, 2 Wi-Fi.
 */
public interface NetworkChangeListener {
    void netChanged(int netWorkState);
}
