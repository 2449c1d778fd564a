/*
 * Robolectric tests that build a StartupChain from AppInitializer subclasses, each overriding a
 * different set of hook methods, and check what ran by the names the tasks append to the shared
 * ran list. The first test withholds consent: nothing may run through prepare and await. Then
 * runPrivacyTasks and a main-looper idle must run three tasks, with the dependency first and the
 * throwing task adding nothing. The second test gives consent up front and expects a main-thread
 * task to finish before the blocking task that depends on it, once the main looper is idled.
 */
package chain;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import initializer.AppInitializer;

/**
 * The start chain runs tasks written in each of the four vocabularies, after their dependencies,
 * past a task that fails, and only once privacy consent is given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartupChainTest {
    /**
     * Static because the nested initializer classes are static and cannot reach instance fields,
     * and synchronized because tasks may append from threads other than the test's. It outlives
     * each test, so every test clears it before building its chain.
     */
    static final List<String> ran = Collections.synchronizedList(new ArrayList<>());
    /**
     * Runs each task on the calling thread at once, so a task handed this executor needs no pool
     * thread to finish.
     */
    static final Executor INLINE = Runnable::run;

    /**
     * Declares itself not async and overrides only init; Upgrade names this class as its
     * dependency, so its entry must come first in ran.
     */
    public static class Network extends AppInitializer {
        @Override
        public boolean isAsync() {
            return false;
        }

        @Override
        public void init() {
            ran.add("network");
        }
    }

    public static class Upgrade extends AppInitializer {
        @Override
        public List<Class<? extends AppInitializer>> getDependencies() {
            return Collections.singletonList(Network.class);
        }

        @Override
        public Executor getExecutor() {
            return INLINE;
        }

        @Override
        public void run() {
            ran.add("upgrade");
        }
    }

    /**
     * Throws from its task body, so it never reaches ran; the test counts on the chain carrying on
     * past this failure.
     */
    public static class Broken extends AppInitializer {
        @Override
        public boolean waitOnMainThread() {
            return true;
        }

        @Override
        public void create() {
            throw new IllegalStateException("SDK missing");
        }
    }

    public static class Deferred extends AppInitializer {
        @Override
        public Executor provideExecutor() {
            return INLINE;
        }

        @Override
        public void initialize() {
            ran.add("deferred");
        }
    }

    @Test
    public void tasksRunAfterConsentInDependencyOrderPastAFailure() {
        ran.clear();
        StartupChain chain = new StartupChain.Builder()
                .addInitializer(new Upgrade())
                .addInitializer(new Broken())
                .addInitializer(new Deferred())
                .addInitializer(new Network())
                .setPrivacyGranted(false)
                .build()
                .prepare()
                .await(1000);
        // With consent withheld, even after prepare and a one-second await nothing has run.
        assertEquals(Collections.emptyList(), ran);

        chain.runPrivacyTasks();
        // Work the chain posts to the main thread runs only when the test idles the Robolectric
        // main looper, so this must come before the checks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Three names, network, upgrade and deferred: Broken threw before adding anything, and the
        // rest still ran.
        assertEquals(3, ran.size());
        assertEquals(ran.indexOf("network") < ran.indexOf("upgrade"), true);
        assertEquals(true, ran.contains("deferred"));
    }

    public static class Engine extends AppInitializer {
        @Override
        public Executor executor() {
            return executor.ThreadPools.MAIN;
        }

        @Override
        public void init() {
            ran.add("engine");
        }
    }

    /**
     * Inherits Engine's main-thread executor but turns off async and depends on Engine, so the
     * work it depends on is queued on the same main looper.
     */
    public static class PushChannel extends Engine {
        @Override
        public boolean isAsync() {
            return false;
        }

        @Override
        public List<Class<? extends AppInitializer>> dependencies() {
            return Collections.singletonList(Engine.class);
        }

        @Override
        public void init() {
            ran.add("push channel");
        }
    }

    /** A blocking task on the main thread whose dependency is queued on the main looper behind it. */
    @Test
    public void blockingTaskRunsAfterTheMainThreadTaskItDependsOn() {
        ran.clear();
        new StartupChain.Builder()
                .addInitializer(new PushChannel())
                .addInitializer(new Engine())
                .setPrivacyGranted(true)
                .build()
                .prepare()
                .await(1000);
        // Engine's task sits on the main looper, so idling it is what lets Engine run and then
        // PushChannel. The exact list checks that each ran once and in dependency order.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList("engine", "push channel"), ran);
    }
}
