/*
 * Fetches accident report data and insurance files for the detail fragment and passes results back
 * to it. loadAccidentDetail hands the report to showAccidentReport only when the view is attached,
 * bizCode is 200 and a body arrived. loadInternalImage first resolves a file id to file info. For
 * an image it passes the url to showImage; for a PDF it calls downloadPdf with the returned token,
 * which saves the file and opens the PDF screen. Each success step checks getView() first, so
 * nothing happens once the view is gone.
 */
package com.briletia.adriver.module.maintenance.accident;

import android.content.Intent;

import androidx.annotation.Nullable;

import app.storage.ErrorHandler;

import com.briletia.adriver.module.agreement.PDFActivity;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.FileInfoEntity;
import com.briletia.lib.data.entity.ReportAccidentEntity;
import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import javax.inject.Inject;

import toast.ToastUtils;

import org.jetbrains.annotations.NotNull;

/**<pre>
 *     desc   : 司机事故上报详情
 * </pre>*/
@Deprecated()
public class AccidentReportDetailPresenter extends BasePresenter<AccidentReportDetailFragment> implements AccidentReportContract.ReportPresenterActions {

    public final UserRepository userRepository;
    public FileRepository fileRepository;

    @Inject
    public AccidentReportDetailPresenter(@NotNull AccidentReportDetailFragment view,
                                  UserRepository userRepository,
                                  FileRepository fileRepository) {
        super(view);
        this.userRepository = userRepository;
        this.fileRepository = fileRepository;
    }

    @Override
    public void loadAccidentDetail(String reportId) {
        userRepository.getAccidentDetail(reportId, getLogTag(), new NetCallback<ReportAccidentEntity>() {
            @Override
            public void onError(String tag, int errorCode, @Nullable String errorMessage) {
            }

            @Override
            public void onSuccess(String tag, int bizCode, @Nullable ReportAccidentEntity response, String msg) {
                // Any other outcome, e.g. bizCode 500, a null body or a detached view, is passed
                // to onError with the business code and message.
                if (null != getView() && bizCode == 200 && response != null) {
                    getView().showAccidentReport(response);
                } else {
                    onError(tag, bizCode, msg);
                }
            }
        });


    }

    @Override
    public void downloadPdf(String token, String fileName, String title) {
        // Saves under the given name with a ".pdf" suffix; onStart and onComplete show and then
        // hide the fragment's loading state around the transfer.
        fileRepository.downloadPrivateFile(token, fileName, ".pdf", getLogTag(), new NetCallback<String>() {
            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                if (getView() != null) {
                    ToastUtils.showText("开始下载PDF");
                    getView().showLoading();
                }

            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(String tag, int errorCode, @Nullable String errorMessage) {
                // Download failures go to the shared ErrorHandler with the code and message.
                ErrorHandler.handle(errorCode, errorMessage);
            }

            @Override
            public void onSuccess(String tag, int bizCode, @Nullable String response, String msg) {
                if (getView() != null) {
                    // 下载完成后打开PDF页面
                    Intent intent = new Intent(getView().getContext(), PDFActivity.class);
                    // The download result string is passed to PDFActivity under "key_data", with
                    // the title for that screen.
                    intent.putExtra("key_data", response);
                    intent.putExtra("title", title);
                    getView().startActivity(intent);
                }
            }
        });

    }

    @Override
    public void loadInternalImage(String fileUuid, boolean isImage, String title) {
        userRepository.getInternalImgUrl(fileUuid, getLogTag(), new NetCallback<FileInfoEntity>() {
            @Override
            public void onError(String tag, int errorCode, @Nullable String errorMessage) {
            }

            @Override
            public void onSuccess(String tag, int bizCode, @Nullable FileInfoEntity response, String msg) {
                // Same gate as the report load: an attached view, bizCode 200 and a non-null body.
                if (null != getView() && bizCode == 200 && response != null) {
                    if (isImage) {
                        getView().showImage(response.url, isImage);
                    } else {
                        // The original file id doubles as the saved file name, and the token from
                        // the lookup is passed to downloadPrivateFile.
                        downloadPdf(response.token, fileUuid, title);
                    }

                } else {
                    onError(tag, bizCode, msg);
                }
            }
        });

    }
}
