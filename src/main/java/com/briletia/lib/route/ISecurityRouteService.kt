/*
 * ARouter IProvider contract for security handling, where runSecure receives the action to run as
 * a lambda.
 */
package com.briletia.lib.route

import com.alibaba.android.arouter.facade.template.IProvider

interface ISecurityRouteService : IProvider {
    fun handleScanResult(scanResult: String)

    fun enableSecurity()

    fun pauseSecurity()

    fun release()

    fun runSecure(action: () -> Unit)
}
