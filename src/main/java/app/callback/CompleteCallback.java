/*
 * Declares a callback that receives a request id on completion.
 */
package app.callback;

public interface CompleteCallback {
    void onComplete(long requestId);
}
