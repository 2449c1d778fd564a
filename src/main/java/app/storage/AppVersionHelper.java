/*
 * Answers questions about the installed app from PackageManager and the process list, reports the
 * fixed driver flavour through a set of feature checks, and turns server text holding HTML into
 * text for display or speech. Failed lookups give neutral values ("", 0, false or the caller's
 * default) instead of throwing. Every flavour check compares FLAVOR with FLAVOR_DRIVER, so with
 * FLAVOR as set here they all return true.
 */
package app.storage;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.List;

/**
 * Version, process and flavour facts about the installed app, and the text clean-up that goes with
 * server texts. This build is the driver flavour, which has the charge-station and new-style
 * home features.
 */
public class AppVersionHelper {
    public static final String FLAVOR_DRIVER = "driver";
    /**
     * Changing this constant switches every flavour-based check below at once.
     */
    public static final String FLAVOR = FLAVOR_DRIVER;

    private AppVersionHelper() {
    }

    /**
     * Null when the package cannot be found; callers turn that into "" or 0.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String versionName(Context context) {
        return getVersionName(context);
    }

    @SuppressWarnings("deprecation")
    public static int versionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * True in the app's main process (whose name is the package name). When the process name
     * cannot be read, defaultValue is returned.
     */
    public static boolean isMainProcess(Context context, boolean defaultValue) {
        String name = null;
        // From API 28 the process name is read directly; older versions scan the running processes
        // for this process id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = android.app.Application.getProcessName();
        } else {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // A missing ActivityManager or a null process list leaves name null, so defaultValue
            // is returned.
            List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
            if (list != null) {
                int pid = android.os.Process.myPid();
                for (ActivityManager.RunningAppProcessInfo p : list) {
                    if (p.pid == pid) {
                        name = p.processName;
                    }
                }
            }
        }
        // With package "a.b", the main process "a.b" gives true and a process named "a.b:push"
        // gives false.
        return name == null ? defaultValue : name.equals(context.getPackageName());
    }

    /**
     * Only NameNotFoundException is caught; any other failure from the package manager propagates.
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isInstalled(context, packageName);
    }

    public static boolean isDriverFlavor() {
        return FLAVOR_DRIVER.equals(FLAVOR);
    }

    public static boolean isT3App() {
        return isDriverFlavor();
    }

    public static boolean supportsChargeStation() {
        return isDriverFlavor();
    }

    public static boolean isChargeSupported() {
        return supportsChargeStation();
    }

    public static boolean isChargeEnabled() {
        return supportsChargeStation();
    }

    public static boolean isEnabled() {
        return supportsChargeStation();
    }

    public static boolean isNewStyle() {
        return isDriverFlavor();
    }

    public static boolean shouldShowNormalProblem() {
        return isDriverFlavor();
    }

    /** Server text that may hold HTML markup, for display. */
    @SuppressWarnings("deprecation")
    public static Spanned formatText(String text) {
        // Null becomes "" before parsing; the single-argument fromHtml form is used on every API
        // level.
        return Html.fromHtml(text == null ? "" : text);
    }

    /** The text without its HTML tags. */
    public static String stripHtml(String text) {
        // Null or empty text returns "" without parsing; otherwise markup is removed and the
        // result trimmed, so "<b> Hi </b>" gives "Hi".
        return TextUtils.isEmpty(text) ? "" : formatText(text).toString().trim();
    }

    /** Text to be spoken: markup removed. */
    public static String formatVoiceText(String text) {
        return stripHtml(text);
    }
}
