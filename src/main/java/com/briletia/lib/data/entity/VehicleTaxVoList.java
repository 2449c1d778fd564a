package com.briletia.lib.data.entity;

/**
 * 保险单: taxType 1 commercial, 2 compulsory. A photo (attachmentUrl, private file
 * attachmentUrlUuid) or an electronic policy PDF (elecInsurePdfUrl, private file elecInsurePdf).
 */
public class VehicleTaxVoList {
    public int taxType;
    public String attachmentUrl;
    public String attachmentUrlUuid;
    public String elecInsurePdfUrl;
    public String elecInsurePdf;

    public int getTaxType() {
        return taxType;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public String getAttachmentUrlUuid() {
        return attachmentUrlUuid;
    }

    public String getElecInsurePdfUrl() {
        return elecInsurePdfUrl;
    }

    public String getElecInsurePdf() {
        return elecInsurePdf;
    }
}
