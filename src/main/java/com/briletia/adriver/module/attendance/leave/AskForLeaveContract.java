/*
 * Contract between the leave screen's presenter and its view. Each Presenter request is answered
 * through a View2 callback. Examples are fetchToken with onTokenSuccess or onTokenFailed,
 * compressAndSave with onCompressSuccess or onCompressFailed, and uploadImage with onUploadSuccess
 * or onUploadFailed.
 */
package com.briletia.adriver.module.attendance.leave;

import com.briletia.lib.data.entity.LeaveTypeEntity;
import com.briletia.lib.data.entity.PictureEntity;
import com.briletia.lib.data.entity.SupplementLeaveTypeEntity;

import java.util.List;

public interface AskForLeaveContract {

    interface Presenter {

        void queryLeaveTypes();

        void applyLeave(int leaveTypeId, String leaveEndDate, String leaveStartDate, int leaveHour, List<String> leaveUrls, String reason, List<String> uuid);

        /**
         * requestTag comes back unchanged in onTokenSuccess or onTokenFailed, so the view can
         * match each reply to its request.
         */
        void fetchToken(String requestTag);

        /**
         * requestTag comes back in onCompressSuccess. onCompressFailed gets the original path
         * instead.
         */
        void compressAndSave(String requestTag, String path);

        void querySupplementLeaveTypes();

        void applySupplementLeave(int supplementLeaveTypeId, String leaveEndDate, String leaveStartDate, int leaveHour, String reason, List<String> resourceUuid);

        void applyOffsetLeave(String uuid, String appealReason, List<String> appealUrls);

        /**
         * index comes back in onUploadSuccess or onUploadFailed, so the view can update the
         * matching entry.
         */
        void uploadImage(String path, int index, String token);
    }

    interface View2 {

        void showLoadError();

        void showApplyError(String message);

        void onApplyLeaveSuccess();


        void showError(String ret_msg);

        void onApplySuccess();

        void onTokenSuccess(String token, String requestTag);

        void onTokenFailed(String requestTag);

        void onCompressSuccess(String compressFile, String requestTag);

        void onCompressFailed(String imagePath);

        void showOffsetError(String ret_msg);

        void onOffsetSuccess();

        void showSupplementLeaveTypes(List<SupplementLeaveTypeEntity> data);

        void showLeaveTypes(List<LeaveTypeEntity> data);

        void onUploadSuccess(String imagePath, String uuid, int index, PictureEntity.Statu loadSuccess);

        void onUploadFailed(int index);
    }
}
