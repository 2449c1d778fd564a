package com.briletia.driver.map.tts

import android.content.Context
import com.briletia.car.driver.ttslib.SystemTTSSpeaker

/**
 * Stand-in for the navigation SDK's speech engine (engine type 2): it speaks like the device
 * stand-in, keeping what it was told to say.
 */
@TTSEngine(type = 2)
class TXNaviTTSSpeaker(context: Context) : SystemTTSSpeaker(context)
