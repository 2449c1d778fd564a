/*
 * Declares the contract between an agreement screen and its presenter: the presenter side takes
 * image uploads, page marks and study completion or submission, and View2 declares the callbacks
 * for upload success or failure, for study completion success, failure or error, and for a
 * successful page mark.
 */
package com.briletia.adriver.module.agreement;

import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.data.entity.StudyCompletedEntity;

public interface AgreementContract {
    interface View2{
        void uploadImageFailed(String url);
        void onImageUploadSuccess(DriverInfoPicUploadEntity entity);
        void studyCompletedError();
        void studyCompletedSuccess(StudyCompletedEntity data);
        void studyCompletedFailed();
        void pageMarkSuccess();
    }
    interface Presenter{
        void uploadImage(String path, String imageType,int uploadStatus);
        void markPage(String pageId);
        void completeStudy(int pageId, String useStartTime,String useEndTime,String dataReferSource,int studyType);
        void submitStudy(String studyCode,int studyType,String useTime,int dataReferSource,String nickName,int attendStatus);
    }
}
