package scheduler;

import java.util.concurrent.Executor;

/**
 * Holds the executors the startup chain hands its tasks to: IO for background tasks, main for
 * the tasks that must run on the main thread.
 */
public final class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();

    private volatile Executor ioExecutor;
    private volatile Executor mainExecutor;

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public void setIoExecutor(Executor ioExecutor) {
        this.ioExecutor = ioExecutor;
    }

    public void setMainExecutor(Executor mainExecutor) {
        this.mainExecutor = mainExecutor;
    }

    public Executor getIoExecutor() {
        return ioExecutor;
    }

    public Executor getMainExecutor() {
        return mainExecutor;
    }
}
