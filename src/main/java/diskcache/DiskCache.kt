/*
 * Stores and rebuilds responses in a DiskLruCache under an MD5 key made from method, URL and
 * request body. cacheResponse reads a successful body into memory, writes the status code, message
 * and headers to entry 0 and the bytes to entry 1, then returns a copy whose body can still be
 * read. getCachedResponse reads both entries back into a Response marked HTTP/1.1.
 */
package diskcache

import java.io.IOException
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.cache.DiskLruCache
import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import okio.buffer

/**
 * 按CacheMode读写的响应缓存，存放在OkHttp Cache的DiskLruCache中（键与OkHttp自身的不同）。
 * 每条缓存：0 = 状态码、信息与响应头，1 = 响应体
 */
class DiskCache(private val cache: DiskLruCache) {

    /** 请求对应的缓存，没有时为null */
    fun getCachedResponse(request: Request): Response? {
        val snapshot = try {
            cache.get(key(request))
        } catch (e: IOException) {
            // A read error counts as a miss, the same as a missing entry.
            null
        } ?: return null
        snapshot.use {
            val meta = it.getSource(ENTRY_METADATA).buffer().use { source -> source.readUtf8() }.lines()
            // The metadata needs at least the code and message lines; fewer lines, or a code that
            // is not a number, is a miss.
            if (meta.size < 2) return null
            val code = meta[0].toIntOrNull() ?: return null
            val headers = Headers.Builder()
            // Each line is split at its first colon, so "X:a:b" gives name X and value "a:b".
            // Lines without a colon are skipped.
            meta.drop(2).filter { line -> line.contains(':') }.forEach { line -> headers.addUnsafeNonAscii(line.substringBefore(':'), line.substringAfter(':')) }
            val builtHeaders = headers.build()
            val bytes = it.getSource(ENTRY_BODY).buffer().use { source -> source.readByteArray() }
            return Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(code)
                .message(meta[1])
                .headers(builtHeaders)
                .body(bytes.toResponseBody(builtHeaders["Content-Type"]?.toMediaTypeOrNull()))
                .build()
        }
    }

    /** 把成功的响应写入缓存，返回可再次读取响应体的响应 */
    fun cacheResponse(response: Response): Response {
        if (!response.isSuccessful) return response
        val body = response.body ?: return response
        // bytes() uses up the original body, which is why a rebuilt response over the same bytes
        // is returned.
        val bytes = body.bytes()
        val rebuilt = response.newBuilder().body(bytes.toResponseBody(body.contentType())).build()
        val editor = try {
            cache.edit(key(response.request))
        } catch (e: IOException) {
            // With no editor, or an error opening one, nothing is cached, but the readable copy is
            // still returned.
            null
        } ?: return rebuilt
        try {
            editor.newSink(ENTRY_METADATA).buffer().use { sink ->
                sink.writeUtf8("${response.code}\n${response.message}\n")
                for ((name, value) in response.headers) {
                    sink.writeUtf8("$name:$value\n")
                }
            }
            editor.newSink(ENTRY_BODY).buffer().use { sink -> sink.write(bytes) }
            editor.commit()
        } catch (e: IOException) {
            try {
                // abort discards the half-written entry. Its own failure is ignored because the
                // response is returned either way.
                editor.abort()
            } catch (ignored: IOException) {
            }
        }
        return rebuilt
    }

    private fun key(request: Request): String {
        val body = Buffer()
        // A request without a body adds nothing to the key, so it differs from others only by
        // method and URL.
        request.body?.writeTo(body)
        // The MD5 hex gives a 32-character key that DiskLruCache accepts, whatever characters the
        // URL or body hold.
        return ("force:" + request.method + request.url + body.readUtf8()).encodeUtf8().md5().hex()
    }

    companion object {
        private const val ENTRY_METADATA = 0
        private const val ENTRY_BODY = 1
    }
}
