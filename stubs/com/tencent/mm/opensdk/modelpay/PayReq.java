// Stand-in for the WeChat OpenSDK's payment request (WeChat pay needs the WeChat app and its
// service, which can't be had here): the prepaid order's fields as the app fills them in.
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
