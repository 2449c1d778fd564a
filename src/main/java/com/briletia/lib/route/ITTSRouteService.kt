/*
 * Speech contract exposed as an ARouter IProvider, covering immediate, queued, configured and
 * code-based speaking, stopping and clearing. It also has a login-change hook whose flag is
 * nullable.
 */
package com.briletia.lib.route

import com.alibaba.android.arouter.facade.template.IProvider
import com.briletia.lib.data.config.SocketTTSConfig

interface ITTSRouteService : IProvider {

    fun clear()
    fun speak(content: String?)
    fun speakNow(content: String?)
    fun speakWithConfig(content: String?, config: SocketTTSConfig?)
    fun speakWithCode(code: String?,content:String?)
    fun enqueue(content: String?)
    fun stopSpeaking()
    fun playCode(code : String?)
    fun onLoginChanged(fromLogin : Boolean?)
}
