// Stand-in for the Tencent Gaya framework's event reporter (the reporting service can't be had here).
package com.tencent.gaya.foundation.api.comps.monitor;

public interface SDKReport {
    void report(ReportData data);
}
