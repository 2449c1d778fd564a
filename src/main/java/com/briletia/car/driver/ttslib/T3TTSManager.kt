/*
 * Queues and plays spoken prompts through one singleton that is both the entry point and the
 * finish callback of the speech engine and the audio player. The speak methods wrap text in
 * voice-entity creators, and speakVoice passes each built VoiceEntity to handleNewVoice.
 * handleNewVoice parks far-future voices in a playTime-sorted delay queue, drops queued voices
 * that a replaceable voice supersedes, and then plays, interrupts or queues by priority. Each
 * finished voice reports through onSpeakFinished, which clears currentVoice and calls
 * processNextVoice to pull in due delayed voices and start the highest-priority queued one. init,
 * or ensureInitialized, must run before any playback, because the speaker and the player are
 * lateinit.
 */
package com.briletia.car.driver.ttslib

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import cl.ServiceLocator
import app.storage.AppVersionHelper
import app.storage.CollectionUtils
import app.storage.Logger
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.utils.log
import com.melberen.network.NetProvider
import com.briletia.car.driver.data.CommonDataCenter
import com.briletia.car.driver.data.dict.DriverAppStrategy
import com.briletia.car.driver.ttslib.data.TTSLocalVoiceCode
import com.briletia.car.driver.ttslib.data.TTSVoiceCode
import com.briletia.car.driver.ttslib.interf.ProgressCallback
import com.briletia.driver.map.tts.TTSConfig
import com.briletia.driver.map.tts.TTSEngine
import com.briletia.driver.map.tts.TTSSpeaker
import com.briletia.lib.config.AppConfig
import com.briletia.lib.data.config.SocketTTSConfig
import com.briletia.lib.order.IOrderRouteService
import com.briletia.t3_tracking_report.TrackingReporter
import voice.AbsVoiceEntityCreate
import voice.CodeVoiceEntityCreate
import voice.EventVoiceEntityCreate
import voice.SocketVoiceEntityCreate
import java.util.LinkedHashMap
import java.util.LinkedList

@SuppressLint("StaticFieldLeak")
object T3TTSManager : TTSSpeaker.Callback {

    @Deprecated("直接使用speakVoice(AbsVoiceEntityCreate)")
    fun speakReservation(content: String?) {
        speakReservationVoice(content)
    }

    /**
     * 实时订单抢单成功,进行中订单
     */
    @Deprecated("直接使用speakVoice(AbsVoiceEntityCreate)")
    fun speakCurrentOrderGrab(content: String?) {
        // Goes straight to the event path with the order-grab code, without the empty-content
        // check that the other deprecated wrappers make.
        speakVoice(EventVoiceEntityCreate(TTSVoiceCode.CURRENT_ORDER_GRAB.code, content))
    }

    /**
     * 普通语音播报
     */
    @Deprecated("直接使用speakVoice(AbsVoiceEntityCreate)")
    fun speakCommon(content: String?) {
        speakCommonVoice(content)

    }

    /**
     * 按code播报语音，code为空时将content作为普通语音播报
     */
    fun speakCodeWithPlaceholders(
            code: String?,
            content: String? = null,
            tags: Map<String, Any>? = null,
            vararg placeholders: String
    ) {
        // The code wins over the content. A non-empty code builds the entity from the code,
        // content, tags and placeholders. Content alone falls back to the local common code. When
        // both are null or empty, nothing is spoken.
        when {
            !code.isNullOrEmpty() -> speakVoice(EventVoiceEntityCreate(code, content, tags, *placeholders))
            !content.isNullOrEmpty() -> speakVoice(
                    CodeVoiceEntityCreate(TTSLocalVoiceCode.COMMON.code, content)
            )
        }
    }

    /**
     * Thin overloads. Omitted arguments take the defaults: null content, null tags and no
     * placeholders.
     */
    fun speakCode(code: String?) {
        speakCodeWithPlaceholders(code)
    }

    fun speakCodeWithContent(code: String?, content: String?) {
        speakCodeWithPlaceholders(code, content)
    }

    fun speakCodeWithTags(code: String?, content: String?, tags: Map<String, Any>?) {
        speakCodeWithPlaceholders(code, content, tags)
    }

    @Deprecated("直接使用speakVoice(AbsVoiceEntityCreate)")
    fun speakCommonVoice(content: String?, priority: Float? = null) {
        // Null or empty text is only logged, so no entity and no callback is created.
        if (content.isNullOrEmpty()) {
            log(TAG, "speakCommonVoice content is empty")
            return
        }
        speakVoice(
                CodeVoiceEntityCreate(
                        TTSLocalVoiceCode.COMMON.code,
                        content,
                        priority
                )
        )
    }

    /**
     * 预约订单播报
     */
    @Deprecated("直接使用speakVoice(AbsVoiceEntityCreate)")
    fun speakReservationVoice(content: String?, priority: Float? = null) {
        if (content.isNullOrEmpty()) {
            log(TAG, "speakReservationVoice content is empty")
            return
        }
        speakVoice(
                CodeVoiceEntityCreate(
                        TTSLocalVoiceCode.RESERVATION_ORDER.code,
                        content,
                        priority
                )
        )
    }

    /**
     * socket播报
     */
    @Deprecated("直接使用speakVoice(AbsVoiceEntityCreate)")
    fun speakSocketVoice(content: String?, config: SocketTTSConfig?) {
        if (content.isNullOrEmpty()) {
            log(TAG, "socket voice content is empty")
            return
        }
        speakVoice(
                SocketVoiceEntityCreate(
                        content, config
                )
        )
    }

    /**
     * 导航播报
     *
     * @param content 要播报的内容
     */
    fun speakNaviVoice(content: String?) {
        if (content.isNullOrEmpty()) {
            log(TAG, "speakNaviVoice content is empty")
            return
        }

        log(TAG, content)
        // The navigation code makes playVoice report the location and order id for this voice.
        speakVoice(
                EventVoiceEntityCreate(
                        TTSVoiceCode.NAVIGATION_BROADCAST.code,
                        content
                )
        )
    }

    /**
     * 播放语音，即可即时播放，也可延后播放
     * @param voiceCreator 可以是实时订单，可以是socket语音
     */
    fun speakVoice(voiceCreator: AbsVoiceEntityCreate) {
        // A null entity from the creator is ignored.
        voiceCreator.create { it?.let { handleNewVoice(it) } }
    }

    /**
     * 停止正在播放的语音
     */
    fun stopCurrentVoice() {
        // Stops both outputs, because playVoice may have sent the voice to either one. This
        // requires init to have run.
        ttsSpeaker.stopSpeak()
        audioPlayer.stop()
        // The owner of the stopped voice is told INTERRUPT. This method does not start the next
        // queued voice itself.
        currentVoice?.callback?.onFinish(ProgressCallback.VoiceFinishStatus.INTERRUPT)
        removeCurrentVoice()
    }

    /**
     * @param code 为0时表示播放成功
     */
    override fun onSpeakFinished(code: Int) {
        log(TAG, "播放结束")
        // Any nonzero code maps to DROP. currentVoice must be cleared before processNextVoice,
        // because that method only pops a voice while currentVoice is null.
        currentVoice?.callback?.onFinish(if (code == 0) ProgressCallback.VoiceFinishStatus.SUCCESS else ProgressCallback.VoiceFinishStatus.DROP)
        removeCurrentVoice()
        processNextVoice()
    }

    /**
     * 确保初始化成功了
     */
    fun ensureInitialized(): Boolean {
        // init sets initialized last. A throw from loadSpeakers therefore propagates out of here,
        // and the next call tries again.
        if (!initialized) {
            log(TAG, "语音播放器未初始化")
            init(ServiceLocator.getApplication())
        }
        return initialized
    }

    /**
     * 释放
     */
    fun release() {
        // Cancels the vehicle pushes tagged with ownerTag and the pending wake-up. Queued and
        // delayed voices are dropped without calling their callbacks.
        NetProvider.Default.getClient().cancelByTag(ownerTag)
        handler.removeMessages(MSG_NEXT_VOICE)
        stopCurrentVoice()
        voiceQueue.clear()
        delayVoiceQueue.clear()
    }

    //==================================Private==========================================

    private class NextVoiceHandler constructor(looper: Looper) : Handler(looper) {
        /**
         * Bound to the main looper, so delayed wake-ups process the queues on the main thread.
         */
        override fun handleMessage(msg: Message) {
            Logger.debug(TAG, "delay processNextVoice")
            if (msg.what == MSG_NEXT_VOICE) {
                processNextVoice()
            }
        }
    }

    private fun removeCurrentVoice() {
        currentVoice?.apply {
            // Removes the map entry only if it still points to this very entity, so a newer voice
            // queued under the same code keeps its entry.
            if (isReplaceable && voiceByCode[this.code] === this) {
                voiceByCode.remove(this.code)
            }
        }
        currentVoice = null
    }

    private lateinit var ttsSpeaker: TTSSpeaker
    private lateinit var audioPlayer: AudioPlayer
    private lateinit var appContext: Context
    private val ownerTag = T3TTSManager::class.java.hashCode().toString()
    private var initialized = false
    private var orderRouteService: IOrderRouteService? = null
    /**
     * Maps each code to the replaceable voice waiting in voiceQueue under it. The entry is removed
     * when that voice is popped or replaced.
     */
    private val voiceByCode = LinkedHashMap<String, VoiceEntity>()
    /**
     * Kept in descending priority; voices of equal priority stay in arrival order.
     */
    private val voiceQueue = LinkedList<VoiceEntity>()
    /**
     * Kept in ascending playTime, measured in SystemClock.uptimeMillis, the same time base the
     * handler uses.
     */
    private val delayVoiceQueue = LinkedList<VoiceEntity>()
    private var currentVoice: VoiceEntity? = null
    private val speakerClasses = mutableMapOf<Int, Class<out TTSSpeaker>>()

    private const val MSG_NEXT_VOICE = 5001
    private val handler = NextVoiceHandler(Looper.getMainLooper())
    private const val TAG = "T3TTSManager"

    private val ttsConfig = TTSConfig().apply {
        setDebug(AppConfig.isEnvDebug)
        pollInterval = DriverAppStrategy.localConfig().ttsPlayPollInterval
    }

    @SuppressLint("StaticFieldLeak")
    fun init(context: Context) {
        // appContext must be set before loadSpeakers, which builds the speaker with it.
        appContext = context.applicationContext
        // Registers this manager as the player's callback, the same callback the speaker gets in
        // loadSpeakers.
        audioPlayer = AudioPlayer(context)
            .apply { setCallback(this@T3TTSManager) }
        loadSpeakers()
        log(TAG, "语音播放器初始化成功")
        initialized = true
    }

    private fun loadSpeakers() {
        val classNames = arrayListOf<String>().apply {
            add("com.briletia.car.driver.ttslib.SystemTTSSpeaker")
            add("com.briletia.driver.map.tts.TXNaviTTSSpeaker")
        }
        var defaultSpeakClazz: Class<out TTSSpeaker>? = null
        // Each listed class must load and carry a TTSEngine annotation, whose type becomes the map
        // key. When more than one class is marked default, the last one wins.
        classNames.forEach {
            @Suppress("UNCHECKED_CAST")
            val clz = Class.forName(it) as Class<out TTSSpeaker>
            val engine = clz.annotations.firstOrNull { clz -> clz is TTSEngine } as TTSEngine
            speakerClasses[engine.type] = clz
            if (engine.default) defaultSpeakClazz = clz
        }
        if (defaultSpeakClazz == null) throw RuntimeException("没有默认的TTS Speaker，请通过TTSEngine注解方式配置")
        log(TAG, "默认的TTS Speaker : $defaultSpeakClazz")
        // The engine type from the DriverAppStrategy config picks the class; an unknown type falls
        // back to the default.
        val ttsSpeaker = speakerClasses[DriverAppStrategy.config.localTTSEngine] ?: defaultSpeakClazz!!

        // Any reflection failure, such as a missing Context constructor, falls back to
        // SystemTTSSpeaker.
        this.ttsSpeaker = try {
            ttsSpeaker.getConstructor(Context::class.java).newInstance(appContext)
        } catch (e: Exception) {
            log(TAG, "反射出错，使用系统TTS, $e")
            SystemTTSSpeaker(appContext)
        }

        this.ttsSpeaker.init(ttsConfig)
        this.ttsSpeaker.setCallback(this)
    }

    /**
     * 处理新语音实体
     */
    private fun handleNewVoice(newVoice: VoiceEntity) {
        Logger.debug(
                TAG, "new voice:${newVoice.code} ${newVoice.content} ${newVoice.isInterrupt} ${newVoice.playTime} ${newVoice.priority} ${newVoice.broadcastMode}"
        )
        if (!ensureInitialized()) {
            return
        }

        // Voices due more than a second from now skip the replace and interrupt logic. They later
        // enter through flushDelayVoices.
        if (scheduleDelayVoice(newVoice)) return

        // The new voice drops the waiting voice that has the same code and tells its owner DROP. A
        // voice that is already playing is not in voiceByCode, so it is left alone.
        if (newVoice.isReplaceable) {
            voiceByCode[newVoice.code]?.let {
                it.callback?.onFinish(ProgressCallback.VoiceFinishStatus.DROP)
                voiceQueue.remove(it)
                voiceByCode.remove(newVoice.code)
            }
        }

        if (currentVoice != null || voiceQueue.isNotEmpty()) {
            // The new voice interrupts only when it is flagged and its priority is strictly above
            // the current one, taken as 0 when nothing plays. Example: if the current voice has
            // 1.0, a new 2.0 plays at once; a new 1.0 is queued instead.
            if (newVoice.isInterrupt && (currentVoice?.priority ?: 0f) < newVoice.priority) {
                playVoice(newVoice)
                return
            }
            if (newVoice.isReplaceable) {
                voiceByCode[newVoice.code] = newVoice
            }
            enqueueVoice(newVoice)
            // Starts the queue head when voices are waiting but nothing is playing.
            processNextVoice()
        } else {
            playVoice(newVoice)
        }
    }

    /**
     * 处理延迟播放的队列
     *
     * @return 是否需要延迟播放
     */
    private fun scheduleDelayVoice(newVoice: VoiceEntity): Boolean {
        // Example: at uptime 10000, a playTime of 10800 is only 800 ahead and plays now, while
        // 12500 is delayed. A playTime of 0 or less never delays.
        if (newVoice.playTime > 0 && newVoice.playTime - SystemClock.uptimeMillis() > 1000) {
            insertDelayVoice(newVoice)
            val nextVoice = delayVoiceQueue.peek()
            nextVoice?.let {
                // Keeps a single wake-up, set for the earliest playTime.
                handler.removeMessages(MSG_NEXT_VOICE)
                handler.sendEmptyMessageAtTime(MSG_NEXT_VOICE, it.playTime)
            }
            return true
        }
        return false
    }

    private fun flushDelayVoices() {
        val now = SystemClock.uptimeMillis()
        // Moves every voice due within a second into the priority queue, earliest first.
        while (delayVoiceQueue.isNotEmpty() && delayVoiceQueue.peek() != null && delayVoiceQueue.peek().playTime - now < 1000) {
            val voiceEntity2Poll = delayVoiceQueue.remove()
            enqueueVoice(voiceEntity2Poll)
        }

        // Re-arms the wake-up for the earliest remaining voice; nothing is set when the queue is
        // empty.
        val nextVoice = delayVoiceQueue.peek()
        nextVoice?.let {
            handler.removeMessages(MSG_NEXT_VOICE)
            handler.sendEmptyMessageAtTime(MSG_NEXT_VOICE, it.playTime)
        }
    }

    private fun processNextVoice() {
        Logger.debug(TAG, "nextVoice")
        // enqueueVoice takes this same lock again from inside flushDelayVoices, which works
        // because the monitor is reentrant.
        synchronized(voiceQueue) {
            flushDelayVoices()
            if (voiceQueue.isNotEmpty() && currentVoice == null) {
                // pop takes the head, which has the highest priority. Clearing its voiceByCode
                // entry means a later voice with the same code queues behind it instead of
                // dropping it.
                val curVoice = voiceQueue.pop()
                curVoice?.let {
                    if (it.isReplaceable) {
                        if (voiceByCode.containsKey(it.code)) voiceByCode.remove(it.code)
                    }
                }
                playVoice(curVoice)
            }
        }
    }

    private fun isSpeaking() = ttsSpeaker.isSpeaking || audioPlayer.isPlaying

    private fun playVoice(voiceEntity: VoiceEntity) {
        Logger.info(
                TAG,
                "internalSpeakVoice ${voiceEntity.code}:${voiceEntity.content}, ${voiceEntity.priority}"
        )
        // Whatever is playing ends with INTERRUPT and is not requeued.
        if (currentVoice != null || isSpeaking()) {
            stopCurrentVoice()
        }
        currentVoice = voiceEntity
        if (voiceEntity.code == TTSVoiceCode.NAVIGATION_BROADCAST.code) {
            // The order service is looked up once through the router path and then cached.
            if (orderRouteService == null) {
                orderRouteService = ARouter.getInstance().build("/order/service").navigation()
                        as IOrderRouteService
            }
            //增加埋点
            val reportMap = HashMap<String, Any>()
            val location = CommonDataCenter.getLastLocation()
            reportMap["lat"] = location.latitude
            reportMap["lng"] = location.longitude

            reportMap["orderID"] = orderRouteService?.currentOrderUuid ?: ""

            TrackingReporter.report(
                    "PLAY_NAVI_AUDIO",
                    "导航语音播报:${voiceEntity.content}",
                    orderRouteService?.currentOrderUuid,
                    "Play_Navigation_Voice", reportMap
            )

        } else {
            TrackingReporter.report(
                    "PLAY_AUDIO",
                    "语音播报:${voiceEntity.content}"
            )
        }
        voiceEntity.callback?.onStart()
        broadcastVoice(voiceEntity.content, voiceEntity.broadcastMode)
    }

    private fun broadcastVoice(content: String, broadcastMode: Int) {
        // Mode 0 pushes the text to the vehicle tagged with ownerTag and reports success at once,
        // so the next voice starts within this call. Other modes play http-prefixed text through
        // the audio player and speak everything else as formatted text.
        when (broadcastMode) {
            0 -> {
                ServiceLocator.getInstance().getDataManager().getUserRepository().vehicleVoicePush(ownerTag, content)
                onSpeakFinished(0)
            }
            else ->
                if (content.startsWith("http")) audioPlayer.play(content, "", ttsSpeaker)
                else ttsSpeaker.speak(AppVersionHelper.formatVoiceText(content))
        }
    }

    private fun enqueueVoice(voiceEntity: VoiceEntity) {
        Logger.debug(TAG, "enqueueQueue ${voiceEntity.code}:${voiceEntity.content}")
        synchronized(voiceQueue) {
            if (CollectionUtils.isEmpty(voiceQueue)) {
                voiceQueue.push(voiceEntity)
            } else {
                // Inserts before the first strictly lower priority. Example: priorities 3,2,2,1
                // plus a new 2 give index 3, so the queue becomes 3,2,2,2,1.
                val insertIndex = voiceQueue.indexOfFirst { it.priority < voiceEntity.priority }
                if (insertIndex >= 0) voiceQueue.add(insertIndex, voiceEntity)
                else voiceQueue.add(voiceEntity)
            }
        }

    }

    private fun insertDelayVoice(insertVoiceEntity: VoiceEntity) {
        Logger.debug(
                TAG,
                "插入到延时队列${insertVoiceEntity.code}:${insertVoiceEntity.content}"
        )
        synchronized(delayVoiceQueue) {
            if (delayVoiceQueue.isNotEmpty()) {
                // Inserts before the first strictly later playTime. Example: times 100,200,300
                // plus a new 200 give index 2.
                val insertIndex = delayVoiceQueue.indexOfFirst {
                    it.playTime > insertVoiceEntity.playTime
                }
                if (insertIndex >= 0) delayVoiceQueue.add(insertIndex, insertVoiceEntity)
                else delayVoiceQueue.add(insertVoiceEntity)
            } else {
                delayVoiceQueue.add(insertVoiceEntity)
            }
        }
    }
}
