// Stand-in for the Tencent NaviX engine's app info record (the native engine can't be had here).
package com.tencent.navix.core.common.jce.navcore;

public class AppInfo {
    public String developer_key_ = "";
    public String device_id_ = "";
    public String sdk_ver_ = "";

    public String getDeveloper_key_() {
        return developer_key_;
    }

    public String getDevice_id_() {
        return device_id_;
    }

    public String getSdk_ver_() {
        return sdk_ver_;
    }
}
