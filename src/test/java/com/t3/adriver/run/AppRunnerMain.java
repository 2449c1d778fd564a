package com.t3.adriver.run;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Runs {@link AppRunner} in this JVM, so that its screen listing goes to the console. */
public final class AppRunnerMain {
    private AppRunnerMain() {
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppRunner.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
