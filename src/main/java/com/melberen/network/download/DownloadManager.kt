/*
 * Runs queued downloads one at a time. requestOrder holds URLs in submission order, pendingTasks
 * maps each URL to its task, runningCount gates how many run, and disposables maps requestIds to
 * live subscriptions. startNext picks a task, and startDownload probes the URL and picks a
 * downloader. Progress goes to the task's listener on the main thread. When a stream ends,
 * finishDownload releases the slot and calls startNext again, which chains the queue. Tasks must
 * be in pendingTasks, and normally in requestOrder, before startNext is called.
 */
package com.melberen.network.download

import com.melberen.network.common.closeQuietly
import com.melberen.network.common.getContentLength
import com.melberen.network.common.getLastModified
import com.melberen.network.common.supportsRange
import com.melberen.network.common.toNetError
import com.melberen.network.util.LogConfig
import downloader.CompletedDownloader
import downloader.DownloadTask
import downloader.Downloader
import downloader.SingleDownloader
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import logging.NetLogger

/**
 * 下载任务管理器
 * 负责：并发控制、任务队列、下载模式选择、订阅管理
 */
object DownloadManager {
    /**
     * 待执行任务（按下载地址索引）
     */
    val pendingTasks = ConcurrentHashMap<String, DownloadTask>()

    /**
     * 请求顺序队列（保证按提交顺序执行）
     */
    val requestOrder = Collections.synchronizedList(mutableListOf<String>())

    /**
     * 活跃的订阅
     * requestId -> (subscription, url)
     */
    val disposables = ConcurrentHashMap<String, Pair<Disposable, String>>()

    /**
     * 当前正在执行的下载任务数
     */
    val runningCount = AtomicInteger(0)

    fun startNext() {
        // Only one download may run; while one is active this returns, and finishDownload retries
        // later.
        if (runningCount.get() >= 1) return

        if (requestOrder.isNotEmpty()) {
            // The front URL is consumed even if its task is gone; a missing task is skipped by
            // recursing to the next URL.
            val url = requestOrder.removeAt(0)
            val task = pendingTasks[url] ?: run {
                pendingTasks.remove(url)
                startNext()
                return
            }
            startDownload(task)
        } else if (pendingTasks.isNotEmpty()) {
            // The fallback used when the order list is empty starts whichever entry the map
            // iterates first, which need not be the oldest task.
            val iterator = pendingTasks.entries.iterator()
            if (iterator.hasNext()) {
                startDownload(iterator.next().value)
            }
        }
    }

    fun startDownload(downloadTask: DownloadTask) {
        // If listenerRef yields no listener, the task is dropped without taking a slot, and the
        // next one is tried.
        val listener = downloadTask.listenerRef.get() ?: run {
            pendingTasks.remove(downloadTask.request.url)
            startNext()
            return
        }

        // Counted before subscribing, so any startNext call made while this stream runs sees the
        // slot taken.
        runningCount.incrementAndGet()

        val disposable = downloadTask.service
            // 第一步：请求获取文件信息
            .download("bytes=0-", downloadTask.request.url)
            .flatMap { response ->
                val contentLength = response.getContentLength()
                val lastModified = response.getLastModified() ?: ""
                // 第二步：根据策略选择下载模式
                val task = when {
                    // 文件已完整下载
                    downloadTask.file.exists() && downloadTask.file.length() == contentLength -> {
                        // A local file whose length equals the server's content length counts as
                        // complete; the probe body is closed because none of its bytes are needed.
                        response.body().closeQuietly()
                        CompletedDownloader(downloadTask)
                    }
                    // 支持 Range，使用分片下载
                    downloadTask.request.isActive && response.supportsRange() && contentLength != -1L -> {
                        // True for any existing file of another length, e.g. 400 bytes against
                        // 1000, so the range downloader can resume instead of starting fresh.
                        val isInterrupted =
                            downloadTask.file.exists() && downloadTask.file.length() != contentLength
                        response.body().closeQuietly()
                        RangeDownloader(downloadTask, isInterrupted, contentLength)
                    }

                    // 不支持 Range，使用单线程下载
                    else -> {
                        // The probe response is handed over still open, because the single
                        // downloader reads the body from it.
                        SingleDownloader(downloadTask, response)
                    }
                }
                // The cast gives all three branches one common type for flatMap.
                Flowable.just(task as Downloader)
            }
            .flatMap { it.start() }
            // 指定主线程回调
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // Runs on completion, error or disposal, so the slot is freed and the queue
                // advances in each case.
                finishDownload(downloadTask)
            }
            .doOnSubscribe {
                val url = downloadTask.request.url
                NetLogger.log(
                    "network",
                    "download start:requestId=${downloadTask.requestId}, url=$url",
                    LogConfig.LEVEL_DEBUG
                )
                // Fires when subscribed, before the probe request returns.
                listener.onStart(downloadTask.requestId)
            }
            .subscribe(
                {
                    // Integer percentage: 250 of 1000 bytes logs 25%.
                    NetLogger.log(
                        "network",
                        "downloading:${it.currentLength},${it.totalLength},${it.currentLength * 100 / it.totalLength}%",
                        LogConfig.LEVEL_DEBUG
                    )
                    // Each progress update is delivered as a success with code 0 and the message
                    // "downloading".
                    listener.onSuccess(
                        downloadTask.requestId,
                        0,
                        it,
                        "downloading"
                    )
                },
                {
                    val requestId = downloadTask.requestId
                    NetLogger.log(
                        "network",
                        "download failure, requestId=$requestId,${it.stackTraceToString()}",
                        LogConfig.LEVEL_DEBUG
                    )
                    // Any throwable is mapped to a code and message for the listener.
                    val networkError = it.toNetError()
                    listener.onError(
                        downloadTask.requestId,
                        networkError.code,
                        networkError.message
                    )
                },
                {
                    NetLogger.log(
                        "network",
                        "download completed:requestId=${downloadTask.requestId}",
                        LogConfig.LEVEL_DEBUG
                    )
                    listener.onComplete(downloadTask.requestId)
                }
            )
        // Kept by requestId so finishDownload can dispose the subscription and find the URL.
        disposables[downloadTask.requestId] = Pair(disposable, downloadTask.request.url)
    }

    private fun finishDownload(downloadTask: DownloadTask) {
        val dataPair = disposables.remove(downloadTask.requestId)
        val disposable = dataPair?.first
        // Disposes only if the stream is not already disposed.
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
        pendingTasks.remove(downloadTask.request.url)
        // Decremented before startNext so the runningCount check lets the next task through.
        runningCount.decrementAndGet()
        startNext()
    }
}
