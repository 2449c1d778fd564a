// Stand-in for the Tencent driver-sync SDK's protocol callbacks (the SDK can't be had here).
package com.tencent.map.lssupport.protocol;

import com.tencent.map.lssupport.bean.TLSBRoute;

import java.util.List;

public interface SyncProtocol {
    interface OnSearchResultListener {
        void onSuccess(List<TLSBRoute> routes);

        void onFail(int code, String message);
    }
}
