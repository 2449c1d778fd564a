/*
 * Declares the two interfaces that split the compensation screen into view and presenter. The
 * presenter side loads compensation types, requests upload tokens, compresses and uploads
 * pictures, and submits the application. The view side receives the types, token results,
 * per-picture status, compression notices, upload errors and progress.
 */
package com.briletia.adriver.module.attendance.compensation;

import com.briletia.lib.data.entity.CompensationTypeEntity;
import com.briletia.lib.data.entity.PictureEntity;

import java.util.List;

public interface CompensationContract {
    interface CompensationView {
        void showCompensationTypes(List<CompensationTypeEntity> types);

        void showTokenFailure(String message);

        void onTokenFailed(String message);

        void onTokenSuccess(String token, String key);

        /**
         * Reports one picture's state, keyed by its local path, together with its upload token and
         * a progress value.
         */
        void onPictureStatusChanged(String path, String token, int progress, PictureEntity.Statu status);

        void showCompressing(String message);

        void onCompressSuccess(String key, String path);

        void showUploadError(String message);

        void showProgress(int progress);
    }

    interface CompensationPresenter2 {
        void onTokenRequested(String token, String path);

        void onPictureCompressed(String path);

        void uploadPicture(String path, int index, String token);

        void submitCompensation(String applyType, String adjustDateTime, String applyReason,
                                String endTime, List<String> photoList, List<String> uuidList);

        void loadCompensationTypes();
    }

}
