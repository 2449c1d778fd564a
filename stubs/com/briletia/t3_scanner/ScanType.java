// Stand-in for the scanner Flutter plugin's scan kinds (the plugin's Dart side can't be had
// here): the value sent to the scan page as "scanType".
package com.briletia.t3_scanner;

public enum ScanType {
    TYPE_SCAN_LOGIN(1),
    TYPE_FACE_CHECK(2);

    public final int scanType;

    ScanType(int scanType) {
        this.scanType = scanType;
    }

    public int getScanType() {
        return scanType;
    }
}
