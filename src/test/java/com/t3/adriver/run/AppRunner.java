package com.t3.adriver.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays the device and its user: starts the manifest's Application and launcher activity in
 * Robolectric, then runs the steps in the system property "steps" (separated by ';'):
 * {@code click <id>}, {@code click "text"}, {@code type <id> text}, {@code sms <id>} (types the
 * SMS code the phone last received), {@code back}, {@code wait <ms>}. After the start and after
 * each step it prints the visible views
 * (id, class, text) of every window and saves the screen as a PNG under target/run/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = AppRunner.PageScripts.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppRunner {
    private final PrintStream out = System.out;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final File shots = new File(System.getProperty("runner.out", "target/run"));
    private int shot;
    private final io.reactivex.schedulers.TestScheduler rxClock = new io.reactivex.schedulers.TestScheduler();
    /** (msg part) The toasts already printed; the device app's intent the page waits on, and that page. */
    private int toastsSeen;
    private Intent deviceIntent;
    private Activity deviceCaller;
    /** (web part) The scripts the app already ran on its pages (printed: the bridge's answers). */
    private int scriptsSeen;
    /** The events the app already asked its Flutter engine's pages to handle (printed). */
    private int flutterEventsSeen;
    /** (launch ad) The launcher's intent, which the start and the launch step hand the app. */
    private Intent launcher;

    @Test
    public void run() throws Exception {
        shots.mkdirs();
        // Frames follow the runner's clock: unpaused, the host runs an animation to its end in one
        // idle (the new-message tip's 5.5 s were over before the first listing).
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // The app's Rx timers (countdowns, intervals) run on the runner's clock too (msg part).
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(scheduler -> rxClock);
        installDeviceApps();
        // (web part) The device's shared storage volume (the host lists none; the all-files access check reads it).
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated");
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
            launch.setComponent(new ComponentName(app, found.get(0).activityInfo.name));
        }
        launcher = launch;
        start(launch);
        settle(500);
        report("start");
        String steps = System.getProperty("steps", "");
        for (String raw : steps.split(";")) {
            String step = raw.trim();
            if (step.isEmpty()) {
                continue;
            }
            try {
                perform(step);
            } catch (RuntimeException e) {
                out.println("step failed: " + step + ": " + e);
            }
            settle(300);
            report(step);
        }
    }

    private void perform(String step) {
        String[] parts = step.split("\\s+", 3);
        switch (parts[0]) {
            case "click": {
                View view = find(step.substring(step.indexOf(' ') + 1).trim());
                if (!view.performClick()) {
                    view.callOnClick();
                }
                break;
            }
            case "tap": {
                // A finger's tap at the view's centre, dispatched from its window's root: the
                // view that takes the touch gets it (e.g. a list row around the text tapped).
                View view = find(step.substring(step.indexOf(' ') + 1).trim());
                int[] at = new int[2];
                view.getLocationInWindow(at);
                float x = at[0] + view.getWidth() / 2f;
                float y = at[1] + view.getHeight() / 2f;
                fingerTap(view.getRootView(), x, y);
                break;
            }
            case "touch":
            case "tapat": {
                // (cruise, route parts) A finger's tap at "x,y" of the screen (the PNGs' pixels) in
                // the top window: what is drawn, not a view (a map's marker, its info window, the
                // route page's safety shield).
                String[] xy = parts[1].split(",");
                fingerTap(roots().get(roots().size() - 1), Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()));
                break;
            }
            case "type": {
                // A field, or a view holding fields (e.g. a row of code cells): its first field.
                EditText field = firstField(find(parts[1]));
                if (field == null) {
                    throw new IllegalArgumentException(parts[1] + " is not a text field");
                }
                field.requestFocus();
                field.setText(parts.length > 2 ? parts[2] : "");
                break;
            }
            case "sms": {
                // Types the code the phone last received by SMS (the back-end stand-in's inbox).
                EditText field = firstField(find(parts[1]));
                if (field == null) {
                    throw new IllegalArgumentException(parts[1] + " is not a text field");
                }
                field.requestFocus();
                field.setText(lastSmsCode());
                break;
            }
            case "await": {
                // Lets the app run until the view (id or "text") shows, at most 60 s of real time
                // (a loaded machine answers the stand-in's requests slower than a fixed wait).
                String target = step.substring(step.indexOf(' ') + 1).trim();
                long end = System.currentTimeMillis() + 60_000;
                while (true) {
                    try {
                        find(target);
                        break;
                    } catch (IllegalArgumentException e) {
                        if (System.currentTimeMillis() > end) {
                            throw e;
                        }
                        settle(200);
                    }
                }
                break;
            }
            case "ime":
                // The keyboard's Send key on a text field (msg part): e.g. "ime message_input_et".
                ((TextView) find(parts[1])).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
                break;
            case "back":
                top().onBackPressed();
                break;
            case "wait":
                settle(Long.parseLong(parts[1]));
                break;
            case "grant":
                // The user allows these runtime permissions (names after "android.permission.").
                for (String name : step.substring(step.indexOf(' ') + 1).trim().split("\\s+")) {
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission." + name);
                }
                break;
            case "dart": {
                // Plays a Flutter page: calls <method> [json arguments] on <channel> of the screen's engine.
                String[] call = parts[2].trim().split("\\s+", 2);
                dart(parts[1], new io.flutter.plugin.common.MethodCall(call[0], call.length > 1 ? fromJson(call[1]) : null));
                break;
            }
            case "dartmsg":
                // A Flutter page's message (JSON) on its BasicMessageChannel <channel>.
                dart(parts[1], parts[2].trim());
                break;
            case "open":
                // The system hands the app a link (ACTION_VIEW), as a tap on it in a message or browser.
                start(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(parts[1])).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case "launch":
                // The user opens the app from its icon again, the system having ended it in between:
                // its pages are gone and the launcher page starts with what the app stored.
                while (!stack.isEmpty()) {
                    stack.remove(stack.size() - 1).pause().stop().destroy();
                }
                start(launcher);
                break;
            case "pick":
                pick(parts[1]);
                break;
            case "js":
                // The top page's script calls the app: window._dsbridge.call(method, {"data": json}),
                // {} with no json; prints the synchronous answer (later answers: "page" lines).
                out.println("js reply: " + js(parts[1], parts.length > 2 ? "{\"data\":" + parts[2] + "}" : "{}"));
                break;
            case "call":
                // An outside actor (passenger, dispatcher, operator) acts on the back-end stand-in.
                out.println("call " + parts[1] + ": " + call(parts[1], parts.length > 2 ? parts[2] : "{}"));
                break;
            case "location": {
                // The device's GPS gets a fix at "lat,lng" (without one: the stub.location setting).
                String[] latLng = (parts.length > 1 ? parts[1] : System.getProperty("stub.location")).split(",");
                android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
                fix.setLatitude(Double.parseDouble(latLng[0].trim()));
                fix.setLongitude(Double.parseDouble(latLng[1].trim()));
                fix.setAccuracy(5f);
                fix.setTime(System.currentTimeMillis());
                // Its age: a fix closer than a listener's update interval to the last is dropped.
                fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
                shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication()
                        .getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
                break;
            }
            case "network": {
                // The device loses ("network off") or regains ("network on") its connection (home
                // part): the connectivity service reports it and the change is broadcast.
                android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) RuntimeEnvironment
                        .getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
                shadowOf(connectivity).setActiveNetworkInfo("on".equals(parts[1])
                        ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED) : null);
                // Handed to the receivers registered for it (the host's broadcast needs a jar it lacks).
                Intent change = new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
                for (org.robolectric.shadows.ShadowApplication.Wrapper receiver
                        : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
                    if (receiver.intentFilter.hasAction(change.getAction())) {
                        receiver.broadcastReceiver.onReceive(receiver.context, change);
                    }
                }
                break;
            }
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /**
     * Sends the message on the channel of the screen's Flutter engine (the page's or a fragment's),
     * else of the app's own engine (BridgeManager: the push-click channel); prints the reply.
     */
    private void dart(String channel, Object message) {
        List<Object> owners = new ArrayList<>();
        owners.add(top());
        if (top() instanceof androidx.fragment.app.FragmentActivity) {
            owners.addAll(((androidx.fragment.app.FragmentActivity) top()).getSupportFragmentManager().getFragments());
        }
        for (int i = 0; i < owners.size(); i++) {
            Object owner = owners.get(i);
            if (owner instanceof androidx.fragment.app.Fragment && ((androidx.fragment.app.Fragment) owner).isAdded()) {
                owners.addAll(((androidx.fragment.app.Fragment) owner).getChildFragmentManager().getFragments());
            }
            for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (field.getType() != io.flutter.embedding.engine.FlutterEngine.class) {
                        continue;
                    }
                    try {
                        field.setAccessible(true);
                        io.flutter.embedding.engine.FlutterEngine engine = (io.flutter.embedding.engine.FlutterEngine) field.get(owner);
                        if (engine != null && engine.getDartExecutor().dispatch(channel, message, reply -> out.println("dart reply: "
                                + (reply instanceof io.flutter.plugin.common.MethodChannel.Reply ? describe((io.flutter.plugin.common.MethodChannel.Reply) reply) : reply)))) {
                            return;
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            if (i == owners.size() - 1 && !owners.contains(bridge.BridgeManager.INSTANCE)) {
                owners.add(bridge.BridgeManager.INSTANCE);
            }
        }
        throw new IllegalArgumentException("no Flutter page handles " + channel);
    }

    private static String describe(io.flutter.plugin.common.MethodChannel.Reply reply) {
        return reply.notImplemented ? "not implemented" : reply.errorCode != null ? "error " + reply.errorCode + ": " + reply.errorMessage : String.valueOf(reply.result);
    }

    /** JSON as a Flutter codec hands it to the platform: maps, lists, strings, numbers, booleans. */
    private static Object fromJson(String json) {
        try {
            return plain(new org.json.JSONTokener(json).nextValue());
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(json, e);
        }
    }

    private static Object plain(Object value) throws org.json.JSONException {
        if (value instanceof org.json.JSONObject) {
            java.util.Map<String, Object> map = new java.util.HashMap<>();
            for (java.util.Iterator<String> keys = ((org.json.JSONObject) value).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(((org.json.JSONObject) value).get(key)));
            }
            return map;
        }
        if (value instanceof org.json.JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((org.json.JSONArray) value).length(); i++) {
                list.add(plain(((org.json.JSONArray) value).get(i)));
            }
            return list;
        }
        return value == org.json.JSONObject.NULL ? null : value;
    }

    /**
     * The device's own apps (dialer, browser, share sheet, picker, camera): the intents the app
     * hands the system resolve to them, as on a phone (msg part).
     */
    private static void installDeviceApps() {
        org.robolectric.shadows.ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName device = new ComponentName("android.device", "android.device.Apps");
        packages.addActivityIfNotPresent(device);
        String[][] filters = {
                {Intent.ACTION_DIAL, "tel:"}, {Intent.ACTION_CALL, "tel:"}, {Intent.ACTION_VIEW, "http:"},
                {Intent.ACTION_VIEW, "https:"}, {Intent.ACTION_SEND, "*/*"}, {Intent.ACTION_CHOOSER, null},
                {Intent.ACTION_PICK, "image/*"}, {Intent.ACTION_PICK, "video/*"}, {Intent.ACTION_PICK, "content:"},
                {Intent.ACTION_GET_CONTENT, "*/*"}, {android.provider.MediaStore.ACTION_IMAGE_CAPTURE, null},
                {android.provider.MediaStore.ACTION_VIDEO_CAPTURE, null}};
        for (String[] entry : filters) {
            boolean typed = entry[1] != null && !entry[1].endsWith(":");
            android.content.IntentFilter filter = typed ? android.content.IntentFilter.create(entry[0], entry[1])
                    : new android.content.IntentFilter(entry[0]);
            if (entry[1] != null && !typed) {
                filter.addDataScheme(entry[1].substring(0, entry[1].length() - 1));
            }
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addCategory(Intent.CATEGORY_BROWSABLE);
            filter.addCategory(Intent.CATEGORY_OPENABLE);
            packages.addIntentFilterForActivity(device, filter);
        }
    }

    /**
     * The user picks the file (as given, else under src/test/resources/run/) in the picker or
     * camera the page opened: the pending result is answered with it; a page that runs the camera
     * itself gets it as its capture.
     */
    private void pick(String name) {
        File file = new File(name).exists() ? new File(name) : new File("src/test/resources/run", name);
        if (top() instanceof com.briletia.adriver.module.camera.CameraPreviewActivity) {
            com.briletia.adriver.module.camera.CameraPreviewActivity camera = (com.briletia.adriver.module.camera.CameraPreviewActivity) top();
            File shot = camera.newOutputFile(name.substring(name.lastIndexOf('.')));
            copy(file, android.net.Uri.fromFile(shot));
            camera.finishWith(shot.getAbsolutePath());
            return;
        }
        // (web part) The shooting page's camera (CaptureImageNewActivity's TakePhotoBaseFragment) takes it as its photo.
        for (androidx.fragment.app.Fragment page : top() instanceof com.briletia.camera.take.CaptureImageNewActivity
                ? ((androidx.fragment.app.FragmentActivity) top()).getSupportFragmentManager().getFragments() : new ArrayList<androidx.fragment.app.Fragment>()) {
            if (page instanceof com.briletia.camera.take.TakePhotoBaseFragment) {
                File shot = new File(top().getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
                copy(file, android.net.Uri.fromFile(shot));
                ((com.briletia.camera.take.TakePhotoBaseFragment) page).onSavePhotoPath(shot.getPath(), android.graphics.BitmapFactory.decodeFile(shot.getPath()));
                return;
            }
        }
        if (deviceIntent == null) {
            throw new IllegalStateException("no picker or camera open");
        }
        Intent result = new Intent().setData(android.net.Uri.fromFile(file));
        android.net.Uri output = deviceIntent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            copy(file, output);
            result.setData(output);
        } else if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(deviceIntent.getAction())) {
            result.putExtra("data", android.graphics.BitmapFactory.decodeFile(file.getPath()));
        }
        shadowOf(deviceCaller).receiveResult(deviceIntent, Activity.RESULT_OK, result);
        deviceIntent = null;
    }

    private static void copy(File from, android.net.Uri to) {
        if ("file".equals(to.getScheme())) {
            try {
                java.nio.file.Files.copy(from.toPath(), new File(to.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                return;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        try (OutputStream target = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(to)) {
            java.nio.file.Files.copy(from.toPath(), target);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Calls the object the top window's web view added as "_dsbridge", as the page's script does. */
    private String js(String method, String args) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            android.webkit.WebView page = webView(roots.get(i));
            if (page != null) {
                Object bridge = shadowOf(page).getJavascriptInterface("_dsbridge");
                try {
                    java.lang.reflect.Method call = bridge.getClass().getMethod("call", String.class, String.class);
                    call.setAccessible(true);
                    return (String) call.invoke(bridge, method, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("no web page open");
    }

    private static android.webkit.WebView webView(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof android.webkit.WebView && shadowOf((android.webkit.WebView) view).getJavascriptInterface("_dsbridge") != null) {
            return (android.webkit.WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.webkit.WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Keeps every script the app runs on a page (Robolectric's web view keeps only the last). */
    @org.robolectric.annotation.Implements(android.webkit.WebView.class)
    public static class PageScripts extends org.robolectric.shadows.ShadowWebView {
        static final List<String> SCRIPTS = new ArrayList<>();

        @Override
        @org.robolectric.annotation.Implementation
        protected void evaluateJavascript(String script, android.webkit.ValueCallback<String> callback) {
            SCRIPTS.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    private static String call(String path, String json) {
        String base = System.getProperty("t3.backend.url", "http://127.0.0.1:18765/");
        try {
            java.net.HttpURLConnection http = (java.net.HttpURLConnection) new URL(base + path.replaceFirst("^/", "")).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            http.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
                return http.getResponseCode() + " " + (in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String lastSmsCode() {
        String base = System.getProperty("t3.backend.url", "http://127.0.0.1:18765/");
        try (InputStream in = new URL(base + "stub/sms/inbox").openStream()) {
            String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            Matcher code = Pattern.compile("\"data\"\\s*:\\s*\"(\\w+)\"").matcher(reply);
            if (!code.find()) {
                throw new IllegalStateException("no SMS received: " + reply);
            }
            return code.group(1);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "text" or 'text' finds by text, anything else by id name (with or without "id/"). */
    private View find(String target) {
        boolean byText = target.length() > 1 && (target.startsWith("\"") || target.startsWith("'"));
        String key = byText ? target.substring(1, target.length() - 1) : target.replaceFirst("^@?\\+?(id/)?", "");
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), key, byText);
            if (found != null) {
                return found;
            }
        }
        throw new IllegalArgumentException("no visible view " + target);
    }

    private View find(View view, String key, boolean byText) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (byText ? view instanceof TextView && key.contentEquals(((TextView) view).getText()) : key.equals(idName(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), key, byText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static EditText firstField(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText field = firstField(group.getChildAt(i));
                if (field != null) {
                    return field;
                }
            }
        }
        return null;
    }

    /** Lets the main looper and the app's background threads run for the given time. */
    private void settle(long millis) {
        long slice = 50;
        for (long spent = 0; spent <= millis; spent += slice) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slice));
            rxClock.advanceTimeBy(slice, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            followActivities();
        }
        shadowOf(Looper.getMainLooper()).idle();
        followActivities();
    }

    /** Starts what the app started and drops what it finished, like the system would. */
    private void followActivities() {
        Application app = RuntimeEnvironment.getApplication();
        // In the order the app started them (the shadow hands out the latest first).
        List<Intent> started = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            started.add(0, next);
        }
        started.forEach(this::start);
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                stack.remove(i);
                if (i > 0) {
                    deliverResult(stack.get(i - 1).get(), controller.get());
                }
                controller.pause().stop().destroy();
                if (i == stack.size() && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume();
                }
            }
        }
    }

    /** The caller that started the finished activity for a result gets it, as the system delivers it. */
    private void deliverResult(Activity caller, Activity finished) {
        try {
            shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        } catch (RuntimeException e) {
            if (!String.valueOf(e.getMessage()).startsWith("No intent matches")) {
                throw e;
            }
        }
    }

    private void start(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (info == null) {
                out.println("no activity for " + intent);
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if (!component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            // A device app's page (dialer, browser, share, picker, camera): shown, and answered by pick.
            out.println("intent " + intent.getAction() + " " + (intent.getData() == null ? "" : intent.getData())
                    + (intent.getType() == null ? "" : " " + intent.getType()) + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
            deviceIntent = intent;
            deviceCaller = top();
            if (Intent.ACTION_DIAL.equals(intent.getAction()) || Intent.ACTION_CALL.equals(intent.getAction())) {
                // The dialer places the call: the phone goes off hook, then idle when it ends.
                android.telephony.TelephonyManager phone = RuntimeEnvironment.getApplication().getSystemService(android.telephony.TelephonyManager.class);
                shadowOf(phone).setCallState(android.telephony.TelephonyManager.CALL_STATE_OFFHOOK);
                shadowOf(phone).setCallState(android.telephony.TelephonyManager.CALL_STATE_IDLE);
                out.println("call off hook, idle");
            }
            return;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            out.println("activity not built: " + component.getClassName());
            return;
        }
        // A page declared singleTask (anywhere in the stack) or singleTop (on top) takes the intent
        // in onNewIntent, the pages above it closed, as the system hands it (route part).
        int mode = launchMode(component);
        for (int i = stack.size() - 1; i >= 0 && mode != ActivityInfo.LAUNCH_MULTIPLE; i--) {
            if (type.isInstance(stack.get(i).get()) && (mode == ActivityInfo.LAUNCH_SINGLE_TASK || i == stack.size() - 1)) {
                // A page below the top was stopped: it comes back (restart, start) around the intent.
                boolean stopped = i < stack.size() - 1;
                while (stack.size() > i + 1) {
                    stack.remove(stack.size() - 1).pause().stop().destroy();
                }
                out.println("new intent " + type.getName());
                if (stopped) {
                    stack.get(i).restart();
                }
                stack.get(i).newIntent(intent);
                if (stopped) {
                    stack.get(i).resume();
                }
                return;
            }
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        out.println("start " + type.getName());
        stack.add(Robolectric.buildActivity(type, intent).setup());
    }

    /** A finger's down and up at (x, y) of a window's root view. */
    private static void fingerTap(View root, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    private static int launchMode(ComponentName component) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(component, 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Every window's root view: the activities' and the dialogs' and popups'. */
    @SuppressWarnings("unchecked")
    private List<View> roots() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> all = new ArrayList<>((List<View>) views.get(instance));
            all.removeIf(v -> v.getVisibility() != View.VISIBLE || !v.isAttachedToWindow() || isBehindTop(v));
            // Activity windows below, then dialogs and popups, as the window types stack them.
            all.sort((a, b) -> Integer.compare(windowType(a), windowType(b)));
            return all;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The window of an activity below the top one is hidden, like a stopped activity's. */
    private boolean isBehindTop(View root) {
        for (int i = 0; i < stack.size() - 1; i++) {
            if (stack.get(i).get().getWindow().peekDecorView() == root) {
                return true;
            }
        }
        return false;
    }

    private static int windowType(View root) {
        ViewGroup.LayoutParams params = root.getLayoutParams();
        return params instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) params).type : 0;
    }

    private void report(String step) throws IOException {
        out.println("== " + step + (stack.isEmpty() ? "" : "  [" + top().getClass().getSimpleName() + "]"));
        List<android.widget.Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            out.println("  toast \"" + toastText(toasts.get(toastsSeen)) + "\"");
        }
        for (; scriptsSeen < PageScripts.SCRIPTS.size(); scriptsSeen++) {
            out.println("  page " + PageScripts.SCRIPTS.get(scriptsSeen));
        }
        io.flutter.embedding.engine.FlutterEngine engine = bridge.BridgeManager.getEngine();
        List<Object[]> sent = engine == null ? new ArrayList<>() : engine.getDartExecutor().getSentToDart();
        for (; flutterEventsSeen < sent.size(); flutterEventsSeen++) {
            Object[] message = sent.get(flutterEventsSeen);
            if (bridge.BridgeManager.EVENT_CHANNEL.equals(message[0]) && message[1] instanceof io.flutter.plugin.common.MethodCall) {
                io.flutter.plugin.common.MethodCall event = (io.flutter.plugin.common.MethodCall) message[1];
                out.println("  flutter event " + event.method + " " + new com.google.gson.Gson().toJson(event.arguments));
            }
        }
        List<View> roots = roots();
        for (View root : roots) {
            print(root, 1);
        }
        save(roots, new File(shots, String.format("step-%02d.png", shot++)));
    }

    /** A toast's text: its own, or its custom view's. */
    private static CharSequence toastText(android.widget.Toast toast) {
        if (toast.getView() != null) {
            return firstText(toast.getView());
        }
        try {
            Field text = org.robolectric.shadows.ShadowToast.class.getDeclaredField("text");
            text.setAccessible(true);
            return (CharSequence) text.get(org.robolectric.shadow.api.Shadow.extract(toast));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static CharSequence firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CharSequence text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    private void print(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (id != null || (text != null && text.length() > 0)) {
            out.println("  ".repeat(depth) + (id == null ? "-" : id) + "  " + view.getClass().getSimpleName()
                    + (text == null ? "" : "  \"" + text + "\""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() == 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void save(List<View> roots, File file) throws IOException {
        if (roots.isEmpty()) {
            return;
        }
        View base = roots.get(0);
        int width = Math.max(1, base.getWidth());
        int height = Math.max(1, base.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            if (root != base) {
                canvas.drawColor(0x66000000);
                // A window smaller than the screen sits where its gravity puts it (dialogs: centre).
                ViewGroup.LayoutParams params = root.getLayoutParams();
                int gravity = params instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) params).gravity : 0;
                if (gravity == 0 || (gravity & Gravity.CENTER) == Gravity.CENTER) {
                    at[0] = Math.max(at[0], (width - root.getWidth()) / 2);
                    at[1] = Math.max(at[1], (height - root.getHeight()) / 2);
                }
            }
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (OutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        out.println("  saved " + file);
    }
}
