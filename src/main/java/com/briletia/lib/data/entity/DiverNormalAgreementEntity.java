package com.briletia.lib.data.entity;

/**
 * An agreement the driver signs (type and sub type tell the face-check agreement).
 */
public class DiverNormalAgreementEntity {
    public String agreementCode;
    public String agreementLink;
    private int agreementType;
    private int agreementSubType;

    public int getAgreementType() {
        return agreementType;
    }

    public int getAgreementSubType() {
        return agreementSubType;
    }
}
