package result;

/**
 * What one startup task ended with, for the listeners of StartUpManager.
 */
public class TaskResult {
    public final Throwable error;

    public TaskResult(Throwable error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }
}
