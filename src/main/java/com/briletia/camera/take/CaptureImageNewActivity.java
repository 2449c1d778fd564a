/*
 * One FrameLayout built in code holds one page at a time, and show replaces it. onCreate picks the
 * guide page or the camera. The camera page reports a saved photo through onSelectCutPicture,
 * which cuts it and shows the preview. confirm and a gallery pick both end in deliver, which
 * returns the path and finishes. photoPath carries the path from the cut step to confirm.
 */
package com.briletia.camera.take;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.briletia.camera.capture.CaptureContants;
import com.briletia.camera.service.OnCaptureImageCallBack;
import com.briletia.camera.utils.BitmapTools;
import com.briletia.lib.data.entity.PreviewPageInfo;
import com.briletia.lib.event.WebEvent;

import org.greenrobot.eventbus.EventBus;

import common.UriUtils;

/**
 * Takes one photo of a given type: the guide page first when asked (CapturePrepareFragment, which
 * can also pick a picture from the gallery), then the camera (CameraDoingFragment) and the preview
 * (CapturePreviewFragment) of the photo cut to the camera's mask, to retake or confirm. The
 * confirmed photo's path goes back as the activity's result under
 * {@link CaptureContants#CAPTURE_IMAGE_SAVE_FOLDERPATH} when started for a result, else to the web
 * page as a {@link WebEvent} of type 0.
 */
public class CaptureImageNewActivity extends AppCompatActivity implements OnCaptureImageCallBack {
    private static final String KEY_SHOW_GUIDE = "show_guide";
    private static final String KEY_FOR_RESULT = "for_result";
    private static final int REQUEST_SYS_IMAGE = 1;
    private static final String KEY_CONTAINER_ID = "container_id";

    /**
     * Generated per instance but saved and restored, so after recreation the container keeps the
     * id under which the FragmentManager restores its fragments.
     */
    private int containerId = View.generateViewId();
    private int captureType;
    private PreviewPageInfo previewPageInfo;
    private boolean forResult;
    private String photoPath;

    public static void start(Context context, int type, boolean showGuide, PreviewPageInfo previewPageInfo) {
        Intent intent = intent(context, type, showGuide, previewPageInfo);
        // A context that is not an activity has no task to start into, so the activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, int type, boolean showGuide, int requestCode,
                                      PreviewPageInfo previewPageInfo) {
        Intent intent = intent(activity, type, showGuide, previewPageInfo);
        // Only this path sets the flag, so deliver sets a result only for callers that asked for
        // one.
        intent.putExtra(KEY_FOR_RESULT, true);
        activity.startActivityForResult(intent, requestCode);
    }

    private static Intent intent(Context context, int type, boolean showGuide, PreviewPageInfo previewPageInfo) {
        Intent intent = new Intent(context, CaptureImageNewActivity.class);
        intent.putExtra(CaptureContants.CAMERA_CAPTURE_TYPE, type);
        intent.putExtra(KEY_SHOW_GUIDE, showGuide);
        intent.putExtra(CaptureContants.PHOTO_GRAPH_INFO, previewPageInfo);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            containerId = savedInstanceState.getInt(KEY_CONTAINER_ID, containerId);
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(containerId);
        setContentView(container);
        captureType = getIntent().getIntExtra(CaptureContants.CAMERA_CAPTURE_TYPE, CaptureContants.CAPTURE_NOTYPE);
        previewPageInfo = getIntent().getParcelableExtra(CaptureContants.PHOTO_GRAPH_INFO);
        forResult = getIntent().getBooleanExtra(KEY_FOR_RESULT, false);
        // The guide page gets this activity as its callback and calls preCommit later; without the
        // guide the camera page is shown at once.
        if (getIntent().getBooleanExtra(KEY_SHOW_GUIDE, false)) {
            CapturePrepareFragment prepare = CapturePrepareFragment.newInstance(captureType, previewPageInfo);
            prepare.setCaptureImageCallBack(this);
            show(prepare, false);
        } else {
            preCommit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTAINER_ID, containerId);
    }

    private void show(Fragment fragment, boolean addToBackStack) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // commitAllowingStateLoss lets a page switch go through even after the state is saved, for
        // example from a result that arrives late.
        transaction.commitAllowingStateLoss();
    }

    /** To the camera. */
    @Override
    public void preCommit() {
        // Replaces whatever page is shown, guide or preview, so retaking from the preview comes
        // back here.
        CameraDoingFragment camera = CameraDoingFragment.newInstance(captureType, null, null);
        camera.setMOnCaptureImageCallBack(this);
        show(camera, false);
    }

    @Override
    public void selectSysImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_SYS_IMAGE);
    }

    @Override
    public void onSelectCutPicture(Rect maskRect, String path) {
        // The photo is cut to the mask's frame, which is given in the pixels of the camera page's mask.
        Fragment camera = getSupportFragmentManager().findFragmentById(containerId);
        // The mask is read from the page still in the container, the camera page, before the
        // preview replaces it. Any other page gives no mask, and the photo is left uncut.
        MaskLayerLandPreView mask = camera instanceof TakePhotoBaseFragment ? ((TakePhotoBaseFragment) camera).getMMaskLayerPreView() : null;
        // An empty rect, such as one from a mask that has not been laid out (width 0), also leaves
        // the photo whole.
        if (mask != null && !maskRect.isEmpty()) {
            BitmapTools.cutBitmap(path, maskRect, mask.getWidth(), mask.getHeight());
        }
        // Kept for confirm, which has no path of its own.
        photoPath = path;
        CapturePreviewFragment preview = CapturePreviewFragment.newInstance();
        preview.setCaptureImageSavePath(path);
        preview.setCaptureImageCallBack(this);
        show(preview, false);
    }

    @Override
    public void confirm() {
        deliver(photoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, missing data and Uris with no file path are ignored, and the current
        // page stays.
        if (requestCode == REQUEST_SYS_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            String path = UriUtils.getPath(this, uri);
            if (path != null) {
                deliver(path);
            }
        }
    }

    /**
     * Results go one of two ways. A startForResult caller reads the path from the result intent.
     * Otherwise WebEvent(0) goes to the default EventBus. Both end the activity.
     */
    private void deliver(String path) {
        if (forResult) {
            setResult(Activity.RESULT_OK, new Intent().putExtra(CaptureContants.CAPTURE_IMAGE_SAVE_FOLDERPATH, path));
        } else {
            WebEvent event = new WebEvent(0);
            event.setUploadPhotoPath(path);
            EventBus.getDefault().post(event);
        }
        finish();
    }
}
