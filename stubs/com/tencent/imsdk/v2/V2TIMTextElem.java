// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which cannot be had here: only the
// members the app calls, with the IM cloud kept in memory by V2TIMManager.
package com.tencent.imsdk.v2;

public class V2TIMTextElem extends V2TIMElem {
    private final String text;

    V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
