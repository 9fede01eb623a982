/*
 * Wraps OkHttp bodies so they report transferred byte counts to NetTag listeners. The request
 * wrapper counts bytes as the delegate writes through a forwarding sink. The response wrapper
 * counts bytes as they are read from a forwarding source, and calls onComplete once, at end of
 * stream or on close, whichever happens first.
 */
package com.obsato.network.body

import com.obsato.network.tag.NetTag
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.ForwardingSink
import okio.ForwardingSource
import okio.buffer

/**
 * 带上传进度的请求体；没有监听时返回自身
 */
fun RequestBody.toNetRequestBody(listeners: NetTag.UploadListeners? = null): RequestBody {
    // isNullOrEmpty covers both a null and an empty queue, so without listeners the original body
    // is returned unwrapped; past this line listeners is smart-cast to non-null.
    if (listeners.isNullOrEmpty()) return this
    val body = this
    return object : RequestBody() {
        override fun contentType(): MediaType? = body.contentType()

        override fun contentLength(): Long = body.contentLength()

        override fun isOneShot(): Boolean = body.isOneShot()

        override fun writeTo(sink: BufferedSink) {
            // The delegate's length, or -1 when unknown, is passed to listeners as is.
            val total = contentLength()
            var current = 0L
            val progressSink = object : ForwardingSink(sink) {
                // Counting happens after super.write returns, so current is the number of bytes
                // accepted downstream. For example, a 10000-byte body written as 8192 then 1808
                // reports (8192, 10000) and then (10000, 10000).
                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    current += byteCount
                    listeners.forEach { it.onProgress(current, total) }
                }
            }.buffer()
            body.writeTo(progressSink)
            // The buffered wrapper holds data until it is flushed; without this, the tail would
            // neither reach the real sink nor be counted.
            progressSink.flush()
        }
    }
}

/**
 * 带下载进度的响应体；读完或关闭时调用一次onComplete
 */
fun ResponseBody.toNetResponseBody(
    listeners: NetTag.DownloadListeners? = null,
    onComplete: (() -> Unit)? = null
): ResponseBody {
    val body = this
    return object : ResponseBody() {
        /**
         * Shared by end-of-stream and close, so onComplete runs once even when both occur.
         */
        private var completed = false
        /**
         * Lazy, so body.source() is taken once and every source() call returns the same counting
         * source; a fresh wrapper per call would restart current at zero.
         */
        private val bufferedSource: BufferedSource by lazy {
            object : ForwardingSource(body.source()) {
                var current = 0L

                override fun read(sink: Buffer, byteCount: Long): Long {
                    val read = super.read(sink, byteCount)
                    // A read of -1 marks end of stream and counts as completion even before the
                    // body is closed.
                    if (read == -1L) {
                        complete()
                    } else {
                        current += read
                        // contentLength() may be -1 when the length is unknown, and listeners
                        // receive it unchanged.
                        listeners?.forEach { it.onProgress(current, contentLength()) }
                    }
                    return read
                }

                override fun close() {
                    super.close()
                    complete()
                }
            }.buffer()
        }

        private fun complete() {
            if (completed) return
            completed = true
            onComplete?.invoke()
        }

        override fun contentType(): MediaType? = body.contentType()

        override fun contentLength(): Long = body.contentLength()

        override fun source(): BufferedSource = bufferedSource
    }
}
