package com.briletia.lib.data.deposit;

import com.briletia.lib.config.URLHelper;
import com.briletia.lib.data.CommonNetResponse;
import com.briletia.lib.data.entity.PayEntity;
import com.briletia.lib.network.NetCallback;
import com.melberen.network.NetProvider;
import com.melberen.network.common.ModelNetMap;

import javax.inject.Inject;

/**
 * Deposit payments: the driver's bond and the car device's bond. Each asks the back end for the
 * pay string of the chosen way (payType; payChannel "WXAPP" or "ZFBAPP") and hands it on.
 */
public class PayDepositRepository {

    @Inject
    public PayDepositRepository() {
    }

    /**
     * 保证金充值
     */
    public String rechargePay(int payType, String payChannel, String tag, NetCallback<PayEntity> netCallback) {
        ModelNetMap modelNetMap = new ModelNetMap(URLHelper.PATH_PAY_BOND, tag);
        modelNetMap.put("payType", payType);
        modelNetMap.put("payChannel", payChannel);
        return request(modelNetMap, netCallback);
    }

    /**
     * 设备押金支付
     */
    public String reqVdrPayString(int payType, String vdrUuid, String tag, NetCallback<PayEntity> netCallback) {
        ModelNetMap modelNetMap = new ModelNetMap(URLHelper.PATH_DEVICE_BOND, tag);
        modelNetMap.put("payType", payType);
        modelNetMap.put("vdrUuid", vdrUuid);
        return request(modelNetMap, netCallback);
    }

    private String request(ModelNetMap modelNetMap, NetCallback<PayEntity> netCallback) {
        return NetProvider.Default.getClient().request(modelNetMap, new CommonNetResponse<PayEntity>(netCallback) {
        });
    }
}
