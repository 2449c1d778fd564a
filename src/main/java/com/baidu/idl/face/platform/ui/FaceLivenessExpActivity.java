/*
 * Runs the liveness capture screen and reads the face-check mode from the intent. It reports each
 * action prompt and its success, and on a pass saves the top-scoring image and hands it to the
 * presenter for upload and matching. The presenter's answers come back through the View2 callbacks
 * and through faceCaptureSuccess or faceCaptureFail. recognitionCount counts attempts and is
 * compared with defectCount to choose between retrying and showing a dialog. isRecognizing lets
 * only one result per attempt be acted on, and a system-camera photo is the fallback.
 */
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.WindowManager;

import analytics.SensorsTracker;

import app.storage.AppManager;
import app.storage.Logger;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.lib.data.entity.FaceDetectResult;
import com.briletia.lib.event.FaceCheckResultEvent;
import com.briletia.lib.event.OrderOptEvent;
import com.briletia.lib.event.SecurityEvent;
import com.briletia.lib.utils.FileUtil;
import com.briletia.t3_tracking_report.TrackingReporter;

import dialog.DialogBuilder;

import i2.b;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活体检测 - 采集界面
 */
public class FaceLivenessExpActivity extends FaceLivenessActivity
    implements FaceLivenessContract.View2 {

  public static final String TAG = "FaceLivenessExpActivity";

  /**
   * Request code that onActivityResult matches to recognise the system camera result.
   */
  public static final int REQUEST_IMAGE_CAPTURE = 11;

  /**
   * Upload threshold in bytes, 1,048,576; only source images above it are compressed before
   * upload.
   */
  public static final int MAX_UPLOAD_SIZE = 1024 * 1024;
  /**
   * True while a liveness result is still awaited; onLivenessCompletion ignores callbacks while it
   * is false, and every restart path sets it back to true.
   */
  public boolean isRecognizing = true;
  /**
   * Set once a system-camera photo has come back; later failures then offer a retry dialog instead
   * of sending the user to the camera again.
   */
  public boolean hasSystemPhoto = false;
  /**
   * Starts at 1 and counts recognition attempts; failure paths retry while it is below
   * defectCount, and faceCaptureSuccess resets it to 0.
   */
  public int recognitionCount = 1;
  /**
   * Attempt limit read in initData and compared against recognitionCount on every failure path.
   */
  public int defectCount;

  public int faceType;
  public String faceData;
  //开关&事件降级
  public boolean faceCheckDownGrade;
  /**
   * Set in onCreate; onDestroy reports the time spent on the page in whole seconds from it.
   */
  public long startTime = 0;
  public long imageSize;
  /**
   * Result label sent with the page-time event in onDestroy; it starts as the liveness-failure
   * label and is overwritten on upload failure, on match failure or on success.
   */
  public String faceResult;
  public int actionCount = 0;
  /**
   * Holds the LivenessTypeEnum ordinal of the action prompt in progress, or -1 when there is none,
   * with its display name in currentActionName.
   */
  public int currentLiveAction = -1;
  public String currentActionName = "";

  // 按 key 中的分数降序排列
  public static int compareByScore(Map.Entry<String, d2.c_2> entry1, Map.Entry<String, d2.c_2> entry2) {
    // The score is the third underscore-separated part of the key parsed as a float, so every key
    // needs at least three parts and a numeric third part or the comparison throws. With entry1
    // ending _0.85 and entry2 ending _0.92 the result is positive, so 0.92 sorts first.
    String scoreText1 = entry1.getKey().split("_")[2];

    String scoreText2 = entry2.getKey().split("_")[2];

    return  Float.valueOf(scoreText2).compareTo(Float.valueOf(scoreText1));
  }

  private void exitPage() {
    finish();
  }

  /**
   * Recapture counts as a new attempt, unlike the retry handlers below, which call
   * restartDetection and leave recognitionCount unchanged.
   */
  private void onRecaptureClick() {
    restartRecognition();
  }

  private void onCancelRetryDetection() {
    restartDetection();
  }

  /**
   * Opens the system camera as the fallback after repeated failures; the photo arrives in
   * onActivityResult under REQUEST_IMAGE_CAPTURE.
   */
  private void openSystemCamera() {
    String logTxt = "人脸识别，失败次数过多，打开系统拍照页面";
    TrackingReporter.log(FaceConstants.EVENT_CATEGORY, logTxt);
    SensorsTracker.INSTANCE.trackEvent("B_FaceCompare_TakePhotoClick");

    Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    startActivityForResult(openCameraIntent, REQUEST_IMAGE_CAPTURE);
  }

  private void onCancelTakePhoto() {
    openSystemCamera();
  }

  private void onFailRetryDetection() {
    restartDetection();
  }

  private void onRetakePhoto() {
    openSystemCamera();
  }

  /**
   * Must run before any liveness result is handled, since faceType, faceCheckDownGrade and
   * defectCount drive the branching there. faceType defaults to the plain liveness mode, and the
   * downgrade flag falls back to the app strategy config when the intent lacks it.
   */
  public final void initData() {
    Intent intent = getIntent();
    faceType = intent.getIntExtra(FaceConstants.EXTRA_FACE_TYPE_KEY, FaceConstants.FACE_TYPE_LIVENESS);
    faceData = intent.getStringExtra(FaceConstants.EXTRA_FACE_DATA_KEY);
    faceCheckDownGrade =
            intent.getBooleanExtra(FaceConstants.EXTRA_CHECK_DOWN_GRADE_KEY, DriverAppStrategy.INSTANCE.getConfig().getFaceCheckDownGrade());

    //设置屏幕亮度
    setScreenBrightness(this, 255);

    // d() is called on the config object before defectCount is read from it.
    f2.a_2 configs = f2.a_2.b();
    configs.d();
    defectCount = configs.a().c();
  }

  /**
   * Window brightness is a fraction from 0 to 1, so the 0–255 input is scaled: 255 gives 1.0, full
   * brightness, and 128 gives about 0.5.
   */
  public final void setScreenBrightness(Activity activity, int brightness) {
    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
    lp.screenBrightness = Float.valueOf(brightness) * (1f / 255f);
    activity.getWindow().setAttributes(lp);
  }

  /**
   * Restarts capture by calling this activity's own onPause and then onResume, without counting an
   * attempt. isRecognizing is set first so the next completion callback is processed.
   */
  public final void restartDetection() {
    isRecognizing = true;

    onPause();
    onResume();
  }

  // 重新识别并累计识别次数
  public final void restartRecognition() {
    isRecognizing = true;
    recognitionCount++;

    Logger.log(TAG,"reRecognition，recognitionCount：" + recognitionCount);

    onPause();
    onResume();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    TrackingReporter.log(FaceConstants.EVENT_CATEGORY, "人脸识别，进入活体检测页面");
    // Paired with the unregister call in onDestroy.
    EventBus.getDefault().register(this);

    initData();
    // Starts as a failure so that leaving the page early reports a failed check.
    faceResult = "活体失败";
    startTime = System.currentTimeMillis();
    actionCount = 0;
  }

  @Override
  public void onDestroy() {
    // Elapsed milliseconds are divided by 1000 in long arithmetic, so 65,400 ms reports 65.
    int time = (int) ((System.currentTimeMillis() - startTime) / 1000);
    SensorsTracker.INSTANCE.putEventParam("B_FaceCompareResult", "facecompare_time", "" + time)
            .putParam("facecompare_result", faceResult).flushEvents();
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventReceiveOrderDetailPush(OrderOptEvent event) {
    if (event == null) return;
    // Only type 2000 is handled: it records the event and closes the page; all other types are
    // ignored.
    switch (event.type) {
      case 2000:
        SensorsTracker.INSTANCE.trackEvent("B_FaceCompareGetOrder");
        finish();
        break;
      default:
        break;
    }
  }

  /**
   * 活体检测结果回调
   */
  @Override
  public void onLivenessCompletion(FaceStatusNewEnum status,
                                   String message,
                                   HashMap<String, d2.c_2> base64ImageCropMap,
                                   HashMap<String, d2.c_2> base64ImageSrcMap,
                                   int order) {
    super.onLivenessCompletion(
        status, message, base64ImageCropMap, base64ImageSrcMap, order);
    Logger.log(TAG, "onLivenessCompletion，isRecognition：" + isRecognizing + "，" + "recognitionCount：" + recognitionCount + "，" + "countDefect：" + defectCount);
    // Only the first terminal result of an attempt is acted on: the success and timeout branches
    // both clear isRecognizing, and the prompt branch never does.
    if (isRecognizing) {
      // A pass needs both the OK status and the parent's mIsCompletion flag. Any action prompt
      // still open is reported as succeeded before the best image is uploaded.
      if (status == FaceStatusNewEnum.OK && mIsCompletion) {
        if (currentLiveAction != -1) {
          HashMap<String, Object> params = new HashMap<>();
          params.put("live_action", currentLiveAction);
          params.put("event", "live_action_success");
          TrackingReporter.reportEvent(FaceConstants.EVENT_CATEGORY, "人脸活体动作识别成功，动作：" + currentActionName, "", "Live_Action_Success", params);
        }
        actionCount++;
        isRecognizing = false;
        // 收集活体检测通过得图片
        uploadBestImage(base64ImageCropMap, base64ImageSrcMap);
      } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
        // A timeout counts as a failed liveness attempt.
        TrackingReporter.reportFail(FaceConstants.EVENT_CATEGORY, "人脸识别，活体检测失败", "", "Face_Liveness_Check_Fail");
        actionCount++;
        isRecognizing = false;

        // Pauses capture before deciding. With defectCount 3, attempts 1 and 2 restart at once.
        // From attempt 3 a dialog appears if the count-limit config is on: the camera dialog
        // first, and the retry dialog after a system photo. Otherwise recognition keeps
        // restarting.
        onPause();
        if (recognitionCount < defectCount) {
          restartRecognition();
        } else if (DriverAppStrategy.INSTANCE.getConfig().getFaceLiveIsLimitCount()) {
          if (!hasSystemPhoto) showCameraDialog(getString(R.string.face_capture_fail_count));
          else showRetryDialog(getString(R.string.face_capture_refail));
        } else {
          restartRecognition();
        }

        Logger.log(TAG, "onDetectCompletion fail");
      } else {
        // Any other status is treated as an action prompt; statuses outside the six actions leave
        // liveAction at -1 and nothing is reported.
        int liveAction = -1;
        String actionName = "";
        switch (status) {
          case FaceLivenessActionTypeLiveEye:
            liveAction = LivenessTypeEnum.Eye.ordinal();
            actionName = "眨眼睛";
            break;
          case FaceLivenessActionTypeLiveYawRight:
            liveAction = LivenessTypeEnum.HeadRight.ordinal();
            actionName = "向右缓慢转头";
            break;
          case FaceLivenessActionTypeLivePitchDown:
            liveAction = LivenessTypeEnum.HeadDown.ordinal();
            actionName = "缓慢低头";
            break;
          case FaceLivenessActionTypeLivePitchUp:
            liveAction = LivenessTypeEnum.HeadUp.ordinal();
            actionName = "缓慢抬头";
            break;
          case FaceLivenessActionTypeLiveMouth:
            liveAction = LivenessTypeEnum.Mouth.ordinal();
            actionName = "张嘴";
            break;
          case FaceLivenessActionTypeLiveYawLeft:
            liveAction = LivenessTypeEnum.HeadLeft.ordinal();
            actionName = "向左缓慢转头";
            break;
        }
        // When the prompt switches to a different action, the previous one is reported as passed
        // and cleared, so the block below always reports the new action as begun. A repeated
        // status for the current action fires neither block.
        if (liveAction != -1 && liveAction != currentLiveAction) {
          if (currentLiveAction != -1) {
            //(上一个动作非初始值)==>成功了
            HashMap<String, Object> params = new HashMap<>();
            params.put("live_action", currentLiveAction);
            params.put("event", "live_action_success");
            TrackingReporter.reportEvent(FaceConstants.EVENT_CATEGORY, "人脸活体动作识别成功，动作：" + currentActionName, "", "Live_Action_Success", params);
            currentLiveAction = -1;
            currentActionName = "";
          }
        }

        if (liveAction != -1 && liveAction != currentLiveAction) {
          HashMap<String, Object> params = new HashMap<>();
          params.put("live_action", liveAction);
          params.put("event", "begin_live_action");
          TrackingReporter.reportEvent(FaceConstants.EVENT_CATEGORY, "开始人脸活体动作识别，动作：" + actionName, "", "Begin_Live_Action", params);
          currentLiveAction = liveAction;
          currentActionName = actionName;
        }
      }
      Logger.log(TAG, "mFaceActionCounts------" + actionCount);
    }
  }

  /**
   * Uses the source or the cropped images, as config selects, and picks the highest-scoring entry.
   * A null or empty map shows a dialog instead: back-home while attempts remain below defectCount.
   * After that it shows retry once a system photo exists, the camera dialog if the count limit is
   * on, and retry otherwise.
   */
  public final void uploadBestImage(HashMap<String, d2.c_2> imageCropMap,
                               HashMap<String, d2.c_2> imageSrcMap) {
    boolean useSrcImage = DriverAppStrategy.INSTANCE.getConfig().getFaceLiveUploadSrcImage();
    Logger.log(TAG, "getBestImage use src image " + useSrcImage);

    String imagePath = null;
    HashMap<String, d2.c_2> resultImages = null;
    if (useSrcImage) {
      resultImages = imageSrcMap;
    } else {
      resultImages = imageCropMap;
    }
    if ((resultImages == null) || (resultImages.size() <= 0)) {
      Logger.log(TAG, "getBestImage fail");
      if (recognitionCount < defectCount) {
        showBackHomeDialog(getString(R.string.face_capture_fail));
      } else {
        if (hasSystemPhoto) {
          showRetryDialog(getString(R.string.face_capture_refail));
        } else if (DriverAppStrategy.INSTANCE.getConfig().getFaceLiveIsLimitCount()) {
          showCameraDialog(getString(R.string.face_capture_fail_count));
        } else {
          showRetryDialog(getString(R.string.face_capture_refail));
        }
      }
      return;
    }

    List<Map.Entry<String, d2.c_2>> bestList = new ArrayList<>(resultImages.entrySet());
    Collections.sort(
        bestList,
        (entry1, entry2) -> compareByScore(entry1, entry2)
    );

    // After the descending sort the first entry has the highest score.
    Map.Entry<String, d2.c_2> bestInfo = bestList.get(0);
    String bestImageKey = bestInfo.getKey();
    d2.c_2 image = bestInfo.getValue();
    // saveCropImage updates imageSize, so it must run before the size check below.
    imagePath = saveCropImage(bestImageKey + ".jpg", image);

    // Only source images are size-checked: a 1.5 MB source image goes to compressAndUpload with
    // 1024L, while a cropped image of any size skips that branch. Compression takes precedence
    // over the downgrade path when both apply.
    if (useSrcImage && imageSize > MAX_UPLOAD_SIZE) {
      getPresenter().compressAndUpload(imagePath, 1024L);
    } else if (faceCheckDownGrade) {
      getPresenter().uploadDowngradeImage(imagePath);//开关&事件降级
    } else {
      getPresenter().uploadAndMatchFace(imagePath);
    }
  }

  /**
   * The negative button leaves the page; the positive button starts a counted recapture.
   */
  public final void showBackHomeDialog(String msg) {
    new DialogBuilder.Builder(this)
        .setMessage(msg)
        .setNegativeText(getString(R.string.face_capture_back_home))
        .setOnNegativeClick(this::exitPage)
        .setPositiveText(getString(R.string.face_recapture))
        .setOnPositiveClick(this::onRecaptureClick)
        .show();
  }

  /**
   * The negative button restarts detection without counting an attempt; the positive button opens
   * the system camera again.
   */
  public final void showRetryDialog(String msg) {
    new DialogBuilder.Builder(this)
        .setMessage(msg)
        .setNegativeText(getString(R.string.face_capture_camera_cancel_btn))
        .setOnNegativeClick(this::onCancelRetryDetection)
        .setPositiveText(getString(R.string.face_capture_again_camera_btn))
        .setOnPositiveClick(this::onCancelTakePhoto)
        .show();
  }

  /**
   * Same actions as showRetryDialog, but with the first-time camera button text.
   */
  public final void showCameraDialog(String msg) {
    new DialogBuilder.Builder(this)
        .setMessage(msg)
        .setNegativeText(getString(R.string.face_capture_camera_cancel_btn))
        .setOnNegativeClick(this::onFailRetryDetection)
        .setPositiveText(getString(R.string.face_capture_camera_btn))
        .setOnPositiveClick(this::onRetakePhoto)
        .show();
  }

  @Override
  public void onActivityResult(int reqCode, int resCode, Intent intent) {
    super.onActivityResult(reqCode, resCode, intent);
    // A returned photo sets hasSystemPhoto, so later failures offer a retry rather than the
    // camera. The bitmap from the data extra is saved, read back from that file and saved again
    // under a new timestamped name. The last path is uploaded through the downgrade path when
    // faceCheckDownGrade is set.
    if ((reqCode == REQUEST_IMAGE_CAPTURE) && (resCode == Activity.RESULT_OK) && (intent != null)) {
      hasSystemPhoto = true;
      Bundle extras = intent.getExtras();
      Bitmap source = (Bitmap) extras.get("data");
      String savedPath = FileUtil.saveBitmap(source,
          System.currentTimeMillis() + "driverhead.png");
      Bitmap result = BitmapFactory.decodeFile(savedPath);
      String filePath = FileUtil.saveBitmap(result,
          System.currentTimeMillis() + "driverhead.png");
      if (faceCheckDownGrade) {
        getPresenter().uploadDowngradeImage(filePath);//开关&事件降级
      } else {
        getPresenter().uploadAndMatchFace(filePath);
      }
    } else if ((reqCode == REQUEST_IMAGE_CAPTURE) && (resCode == Activity.RESULT_CANCELED)) {
      // Cancelling the camera re-enables handling of liveness callbacks and reports the failed
      // fallback.
      isRecognizing = true;
      TrackingReporter.reportFail(FaceConstants.EVENT_CATEGORY, "人脸识别，失败次数过多，系统拍照失败", "", "Face_Open_Sys_Capture_Fail");
    }
  }

  @Override
  public void onTokenFailed(String msg) {
    String logTxt = "人脸识别，上传人脸底照获取token失败";
    TrackingReporter.log(FaceConstants.EVENT_CATEGORY, logTxt);
    showBackHomeDialog("人脸采集失败");
    Logger.log(TAG, "onTokenFailed");
  }

  /**
   * Second step of the upload chain: the token result passes bucket and object key to the
   * presenter's upload, whose success arrives in onOssPicLoadSuccess.
   */
  @Override
  public void onTokenSuccess(String bucket, String objectKey) {
    Logger.log(TAG, "onTokenSuccess");
    getPresenter().startOssUpload(bucket, objectKey);
  }

  /**
   * An upload failure ends the attempt with a back-home dialog and records the upload-failure
   * label.
   */
  @Override
  public void onOssPicLoadFail() {
    String logTxt = "人脸识别，上传人脸底照失败";
    TrackingReporter.log(FaceConstants.EVENT_CATEGORY, logTxt);
    faceResult = "上传失败";
    showBackHomeDialog("人脸采集失败");
    Logger.log(TAG, "onOssPicLoadFail fail");
  }

  /**
   * Final step of the upload chain: the uploaded object's key is sent for face matching.
   */
  @Override
  public void onOssPicLoadSuccess(String objectKey, String imgUUID) {
    Logger.log(TAG, "onOssPicLoadSuccess");
    getPresenter().matchFace(objectKey);
  }

  /**
   * Handling of a match failure depends on faceType. Driver verification always restarts and posts
   * a failed FaceCheckResultEvent carrying the image id and intent data, with no attempt limit.
   * Security checks retry below defectCount, then show an error and post a failed SecurityEvent.
   * Other types retry below defectCount. After that they offer the camera only if no system photo
   * was taken and the count limit is on, and the back-home dialog otherwise.
   */
  public void faceCaptureFail(String imgUUID) {
    String logTxt = "人脸识别，人脸底照比对失败";
    TrackingReporter.reportFail(FaceConstants.EVENT_CATEGORY, logTxt, "", "Face_Match_Fail");
    faceResult = "人脸失败";
    Logger.log(TAG, "faceCaptureFail，faceType：" + faceType + "，recognitionCount：" + recognitionCount + "，countDefect：" + defectCount);
    if (faceType == FaceConstants.FACE_TYPE_DRIVER_VERIFY) {
      restartRecognition();
      FaceDetectResult faceDetectResult = new FaceDetectResult(false);
      faceDetectResult.setImgUuid(imgUUID);
      faceDetectResult.setExtraData(faceData);
      EventBus.getDefault().post(new FaceCheckResultEvent(-1, faceDetectResult));
    } else if (faceType == FaceConstants.FACE_TYPE_SECURITY) {
      if (recognitionCount < defectCount) {
        restartRecognition();
      } else {
        getPresenter().showError("抽查任务识别失败");
        EventBus.getDefault().post(new SecurityEvent(1001, false));
      }
    } else {
      if (recognitionCount < defectCount) {
        restartRecognition();
      } else {
        if (!hasSystemPhoto && DriverAppStrategy.INSTANCE.getConfig()
            .getFaceLiveIsLimitCount()) {
          showCameraDialog(getString(R.string.face_capture_fail_count));
        } else {
          showBackHomeDialog(getString(R.string.face_capture_fail));
        }
      }
    }
  }

  /**
   * Resets the attempt counter, then sets RESULT_OK and closes the page. Driver verification also
   * returns a FaceDetectResult extra, and security checks also post a passed SecurityEvent. Any
   * faceType other than the four known modes leaves the page open.
   */
  public void faceCaptureSuccess(String imgUUID) {
    faceResult = "成功";
    recognitionCount = 0;
    Logger.log(TAG, "faceCaptureSuccess" + faceType);
    String logTxt = "人脸识别，成功";
    TrackingReporter.reportSuccess(FaceConstants.EVENT_CATEGORY, logTxt, "", "Face_Match_Success");
    if (faceType == FaceConstants.FACE_TYPE_LIVENESS) {
      setResult(RESULT_OK);
      AppManager.getInstance().finishCurrent();
    } else if (faceType == FaceConstants.FACE_TYPE_SECURITY) {
      setResult(RESULT_OK);
      AppManager.getInstance().finishCurrent();
      EventBus.getDefault().post(new SecurityEvent(1001, true));
    } else if (faceType == FaceConstants.FACE_TYPE_DRIVER_VERIFY) {
      Intent intent = new Intent();
      FaceDetectResult faceDetectResult = new FaceDetectResult(true);
      faceDetectResult.setImgUuid(imgUUID);
      faceDetectResult.setExtraData(faceData);
      intent.putExtra(FaceConstants.EXTRA_DETECT_RESULT_KEY, faceDetectResult);
      setResult(RESULT_OK, intent);
      AppManager.getInstance().finishCurrent();
    } else if (faceType == FaceConstants.FACE_TYPE_CAPTURE) {
      setResult(RESULT_OK);
      AppManager.getInstance().finishCurrent();
    }
  }

  /**
   * Gives the presenter this activity as its Context.
   */
  @Override
  public Context getContext() {
    return this;
  }

  /**
   * Writes the image under the external cache directory, replacing any file of the same name. The
   * bytes come from b.a applied to the image's a() value. Their length is stored in imageSize
   * before writing, and uploadBestImage relies on that value.
   */
  public String saveCropImage(String picName, d2.c_2 base64ImageCrop) {
    FileOutputStream fileOutputStream = null;
    File cropFile = null;
    try {
      File externalCacheDir = getExternalCacheDir();
      cropFile = new File(externalCacheDir, picName);
      if (cropFile.exists()) {
        cropFile.delete();
      }
      cropFile.createNewFile();
      byte[] data = b.a(base64ImageCrop.a(), 2);
      imageSize = data.length;
      Logger.log(TAG, "saveCropImage image size = " + imageSize);
      fileOutputStream = new FileOutputStream(cropFile);
      fileOutputStream.write(data);
      fileOutputStream.flush();
      fileOutputStream.close();
    } catch (IOException e) {
      // 写入失败时仍返回文件路径
    } finally {
      if (fileOutputStream != null) {
        try {
          fileOutputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return cropFile.getPath();
  }
}
