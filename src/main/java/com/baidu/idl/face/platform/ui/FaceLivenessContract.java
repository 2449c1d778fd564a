/*
 * Pairs the calls the capture screen makes on its presenter with the callbacks it receives: the
 * token result, then the image upload result, plus a Context for the presenter.
 */
package com.baidu.idl.face.platform.ui;

import android.content.Context;

public interface FaceLivenessContract {


  interface Presenter {
    void uploadDowngradeImage(String path);

    void startOssUpload(String token, String imageName);

    void showError(String errorCode);
  }

  interface View2 {

    void onTokenFailed(String message);

    void onTokenSuccess(String accessToken, String imageName);

    void onOssPicLoadFail();

    void onOssPicLoadSuccess(String objectKey, String imgUUID);

    Context getContext();
  }
}
