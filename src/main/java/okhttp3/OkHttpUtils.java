package okhttp3;

import okhttp3.internal.cache.DiskLruCache;

/**
 * Reads OkHttp members that are internal to its module.
 */
public final class OkHttpUtils {

    private OkHttpUtils() {
    }

    /** The DiskLruCache behind an OkHttp Cache. */
    public static DiskLruCache diskLruCache(Cache cache) {
        return cache.getCache$okhttp();
    }
}
