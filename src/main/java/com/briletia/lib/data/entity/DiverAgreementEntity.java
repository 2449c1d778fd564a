package com.briletia.lib.data.entity;

import java.util.List;

/**
 * The agreements the driver still has to sign.
 */
public class DiverAgreementEntity {
    private Detail detail;

    public Detail getDetail() {
        return detail;
    }

    /**
     * The list of agreements still to sign.
     */
    public static class Detail {
        private List<DetailBean> agreements;

        public List<DetailBean> getAgreements() {
            return agreements;
        }
    }

    /**
     * One agreement (the fields the driver's agreements carry: DiverNormalAgreementEntity).
     */
    public static class DetailBean {
        public String agreementCode;
        public String agreementLink;
        public int agreementType;
        public int agreementSubType;
    }
}
