/*
 * The presenter side of this contract fetches a report, or an insurance file for an image or PDF.
 * The view side renders the report or opens an image url.
 */
package com.briletia.adriver.module.maintenance.accident;

import com.briletia.lib.data.entity.ReportAccidentEntity;

@Deprecated()
public interface AccidentReportContract {
    interface ReportPresenterActions {
        /**
         * 事故上报详情接口
         */
        void loadAccidentDetail(String reportId);

        void downloadPdf(String token, String fileName,String title);


        /**
         * isImage decides whether the resolved file is shown as an image or handed on as a PDF
         * download, and title labels the screen that shows the file.
         */
        void loadInternalImage(String fileUuid, boolean isImage, String title);
    }

    interface ReportViewActions {
        void showImage(String url, boolean isImage);
        /**
         * 事故上报单详情
         */
        void showAccidentReport(ReportAccidentEntity accidentReport);
    }
}
