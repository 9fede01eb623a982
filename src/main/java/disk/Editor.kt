/*
 * Tracks one edit of a cache entry in three untyped fields whose contents depend on the
 * constructor used. Each method casts the fields to one form. abort and dirtyFile need the
 * FileCache constructor, and complete and file need the g_2 one. Any other form fails with
 * ClassCastException. Both cache forms lock on the cache object, and closed makes complete and
 * file throw once complete has run.
 */
package disk

import android.view.View
import blur.BlurConfig
import coil.disk.d
import coil.disk.g_2
import coil.util.j_2
import com.obsato.home.HomePageActivity
import core.Owner
import filecache.CacheEntry
import filecache.FileCache
import java.io.File
import java.io.IOException
import okio.FileSystem
import okio.Path

/**
 * Editor of a cache entry. Depending on the constructor used, the fields hold different objects.
 */
class Editor {

    @JvmField
    var closed: Boolean = false

    @JvmField
    val cache: Any

    /**
     * Per-value written flags in the cache forms. It is null when a FileCache entry is already
     * readable, so dirtyFile then records nothing.
     */
    @JvmField
    val written: Any?

    @JvmField
    val entry: Any

    constructor(activity: HomePageActivity) {
        written = activity
        val view = View(activity)
        entry = view
        view.tag = "a"
        val config = BlurConfig()
        config.radius = 25
        config.sampling = 1
        cache = config
    }

    constructor(owner: Owner, source: Source) {
        cache = EditorCallback(this, 0)
        written = owner
        entry = source
    }

    constructor(diskCache: g_2, diskEntry: d) {
        cache = diskCache
        entry = diskEntry
        written = BooleanArray(2)
    }

    constructor(fileCache: FileCache, cacheEntry: CacheEntry) {
        cache = fileCache
        entry = cacheEntry
        written = if (cacheEntry.readable) null else BooleanArray(fileCache.valueCount)
    }

    /** Aborts the edit. */
    @Throws(IOException::class)
    fun abort() {
        FileCache.completeEdit(cache as FileCache, this, false)
    }

    /** Finishes the edit if this editor is still the entry's current editor, then closes it. */
    @Throws(IOException::class)
    fun complete(success: Boolean) {
        val diskCache = cache as g_2
        synchronized(diskCache) {
            if (closed) {
                throw IllegalStateException("editor is closed")
            }
            // Identity check: only the entry's current editor finishes the edit through g_2.a. A
            // stale editor is just closed, and a second call still throws.
            if ((entry as d).g == this) {
                g_2.a(diskCache, this, success)
            }
            closed = true
        }
    }

    /** Returns the dirty file for [index], creating it if it does not exist yet. */
    @Throws(IOException::class)
    fun file(index: Int): Path {
        val diskCache = cache as g_2
        synchronized(diskCache) {
            if (closed) {
                throw IllegalStateException("editor is closed")
            }
            (written as BooleanArray)[index] = true
            // The flag array set above has length 2, so any index past 1 has already thrown
            // ArrayIndexOutOfBoundsException before this lookup.
            val path = (entry as d).d[index] as Path
            val fileSystem: FileSystem = diskCache.p
            // Opening a sink on a missing path creates an empty file, so the returned path exists
            // on the file system.
            if (!fileSystem.exists(path)) {
                j_2.a(fileSystem.sink(path))
            }
            return path
        }
    }

    /** Returns the first dirty file of the entry. */
    fun dirtyFile(): File {
        val fileCache = cache as FileCache
        synchronized(fileCache) {
            val cacheEntry = entry as CacheEntry
            // Any editor other than the entry's current one, compared by identity, gets
            // IllegalStateException.
            if (cacheEntry.currentEditor !== this) {
                throw IllegalStateException()
            }
            if (!cacheEntry.readable) {
                (written as BooleanArray)[0] = true
            }
            val file = cacheEntry.dirtyFiles[0]
            // Makes sure the cache directory exists before the caller writes the dirty file. The
            // result is ignored, so an existing directory is fine.
            fileCache.directory.mkdirs()
            return file
        }
    }
}
