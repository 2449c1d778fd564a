/*
 * Wraps a Runnable and catches any Throwable it throws, printing the stack trace unless the error
 * is a NoClassDefFoundError.
 */
package app.layout;

/**
 * 安全的Runnable执行器，执行任务时捕获任务抛出的异常。
 */
public class SafeRunnable implements Runnable {
    public Runnable task;  // 内部维护的Runnable任务
    public long delayMillis;

    /**
     * 构造方法：初始化安全的Runnable执行器。
     *
     * @param task          要执行的Runnable任务
     * @param delayMillis   随任务保存的时间值（毫秒）
     */
    public SafeRunnable(Runnable task, long delayMillis) {
        this.task = task;  // 设置任务
        this.delayMillis = delayMillis;
    }

    /**
     * 执行任务的方法，安全地执行任务并捕获可能发生的异常。
     * 在执行任务之前，确保任务不为空，执行后将任务设置为空。
     */
    @Override
    public void run() {
        try {
            if (task != null) {  // 确保任务不为空
                task.run();  // 执行任务
                // This line is reached only when run() returns normally. If the task throws, it
                // stays set, and a later run() calls it again.
                task = null;  // 执行后设为空，确保不重复执行
            }
        } catch (Throwable e) {
            // 捕获并处理异常，避免程序崩溃
            if (!(e instanceof NoClassDefFoundError)) {
                e.printStackTrace();  // 打印堆栈信息（如果不是类定义未找到的异常）
            }
        }
    }
}
