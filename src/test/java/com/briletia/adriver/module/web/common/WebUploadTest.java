package com.briletia.adriver.module.web.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.webkit.WebView;

import app.url.UrlConfig;
import backend.BackendServer;
import backend.StandInDriver;

import com.briletia.adriver.startup.PermissionInitializer;
import com.briletia.lib.config.AppConfig;
import com.t3.webview.WebFragment;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * A web page's upload calls through the JS bridge, as a signed-in driver on the back-end stand-in:
 * the picked file is uploaded (after the file token) and the page gets the uploaded file.
 */
@RunWith(RobolectricTestRunner.class)
public class WebUploadTest {

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    private WebActivity page;
    private WebView webView;

    @Before
    public void openPage() throws Exception {
        StandInDriver.login("13800005728");
        AppConfig.HOST_IMAGE = UrlConfig.apiHost + "/"; // the file host is the stand-in's, as in api_config_*
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new PermissionInitializer().run(); // the permission table the start-up chain sets up
        ComponentName gallery = new ComponentName("com.android.gallery", "com.android.gallery.Pick"); // the device's picker
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter pick = IntentFilter.create(Intent.ACTION_PICK, "image/*");
        pick.addDataType("video/*"); // it picks videos too
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(gallery, pick);
        page = Robolectric.buildActivity(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("common_key_url", "http://127.0.0.1:1/h5/upload.html")).setup().get();
        webView = ((WebFragment) page.getSupportFragmentManager().getFragments().get(0)).mWebView;
    }

    @Test
    public void customUploadImageAnswersTheUploadedPicture() throws Exception {
        call("customUploadImage", "{\"uploadType\":2}");
        pick("photo.jpg");

        assertTrue(answer().contains((String) onlyFile().get("uuid")));
    }

    @Test
    public void uploadFileAnswersTheCheckedPicture() throws Exception {
        call("uploadFile", "{}");
        // Its two choices only: no button that nothing answers (back or a tap outside closes it).
        assertNull(ShadowDialog.getLatestDialog().findViewById(com.t3.adriver.R.id.tv_cancel_reason_sure));
        ShadowDialog.getLatestDialog().findViewById(com.t3.adriver.R.id.tv_sys_pic_lib).performClick();
        pick("photo.jpg");

        assertTrue(answer().contains((String) onlyFile().get("uuid")));
    }

    @Test
    public void uploadVideoAnswersTheUploadedVideo() throws Exception {
        call("uploadVideo", "{}");
        ShadowDialog.getLatestDialog().findViewById(com.t3.adriver.R.id.tv_sys_pic_lib).performClick();
        pick("clip.mp4");

        assertTrue(answer().contains(((String) onlyFile().get("publicUrl")).replace("/", "\\/")));
    }

    /** The page's script calls the app: window._dsbridge.call(method, {"data": json}). */
    private void call(String method, String json) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, method, "{\"data\":" + json + "}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The picker the page opened answers with the file. */
    private void pick(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.copy(new File("src/test/resources/run", name).toPath(), file.toPath());
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The answer the app sent back to the page. */
    private String answer() {
        StandInDriver.idleUntil(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains("_dsbridgeReturn"));
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    private static Map<String, Object> onlyFile() {
        assertEquals(1, BackendServer.table("files").size());
        return BackendServer.table("files").values().iterator().next();
    }
}
