// Stand-in for Huawei's asynchronous task: a finished task with its outcome, handed to each
// completion listener as it is added.
package com.huawei.hmf.tasks;

public class Task<T> {
    private final boolean successful;
    private final Exception exception;

    public Task(boolean successful, Exception exception) {
        this.successful = successful;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public Exception getException() {
        return exception;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
