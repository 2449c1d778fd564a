package compensation;

import com.briletia.adriver.module.attendance.compensation.ApplyCompensationFragment;
import com.briletia.lib.utils.permission.PermissionType;

import app.permission.PermissionListenerDefaults;
import app.permission.PermissionResultListener;

/**
 * Permission listener for the gallery flow; only a successful result reaches the fragment's
 * gallery picker.
 */
public final class ApplyCompensationGalleryPermissionCallback implements PermissionResultListener {
  public final ApplyCompensationFragment view;

  public ApplyCompensationGalleryPermissionCallback(ApplyCompensationFragment view) {
    this.view = view;
  }

  @Override
  public void onPermissionRejected(PermissionType rejectedValue) {
    PermissionListenerDefaults.onPermissionGranted(this, rejectedValue);
  }

  @Override
  public void onPermissionDeniedForever(PermissionType deniedForeverValue) {
    PermissionListenerDefaults.onPermissionDenied(this, deniedForeverValue);
  }

  @Override
  public final void onSuccess() {
    // Acts on the fragment given at construction, so the listener must not outlive that fragment.
    ApplyCompensationFragment.pickFromGallery(view);
  }
}
