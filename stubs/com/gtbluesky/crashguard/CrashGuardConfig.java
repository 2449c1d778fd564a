// Stand-in for the crash-guard library's configuration entry: one crash to keep the app alive
// through, named by its exception class (and, when set, a part of its message).
package com.gtbluesky.crashguard;

public class CrashGuardConfig {
    public String className;
    public String message;

    public boolean matches(Throwable throwable) {
        if (className == null || !className.equals(throwable.getClass().getName())) {
            return false;
        }
        return message == null || (throwable.getMessage() != null && throwable.getMessage().contains(message));
    }
}
