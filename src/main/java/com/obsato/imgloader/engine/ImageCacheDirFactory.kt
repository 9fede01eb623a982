/*
 * Builds a Coil disk cache in a fixed subfolder of the app's internal cache directory.
 * ImageLoadHelper.appContext must be set before this runs; otherwise it throws
 * IllegalStateException.
 */
package com.obsato.imgloader.engine

import coil.disk.DiskCache
import com.obsato.imgloader.ImageLoadHelper
import okio.Path.Companion.toOkioPath

/**
 * 图片缓存磁盘文件处理，保存在应用私有内部的缓存目录。
 */
internal object ImageCacheDirFactory : () -> DiskCache {
    override fun invoke(): DiskCache {
        val disk = DiskCache.Builder()
        val context = ImageLoadHelper.appContext ?: throw IllegalStateException("ImageLoader must be initialized with a context")
        val baseDir = context.cacheDir
        val file = baseDir.resolve("ht_image_cache")
        disk.directory(file.toOkioPath())
        return disk.build()
    }
}
