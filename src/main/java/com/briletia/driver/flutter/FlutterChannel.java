package com.briletia.driver.flutter;

import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.data.event.UpdateEvent;

import java.io.File;
import java.util.Map;

import io.flutter.plugin.common.BasicMessageChannel;

/**
 * The two sides of the Flutter page host's native channel: the {@link MethodHandler} does the
 * native work a Flutter message asks for (uploads, network calls, tokens), and the page's
 * {@link Callback} hears how that work ended so it can answer the Flutter side.
 */
public final class FlutterChannel {

    private FlutterChannel() {
    }

    /** What the page hears back from the native work. */
    public interface Callback {
        void onCompressSuccess(String key, String absolutePath);

        void onCompressFail();

        void addImageSuccess(DriverInfoPicUploadEntity entity);

        void addImageFailed(String errorMsg);

        void onTokenSuccess(String url, String value);

        void onTokenFailed(String errorMsg);

        void onImageUploadSuccess(String value, String key);

        void onImageUploadFailed(String errorMsg);

        void logoutSuccess(String toastMsg);

        void checkUpgradeResult(UpdateEvent updateEvent);
    }

    /** The native work a Flutter message asks for. */
    public interface MethodHandler {
        void onPageDispose(String storyId);

        void compressAndSend(String storyId, String localUri);

        void fetchResourceToken(String requestId);

        void uploadDriverImage(File file, String key, int imageFlag);

        void uploadFile(Map<String, Object> map, BasicMessageChannel.Reply reply);

        void loadNetworkData(String url, String interfacePath, Map<String, Object> networkParams, int[] codes,
                             BasicMessageChannel.Reply reply);

        void loadNetworkJson(String url, String interfacePath, Map<String, Object> networkParams, int[] codes,
                             BasicMessageChannel.Reply reply);

        void addImage(String path, String key);
    }
}
