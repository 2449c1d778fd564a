/*
 * Permission result listener for video recording on the compensation screen. On success it starts
 * recording through the held fragment, while denial and permanent denial are handled by
 * PermissionListenerDefaults.
 */
package compensation;

import com.briletia.adriver.module.attendance.compensation.ApplyCompensationFragment;
import com.briletia.lib.utils.permission.PermissionType;

import app.permission.PermissionListenerDefaults;
import app.permission.PermissionResultListener;

public final class ApplyCompensationVideoPermissionCallback implements PermissionResultListener {
  public final ApplyCompensationFragment view;

  public ApplyCompensationVideoPermissionCallback(ApplyCompensationFragment view) {
    this.view = view;
  }

  @Override
  public void onDenied(PermissionType rejectedValue) {
    // Denial handling is shared with the other listeners through the defaults, which receive this
    // listener along with the permission type.
    PermissionListenerDefaults.onDenied(this, rejectedValue);
  }

  @Override
  public void onGoSettings(PermissionType deniedForeverValue) {
    PermissionListenerDefaults.onGoSettings(this, deniedForeverValue);
  }

  @Override
  public final void onSuccess() {
    view.recordVideo();
  }
}
