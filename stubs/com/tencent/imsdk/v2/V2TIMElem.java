// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which cannot be had here: only the
// members the app calls, with the IM cloud kept in memory by V2TIMManager.
package com.tencent.imsdk.v2;

public class V2TIMElem {
    V2TIMElem nextElem;

    public V2TIMElem getNextElem() {
        return nextElem;
    }

    public void appendElem(V2TIMElem elem) {
        V2TIMElem last = this;
        while (last.nextElem != null) {
            last = last.nextElem;
        }
        last.nextElem = elem;
    }
}
