/*
 * Wraps a BufferedSource that can be turned into a file on demand: a() drains the source into a
 * temp file in the directory returned by the NoArgFunction, and d() then reopens that file.
 * close() marks the instance closed, releases any open source and deletes any temp file, after
 * which a, b and d fail their closed check.
 */
package coil.decode

import functions.NoArgFunction
import java.io.File
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import okio.buffer

class B_2(
    c: BufferedSource,
    d: NoArgFunction,
    val a: com.bumptech.glide.d,
) : y() {

    // These properties are only safe to access while synchronized on this instance.
    var c: BufferedSource? = c
    var d: NoArgFunction? = d
    var e: Path? = null
    var b = false

    /** Spill the source to a temporary file so it can be re-opened via [Path]. */
    @Synchronized override fun a(): Path {
        check(!b) { "closed" }
        // Repeated calls return the same file, so the source is copied only once.
        e?.let { return it }

        val cacheDirectory = d!!.invoke() as File
        check(cacheDirectory.isDirectory) { "cacheDirectory must be a directory." }

        val path = File.createTempFile("tmp", null, cacheDirectory).toOkioPath()
        FileSystem.SYSTEM.sink(path, mustCreate = false).buffer()
            .use { sink -> sink.writeAll(c!!) }

        // Drops the drained source so d() opens a fresh one on the file instead of returning the
        // exhausted one.
        this.c = null
        this.e = path
        this.d = null
        return path
    }

    @Synchronized override fun b(): Path? {
        check(!b) { "closed" }
        return e
    }

    override fun c(): com.bumptech.glide.d {
        return a
    }

    @Synchronized override fun close() {
        b = true
        c?.let { coil.util.j_2.a(it) }
        e?.let(FileSystem.SYSTEM::delete)
    }

    @Synchronized override fun d(): BufferedSource {
        check(!b) { "closed" }
        c?.let { return it }

        return FileSystem.SYSTEM.source(e!!).buffer()
            .also { c = it }
    }
}
