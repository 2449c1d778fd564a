// Stand-in for Heytap (OPPO) push's registration callback: the result code (0 success) and the
// registration id.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerId);
}
