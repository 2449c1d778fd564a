// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which cannot be had here: only the
// members the app calls, with the IM cloud kept in memory by V2TIMManager.
package com.tencent.imsdk.v2;

public class V2TIMCustomElem extends V2TIMElem {
    private final byte[] data;
    private final String description;

    V2TIMCustomElem(byte[] data, String description) {
        this.data = data;
        this.description = description;
    }

    public byte[] getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }
}
