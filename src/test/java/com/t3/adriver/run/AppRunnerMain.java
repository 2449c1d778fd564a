package com.t3.adriver.run;

import backend.BackendServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the back-end stand-in, then runs {@link AppRunner} in this JVM, so that its screen
 * listing goes to the console.
 */
public final class AppRunnerMain {
    private AppRunnerMain() {
    }

    public static void main(String[] args) throws java.io.IOException {
        BackendServer backend = BackendServer.start(BackendServer.DEFAULT_PORT);
        System.setProperty("t3.backend.url", "http://127.0.0.1:" + backend.port() + "/");
        Result result = JUnitCore.runClasses(AppRunner.class);
        backend.stop();
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
