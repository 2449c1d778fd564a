package com.melberen.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.net.NetConfig;
import app.storage.SharedPrefsHelper;
import backend.BackendServer;

import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.entity.LoginInfoEntity;
import com.briletia.lib.data.entity.WorkOnEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.melberen.network.common.DownloadListener;
import com.melberen.network.common.ModelNetMap;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The request pipeline against the back-end stand-in: paths resolved against the client base,
 * the {code, msg, data} envelope, typed data, common headers, success codes and errors.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetProviderTest {

    private static final String MOBILE = "13800001234";

    private BackendServer server;

    /** What a listener got: code, message and data of success or error. */
    private static class Result<T> implements DownloadListener<T> {
        /**
         * Set only by onComplete; await stops as soon as it turns true.
         */
        boolean done;
        /**
         * Stays false unless onSuccess runs, so an error reads as not successful.
         */
        boolean success;
        int code;
        String message;
        T data;

        @Override
        public void onSuccess(String requestId, int code, T data, String message) {
            this.success = true;
            this.code = code;
            this.data = data;
            this.message = message;
        }

        @Override
        public void onError(String requestId, int code, String message) {
            // An error leaves data null and success false.
            this.code = code;
            this.message = message;
        }

        @Override
        public void onComplete(String requestId) {
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        BackendServer.reset();
        // Port 0 lets the system choose a free port, which server.port() then reports.
        server = BackendServer.start(0);
        String host = "http://127.0.0.1:" + server.port();
        // Relative paths such as "api/none" resolve under /driver-app-api/, while a path starting
        // with "/" resolves from the host root.
        NetProvider.Default.init(new NetConfig.Builder().build(host + "/driver-app-api/"), null);
        // Empty headers mean no token from an earlier test is sent.
        NetProvider.Default.getClient().setCommonHeaders(new HashMap<>());
    }

    /** Relays a repository's NetCallback into a Result. */
    private static <T> NetCallback<T> into(Result<T> result) {
        // Each callback is forwarded unchanged, so await can wait on the Result that a repository
        // call fills.
        return new NetCallback<T>() {
            @Override
            public void onSuccess(String requestId, int code, T data, String msg) {
                result.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(String requestId, int code, String msg) {
                result.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(String requestUrl) {
                result.onComplete(requestUrl);
            }
        };
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T> Result<T> send(ModelNetMap map, Result<T> result) {
        NetProvider.getInstance().request(map, result);
        return await(result);
    }

    private static <T> Result<T> await(Result<T> result) {
        // Waits at most 10 s of real time; each pass idles the main looper so posted callbacks
        // run, and yields so the network threads can progress.
        long end = System.currentTimeMillis() + 10_000;
        while (!result.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // Fails with "no reply" if onComplete never came within the limit.
        assertFalse("no reply", !result.done);
        return result;
    }

    private static String smsCode() {
        // The empty body makes an anonymous subclass whose declared superclass keeps
        // Result<String>, a type argument that a plain new Result<>() does not keep at runtime.
        send(mobileMap("api/common/v4/identifyCode/send"), new Result<String>() {
        });
        return (String) BackendServer.table("smsCodes").get(MOBILE).get("code");
    }

    private static ModelNetMap mobileMap(String path) {
        ModelNetMap map = new ModelNetMap(path, "test");
        map.put("mobile", MOBILE);
        return map;
    }

    private static LoginInfoEntity login() {
        ModelNetMap login = mobileMap("api/driver/v4/login/newlogin");
        login.put("identifyCode", smsCode());
        Result<LoginInfoEntity> loggedIn = send(login, new Result<LoginInfoEntity>() {
        });
        assertEquals(200, loggedIn.code);
        Map<String, Object> headers = new HashMap<>();
        // From here on every request carries the login's token as the "token" header.
        headers.put("token", loggedIn.data.accessToken);
        NetProvider.Default.provider().setCommonHeaders(headers);
        return loggedIn.data;
    }

    @Test
    public void loginThenBasicInfoWithTheToken() {
        LoginInfoEntity loggedIn = login();
        assertEquals(MOBILE, loggedIn.mobile);
        // The leading "/" leaves the /driver-app-api/ base for /driver-core-app-api/ on the same
        // host.
        Result<DriverEntity> info = send(new ModelNetMap("/driver-core-app-api/api/driver/v4/basic/info", "test"),
                new Result<DriverEntity>() {
                });
        assertEquals(200, info.code);
        assertEquals(MOBILE, info.data.mobile);
        // The same uuid shows that the token identified the signed-in driver.
        assertEquals(loggedIn.uuid, info.data.uuid);
    }

    @Test
    public void businessCodeGoesToOnErrorWithTheServerMessage() {
        smsCode();
        ModelNetMap login = mobileMap("api/driver/v4/login/newlogin");
        login.put("identifyCode", "wrong");
        Result<LoginInfoEntity> result = send(login, new Result<LoginInfoEntity>() {
        });
        assertFalse(result.success);
        assertEquals(1002, result.code);
        assertEquals("验证码错误", result.message);
    }

    @Test
    public void setSuccessCodeDeliversThatCodeToOnSuccess() {
        smsCode();
        ModelNetMap login = mobileMap("api/driver/v4/login/newlogin");
        login.put("identifyCode", "wrong");
        // Counts 1002 as success for this request only, so the same reply reaches onSuccess with
        // its code unchanged.
        login.setSuccessCode(1002);
        Result<LoginInfoEntity> result = send(login, new Result<LoginInfoEntity>() {
        });
        assertEquals(true, result.success);
        assertEquals(1002, result.code);
    }

    @Test
    public void pathWithoutEndpointIsAnHttpError() {
        // No endpoint exists at this path, and the HTTP failure reaches onError as -1000 rather
        // than as an HTTP status.
        Result<String> result = send(new ModelNetMap("api/none", "test"), new Result<String>() {
        });
        assertFalse(result.success);
        assertEquals(-1000, result.code);
    }

    @Test
    public void userRepositoryWorksOnAndOffTheLoggedInDriver() {
        LoginInfoEntity driver = login();
        UserRepository repository = new UserRepository(new SharedPrefsHelper(RuntimeEnvironment.getApplication()));
        Result<WorkOnEntity> workOn = new Result<>();
        repository.workOn("test", into(workOn));
        await(workOn);
        assertEquals(200, workOn.code);
        // The vin returned is the one stored for the signed-in driver, and working on sets that
        // driver's workStatus to 1.
        assertEquals(BackendServer.table("drivers").get(driver.uuid).get("vin"), workOn.data.getVin());
        assertEquals(1, BackendServer.table("drivers").get(driver.uuid).get("workStatus"));
    }

    @Test
    public void fileRepositoryUploadsAMultipartFile() throws Exception {
        File picture = File.createTempFile("face", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        String url = "http://127.0.0.1:" + server.port() + "/file/upload/private";
        Result<DriverInfoPicUploadEntity> uploaded = new Result<>();
        new FileRepository(new SharedPrefsHelper(RuntimeEnvironment.getApplication()))
                .upLoadDriverImage(picture, "upload-token", url, "test", into(uploaded));
        await(uploaded);
        assertEquals(200, uploaded.code);
        assertEquals("/file/upload/private", BackendServer.table("files").get(uploaded.data.uuid).get("path"));
    }

    @Test
    public void attachmentFilenameKeepsItsCaseWithoutQuotes() {
        // The filename is quoted and mixed case; the helper must strip the quotes and keep the
        // case.
        retrofit2.Response<String> response = retrofit2.Response.success("",
                okhttp3.Headers.of("Content-Disposition", "attachment; filename=\"Report.PDF\""));
        assertEquals("Report.PDF", com.melberen.network.common.OkHttpExtKt.getContentDispositionFilename(response));
    }
}
