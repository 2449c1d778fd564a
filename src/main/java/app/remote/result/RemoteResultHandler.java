/*
 * Bridges a remote callback stub to a RemoteCallback. A subclass first parses the incoming result
 * Bundle. The handler then reads the Bundle's "errorCode" entry and forwards either the whole
 * Bundle as a success, or the code and description as an error. Errors reported directly by the
 * remote side pass straight through, and with a null callback all outcomes are dropped.
 */
package app.remote.result;

import android.os.Bundle;
import android.os.RemoteException;

import org.json.JSONException;

import remote.RemoteCallback;
import remote.RemoteCallbackStub;

/**
 * The type Remote result handler.
 *
 */
public abstract class RemoteResultHandler extends RemoteCallbackStub {

    public RemoteCallback callback;
    public int errorPrefix;

    /**
     * Instantiates a new Remote result handler.
     *
     * @param errorPrefix the error prefix
     * @param callback    the callback
     */
    public RemoteResultHandler(int errorPrefix, RemoteCallback callback) {
        this.callback = callback;
        this.errorPrefix = errorPrefix;
    }


    @Override
    public void onError(String errorCode, String errorDesc) throws RemoteException {
        if (callback != null) {
            callback.onError(errorCode, errorDesc);
        }
    }

    @Override
    public void onResult(Bundle result) throws RemoteException {

        try {

            parseResult(result);
            result.remove("interfaceId");

        } catch (JSONException e) {
            e.printStackTrace();
            // The code is built by string concatenation, so prefix 5 gives "500001". It always has
            // at least six characters, so it cannot match the success code.
            result.putString("errorCode", errorPrefix + "00001");
        }
        // Only "10000" counts as success; a missing code yields null and goes to onError.
        if ("10000".equalsIgnoreCase(result.getString("errorCode"))) {
            if (callback != null) {
                callback.onResult(result);
            }
        } else {
            if (callback != null) {
                callback.onError(result.getString("errorCode"), result.getString("errorDesc"));
            }
        }
    }

    /**
     * Parse result bundle.
     *
     * @param result the result
     * @return the bundle
     */
    public abstract Bundle parseResult(Bundle result) throws JSONException;

}
