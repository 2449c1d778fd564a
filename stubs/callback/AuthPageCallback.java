// Stand-in for the one-key login SDK's auth-page callback (public façade, see onekey.OneKeyAuthSdk).
package callback;

import android.content.Context;

import org.json.JSONObject;

public interface AuthPageCallback {
    void onOpen(Context context, JSONObject ext);

    void onClose();

    void onLoginStart(Context context, JSONObject ext);

    void onLoginEnd(Context context, JSONObject ext);

    void onCancel();

    void onTokenSuccess(String accessToken, String expireAt);

    void onTokenFailed(String error);
}
