// Stand-in for the maker's upgrade SDK (its upgrade server can't be had here). It asks the
// app's back-end stand-in (system property t3.backend.url) whether a newer version is offered
// (POST upgrade/check); with no server the check fails, as the SDK's does offline. At init it
// fetches the remote configuration (POST upgrade/config: the strategy JSON), keeps it in the app's
// preferences (ConfigStore's key) and tells the listener. It downloads the offered APK into the
// app's cache and reports the logs it is told to.
package com.t3.upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.storage.ConfigStore;
import app.storage.SharedPrefsHelper;

import com.melberen.common.model.EnvironmentType;
import com.t3.upgrade.callback.ICheckUpgradeListener;
import com.t3.upgrade.callback.IConfigUpdateListener;
import com.t3.upgrade.callback.IDownloadListener;
import com.t3.upgrade.entity.UpgradeEntity;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class T3UpgradeManager {
    private static final T3UpgradeManager INSTANCE = new T3UpgradeManager();

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "upgrade");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler main = new Handler(Looper.getMainLooper());
    private String appKey;
    private EnvironmentType environment;
    private IConfigUpdateListener configUpdateListener;

    public static T3UpgradeManager getInstance() {
        return INSTANCE;
    }

    public void init(String appKey, String appSecret, EnvironmentType environment, IConfigUpdateListener listener) {
        init(appKey, appSecret, environment, false, listener);
    }

    public void init(String appKey, String appSecret, EnvironmentType environment, boolean debug, IConfigUpdateListener listener) {
        this.appKey = appKey;
        this.environment = environment;
        this.configUpdateListener = listener;
        worker.execute(() -> {
            try {
                JSONObject answer = post("upgrade/config", new JSONObject().put("appKey", appKey)
                        .put("env", environment == null ? "" : environment.name()));
                if (answer.optInt("code") == 200 && !answer.isNull("data")) {
                    SharedPrefsHelper.getInstance().putString(ConfigStore.KEY_CONFIG_JSON, answer.getString("data"));
                }
            } catch (Exception ignored) {
                // offline: the listener reads the configuration kept from an earlier start
            }
            main.post(listener::onConfigUpdate);
        });
    }

    /** Asks the back end; the answer (or the failure) comes on the main thread. */
    public void checkUpgradeWithCustomView(String driverUuid, ICheckUpgradeListener listener) {
        main.post(listener::startCheckUpgrade);
        worker.execute(() -> {
            try {
                JSONObject body = new JSONObject()
                        .put("appKey", appKey)
                        .put("env", environment == null ? "" : environment.name())
                        .put("driverUuid", driverUuid);
                JSONObject answer = post("upgrade/check", body);
                if (answer.optInt("code") != 200) {
                    int code = answer.optInt("code");
                    String msg = answer.optString("msg");
                    main.post(() -> listener.checkUpgradeFailure(code, msg));
                    return;
                }
                JSONObject data = answer.optJSONObject("data");
                UpgradeEntity entity = new UpgradeEntity();
                if (data != null) {
                    entity.upgrade = data.optBoolean("upgrade");
                    entity.version = data.optString("version", null);
                    entity.dec = data.optString("dec", null);
                    entity.upgradeType = data.optInt("upgradeType");
                    entity.downloadUrl = data.optString("downloadUrl", null);
                }
                String msg = answer.optString("msg");
                main.post(() -> listener.checkUpgradeSuccess(entity, entity.upgrade, msg));
            } catch (Exception e) {
                main.post(() -> listener.checkUpgradeFailure(-1, String.valueOf(e.getMessage())));
            }
        });
    }

    public void startDownloadApk(Context context, UpgradeEntity entity, IDownloadListener listener) {
        main.post(listener::onDownloadStart);
        worker.execute(() -> {
            File file = new File(context.getCacheDir(), "upgrade-" + entity.version + ".apk");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(entity.downloadUrl).openConnection();
                long total = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) {
                            int percent = (int) (done * 100 / total);
                            main.post(() -> listener.updateDownloadProgress(percent));
                        }
                    }
                }
                main.post(() -> listener.onDownloadSuccess(file));
            } catch (IOException | RuntimeException e) {
                file.delete();
                main.post(listener::onDownloadFailure);
            }
        });
    }

    /** An upload token for the log uploader; nothing is handed on when the server refuses. */
    public void getFileUploadToken(String from, int type, String bizCode, FileTokenCallback callback) {
        worker.execute(() -> {
            try {
                JSONObject answer = post("upgrade/fileToken", new JSONObject()
                        .put("from", from).put("type", type).put("bizCode", bizCode));
                if (answer.optInt("code") == 200) {
                    String token = answer.optString("data");
                    main.post(() -> callback.onToken(token));
                }
            } catch (Exception ignored) {
                // no token, no upload
            }
        });
    }

    /** Tells the server which file holds the log it asked for. */
    public void reportLog(String from, String mobile, String type, String bizCode, String fileUuid) {
        worker.execute(() -> {
            try {
                post("upgrade/reportLog", new JSONObject().put("from", from).put("mobile", mobile)
                        .put("type", type).put("bizCode", bizCode).put("fileUuid", fileUuid));
            } catch (Exception ignored) {
                // a lost report is not retried
            }
        });
    }

    public interface FileTokenCallback {
        void onToken(String token);
    }

    /** Hands the APK to the system installer. */
    public void installAndReportUpgradeInfo(Context context, File apk) {
        Intent install = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(install);
    }

    private JSONObject post(String path, JSONObject body) throws IOException, org.json.JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The back-end stand-in's address (with a trailing slash), as the run sets it. */
    private static String server() throws IOException {
        String server = System.getProperty("t3.backend.url");
        if (server == null || server.isEmpty()) {
            throw new IOException("no upgrade server");
        }
        return server.endsWith("/") ? server : server + "/";
    }
}
