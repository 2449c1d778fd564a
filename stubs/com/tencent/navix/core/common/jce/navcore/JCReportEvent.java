// Stand-in for the Tencent NaviX engine's report event record (the native engine can't be had here).
package com.tencent.navix.core.common.jce.navcore;

import java.util.Map;

public class JCReportEvent {
    public String code_ = "";
    public int event_type_;
    public Map<String, String> params_;
}
