/*
 * Declares the two sides of the web screen's view–presenter pair. Presenter methods start uploads,
 * compression, token fetching, agreement signing, logout and local saves. View2 methods report
 * outcomes back as success or failure callbacks. Only isAgreementSigned and getOssUrl return a
 * value; every other Presenter method is void.
 */
package com.briletia.adriver.module.web.common;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.briletia.lib.data.entity.DiverAgreementEntity;
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.data.entity.ImageEntity;

import java.io.File;
import java.util.List;

public interface WebContract {

	interface View2{

		/** 获取 Context */
		Context getContext();

		void onUploadImageSuccess(DriverInfoPicUploadEntity  className);
		void onUploadImageFailed(Throwable failed);

		void onMultipleImageUploadFailed(String failed);
		/**
		 * Takes the same three arguments as Presenter.uploadMultipleImages, so the presenter can
		 * pass its inputs and collected results back unchanged.
		 */
		void uploadMultipleImageSuccess(List<Uri> compressedFileList, String directory, List<DriverInfoPicUploadEntity> uploadResults);

		void onImageUploadFailed(String failed);
		void onImageUploadSuccess(DriverInfoPicUploadEntity  className);

		//视频上传
		void onUploadVideoSuccess(DriverInfoPicUploadEntity  className);
		void onUploadVideoFailed(Throwable failed);

		void addImageFailed(String failed);
		void addImageSuccess(DriverInfoPicUploadEntity className);

		//令牌
		void onTokenFailed(String  className);
		/**
		 * Delivers the token and the user id, the same pair Presenter.saveUserInfo takes, but in
		 * the opposite argument order.
		 */
		void onTokenSuccess( String token, String userId);

		//协议
		void signAgreementFailed();
		void  signAgreementSuccess();

		//登出
		void  logoutSuccess(String v);

		//图片
		void onCompressSuccess(String path,String cite);
		void onCompressFail();

	}

	interface  Presenter{

	    //上传视频
		void uploadVideo(String videoPath, long videoSize, @Nullable String tripPath);
		//上传多张图片
		void uploadMultipleImages(List<Uri> compressedFileList, String directory, List<DriverInfoPicUploadEntity> uploadResults);
		void uploadImage(String imagePath, long orderId, @Nullable String tripPath);
        void fetchToken(String type);
		void onImageSelected(ImageEntity imageEntity, boolean isInside);
		void uploadCompressedFile(File compressedFile, String directory);
		void compressPicture(String imagePath, int quantity, int driverInfoStatus, int identityFlag);

		//协议
		void loadAgreement(String agreementType);
		void signAgreement(DiverAgreementEntity.DetailBean detailBean);
		/**
		 * Answers synchronously with a boolean rather than through a View2 callback.
		 */
		boolean isAgreementSigned();

		//客户端登出
		void logout();

		//客户端保存数据
		void saveCookie(String name, String value);
		void saveUserInfo(String userId, String token);

        String getOssUrl(String s);

		//上报压缩图片接口
		void reportCompressResult(int excRes, String excMessage);
		//压缩文件
		void compressImage(int index, String path);
	}
}
