package com.briletia.lib.data.entity;

import java.util.List;

/**
 * The agreements the driver still has to sign.
 */
public class DiverAgreementEntity {
    private List<DetailBean> detail;

    public List<DetailBean> getDetail() {
        return detail;
    }

    /**
     * One agreement.
     */
    public static class DetailBean {
    }
}
