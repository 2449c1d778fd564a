/*
 * Callback, reached as a JniCallback, that receives report events as JCReportEvent objects.
 */
package com.tencent.navix.core.common.reporter;

import com.tencent.navix.core.common.jce.navcore.JCReportEvent;
import com.tencent.navix.core.jni.JniCallback;

public interface ReportEventListener extends JniCallback {
        void onReportEvent(JCReportEvent event);
}
