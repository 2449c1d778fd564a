/*
 * Collects the shared keys and numeric codes used across the camera module: string keys for
 * argument bundles, capture-type codes from 10000 to 10005, quality limits, a maximum duration and
 * two result codes.
 */
package com.briletia.camera.capture;

public interface CaptureContants {
    String MODULE_TAG = "CAMERA";
    String CAMERA_CAPTURE_TYPE = "camera_capture_type";
    String CAMERA_CAPTURE_QUALITY = "camera_capture_quality";
    String CAMERA_CAPTURE_VIDEO_MAX_TIME = "camera_capture_video_max_time";
    String CAMERA_CAPTURE_SKIP_PREVIEW = "camera_capture_skip_preview";
    String CAPTURE_IMAGE_SAVE_FOLDERPATH = "capture_image_save_path_folder";
    String CAPTURE_VIDEO_SAVEPATH_FOLDER = "capture_video_save_path_folder";
    String CAPTURE_QR_CODE_DATA = "capture_qr_code_data";
    int CAPTURE_NOTYPE = 10000;
    int CAPTURE_IDCARD_FRONT = 10001;
    int CAPTURE_IDCARD_BACK = 10002;
    int CAPTURE_DRIVIERLICENSE = 10003;
    int CAPTURE_DRIVINGLICENSE = 10004;
    int CAPTURE_CAR = 10005;

    String VIDEO_DIR = "/video";

    /**
     * QUALITY_HIGH uses Integer.MAX_VALUE so no int can exceed it; the medium and low values work
     * out to 204800 and 102400.
     */
    int QUALITY_HIGH = Integer.MAX_VALUE;
    int QUALITY_MEDIUM = 200 * 1024;
    int QUALITY_LOW = 100 * 1024;
    /**
     * Evaluates to 1000 * 60 * 5 = 300000.
     */
    int MAX_DURATION = 1000 * 60 * 5;

    int RESULT_CAPTURE_IAMGE = 100;
    int RESULT_CAPTURE_VIDEO = 101;

    String PHOTO_CONFIG_INFO = "photo_config_info";
    String PHOTO_GRAPH_INFO  = "photo_graph_info";

    String PREVIEW_PAGE_INFO  = "preview_page_info";

    String VIDEO_CONTROL_ENTER_UPLOADDING = "video_enter_uploadding";
    String VIDEO_CONTROL_ENTER_UPLOADFAIL = "video_enter_upload_fail";
    String VIDEO_UPLOAD_PROGRESS = "video_upload_progress";
    String VIDEO_CONTROL_RNTER_TYPE = "video_control_enter_type";
    String IS_OPEN_UPLOAD = "is_open_upload";
}
