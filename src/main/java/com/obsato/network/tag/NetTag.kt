/*
 * Values placed in request tags. The listener collections are concurrent queues, so listeners can
 * be added while a transfer thread is iterating them to report progress.
 */
package com.obsato.network.tag

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 放在请求标签中的值
 */
sealed class NetTag {

    /** 进度监听：已传输字节数，总字节数（未知时为-1） */
    fun interface ProgressListener {
        fun onProgress(current: Long, total: Long)
    }

    /** 上传进度监听 */
    class UploadListeners : ConcurrentLinkedQueue<ProgressListener>()

    /** 下载进度监听 */
    class DownloadListeners : ConcurrentLinkedQueue<ProgressListener>()
}
