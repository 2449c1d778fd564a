package com.briletia.lib.data.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

/**
 * A WeChat prepay order as the back end returns it, in WeChat's own field names; "package" is a
 * Java keyword, so it is read into mpackage.
 */
public class WXPayStringEntity {

    public String appid;

    public String mch_id;

    public String prepay_id;

    @SerializedName("package")
    @JSONField(name = "package")
    public String mpackage;

    public String nonce_str;

    public String timestamp;

    public String sign;
}
