// Stand-in for the one-key login SDK's pre-login callback (public façade, see onekey.OneKeyAuthSdk).
package callback;

public interface PreLoginCallback {
    void onSuccess();

    void onFailure(String error);
}
