/*
 * Builds Coil image requests for an ImageView and enqueues them on the context's shared image
 * loader. A config lambda receives a fresh ImageRequestOptions. If it returns non-null, its fields
 * are copied onto the request and the options object is attached as a request tag. The Kotlin
 * extension functions wrap the helper so callers can change the options in place.
 */
package com.obsato.imgloader

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import coil.imageLoader
import coil.request.ImageRequest
import com.obsato.imgloader.core.ImageRequestOptions
import com.obsato.imgloader.engine.BitmapTransformer

object ImageLoadHelper {
    /**
     * 设置图片到目标View。
     *
     * @param imageView 目标ImageView
     * @param data 图片源
     * @param config 图片加载配置，返回null时不附加任何配置
     */
    @JvmStatic
    fun loadImage(
        imageView: ImageView, data: Any?, config: ImageRequestOptions.() -> ImageRequestOptions?
    ) {
        val imageLoader = imageView.context.imageLoader
        val request = ImageRequest.Builder(imageView.context).data(data).target(imageView)
        // The lambda may return null to skip every option; the ImageRequestOptions it received is
        // then dropped.
        val options: ImageRequestOptions? = config(ImageRequestOptions())
        // Stores the image source on the options before they are attached to the request.
        options?.tag = data
        options?.let { o ->
            o.hardwareEnabled?.let { request.allowHardware(it) }
            // Resource ids are converted to Int before being passed to Coil.
            o.placeholderResId?.let { request.placeholder(it.toInt()) }
            o.errorResId?.let { request.error(it.toInt()) }
            // No caller sets transformations; a null list adds none.
            o.transformations?.let { list -> request.transformations(list.map { BitmapTransformer() }) }
            // 将配置附加到请求上，供后续处理读取
            request.tag(ImageRequestOptions::class.java, o)
        }
        // 异步加载图片
        imageLoader.enqueue(request.build())
    }

    @JvmStatic
    fun load(imageView: ImageView, data: Any?, config: ImageRequestOptions.() -> ImageRequestOptions?) =
        loadImage(imageView, data, config)

    /**
     * 加载资源图片并设置到指定的ImageView，不附加任何配置
     *
     * @param animationAwareTarget 目标ImageView
     * @param source   图片资源id
     */
    @JvmStatic
    fun loadImageWithDefaults(
        animationAwareTarget: AppCompatImageView,
        @DrawableRes source: Int?
    ) {
        // The empty config returns null, so only data and target are set.
        loadImage(animationAwareTarget, source, ExtensionsLoadEmptyConfig)
    }

    /**
     * ImageCacheDirFactory reads this when it builds the disk cache and throws
     * IllegalStateException if it is still null.
     */
    @JvmField
    var appContext: Context? = null

    @JvmField
    var initialized = false

}

/**
 * The config changes the options in place and the wrapper lambda returns them, so on this path
 * options are never null and the tag is always set.
 */
fun ImageView.load(data: Any?, config: ImageRequestOptions.() -> Unit = {}) {
    ImageLoadHelper.loadImage(this, data) {
        config()
        this
    }
}

fun AppCompatImageView.loadImageWithDefaults(@DrawableRes source: Int?) =
    ImageLoadHelper.loadImageWithDefaults(this, source)
