/*
 * Three ranking values held as strings and exposed through read-only getters. Nothing here parses
 * or compares them.
 */
package com.briletia.lib.data.entity;

/**
 * The fleet captain's rankings of today.
 */
public class IndexStatisticsEntity {
    private String cashFlowRanking;
    private String finishOrdRanking;
    private String onlineRanking;

    public String getCashFlowRanking() {
        return cashFlowRanking;
    }

    public String getFinishOrdRanking() {
        return finishOrdRanking;
    }

    public String getOnlineRanking() {
        return onlineRanking;
    }
}
