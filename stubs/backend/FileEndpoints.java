package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The back-end stand-in's file host: uploads (multipart; the file itself is not kept) are recorded
 * in the "files" table (uuid -> record; picture: whether the form carried a JPEG or PNG) and
 * answered with the file's uuid and urls; a file's url is looked up by uuid.
 */
final class FileEndpoints {

    static final String UPLOAD_PRIVATE = "/file/upload/private";
    static final String UPLOAD_PUBLIC = "/file/upload/public";
    static final String UPLOAD_IMAGE_PRIVATE = "/file/upload/image/private";
    static final String IMAGE_URL = "/driver-app-api/api/driver/app/v1/common/getImgUrl";

    private FileEndpoints() {
    }

    static void register() {
        BackendServer.register(UPLOAD_PRIVATE, FileEndpoints::upload);
        BackendServer.register(UPLOAD_PUBLIC, FileEndpoints::upload);
        BackendServer.register(UPLOAD_IMAGE_PRIVATE, FileEndpoints::upload);
        BackendServer.register(IMAGE_URL, request -> {
            Map<String, Object> file = BackendServer.table("files").get(request.string("uuid"));
            if (file == null) {
                throw new BackendServer.ApiError(1001, "文件不存在");
            }
            return file.get("publicUrl");
        });
    }

    static Map<String, Object> upload(BackendServer.Request request) {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("uuid", uuid);
        file.put("publicUrl", "http://127.0.0.1:" + BackendServer.DEFAULT_PORT + "/file/get/" + uuid);
        file.put("privateUrl", "http://127.0.0.1:" + BackendServer.DEFAULT_PORT + "/file/get/" + uuid);
        file.put("path", request.path);
        file.put("picture", picture(request.body));
        BackendServer.table("files").put(uuid, file);
        return file;
    }

    /** Whether the body carries a JPEG or PNG picture (its signature). */
    static boolean picture(byte[] body) {
        for (int i = 0; i + 3 < body.length; i++) {
            if ((body[i] == (byte) 0xFF && body[i + 1] == (byte) 0xD8 && body[i + 2] == (byte) 0xFF)
                    || (body[i] == (byte) 0x89 && body[i + 1] == 'P' && body[i + 2] == 'N' && body[i + 3] == 'G')) {
                return true;
            }
        }
        return false;
    }
}
