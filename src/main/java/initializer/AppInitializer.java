package initializer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * One startup task of the chain. The tasks are written in four vocabularies
 * (init/executor/isAsync/dependencies, run/getExecutor/getDependencies,
 * create/createExecutor/waitOnMainThread/callCreateOnMainThread,
 * initialize/provideExecutor/isBlocking/runOnMainProcess): each default hands on to the next
 * one, so a task that overrides any of them is run through the chain's single entry points
 * {@link #init()}, {@link #executor()}, {@link #isAsync()}, {@link #dependencies()} and
 * {@link #isMainProcessOnly()}.
 */
public abstract class AppInitializer {

    public void init() {
        run();
    }

    public void run() {
        create();
    }

    public void create() {
        initialize();
    }

    public void initialize() {
    }

    /** Null means: the chain's own executor (or the main thread, see callCreateOnMainThread). */
    public Executor executor() {
        return getExecutor();
    }

    public Executor getExecutor() {
        return createExecutor();
    }

    public Executor createExecutor() {
        return provideExecutor();
    }

    public Executor provideExecutor() {
        return null;
    }

    /** An async task runs on its executor; the others run before await() returns. */
    public boolean isAsync() {
        return !waitOnMainThread();
    }

    public boolean waitOnMainThread() {
        return isBlocking();
    }

    public boolean isBlocking() {
        return false;
    }

    public boolean callCreateOnMainThread() {
        return false;
    }

    public List<Class<? extends AppInitializer>> dependencies() {
        return getDependencies();
    }

    public List<Class<? extends AppInitializer>> getDependencies() {
        return Collections.emptyList();
    }

    public boolean isMainProcessOnly() {
        return runOnMainProcess();
    }

    public boolean runOnMainProcess() {
        return false;
    }
}
