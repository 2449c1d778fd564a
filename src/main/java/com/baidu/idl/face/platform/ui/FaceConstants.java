/*
 * Shared keys and codes for the face-check flow: intent extra names read by the liveness activity,
 * the tracking event category, and the numeric face-type modes that select its success and failure
 * handling.
 */
package com.baidu.idl.face.platform.ui;

public class FaceConstants {

  //人脸识别相关
  public static final String TAG_FACE_DETECTOR = "FaceDetector";

  public static final String EVENT_CATEGORY = "FACE_VERIFY";

  public static final String EXTRA_FACE_DATA_KEY = "EXTRA_FACE_DATA";

  public static final String EXTRA_FACE_TYPE_KEY = "EXTRA_FACE_TYPE";

  //人脸检测开关&事件降级
  public static final String EXTRA_CHECK_DOWN_GRADE_KEY = "EXTRA_FACE_CHECK_DOWN_GRADE";

  public static final int FACE_TYPE_LIVENESS = 1;

  public static final int FACE_TYPE_SECURITY = 2;

  public static final int FACE_TYPE_DRIVER_VERIFY = 3;

  public static final int FACE_TYPE_CAPTURE = 5;

  public static final String EXTRA_DETECT_RESULT_KEY = "face_detect_result";
}
