package app.image

import H.p_2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.i_2
import com.bumptech.glide.load.resource.bitmap.h_2
import com.bumptech.glide.load.resource.bitmap.m_2
import com.bumptech.glide.load.resource.bitmap.t_2
import com.yalantis.ucrop.UCropImageEngine
import java.util.UUID

/**
 * 裁剪图片加载引擎
 *
 */
class GlideCropImageEngine() : UCropImageEngine {

    /**
     * Loads only when b.a_2.b accepts the context and both url and imageView are non-null; the
     * numbers 200, 200 are fixed here.
     */
    override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
        if (b.a_2.b(context) && url != null && imageView != null) {
            val requestManager = com.bumptech.glide.b_2.c(context!!)
            val requestBuilder = i_2(requestManager.a, requestManager, Drawable::class.java, requestManager.b)
                .y(url)
                .i(200, 200)
            p_2.a()
            // adapt the request to the ImageView's scale type
            val options = if (!com.bumptech.glide.request.a_2.g(requestBuilder.a, 2048)
                && requestBuilder.i && imageView.scaleType != null
            ) {
                // FIT_XY gets the same options as CENTER_INSIDE. Scale types not listed keep the
                // plain builder.
                when (imageView.scaleType) {
                    ImageView.ScaleType.CENTER_CROP ->
                        requestBuilder.clone().h(m_2.d, h_2())
                    ImageView.ScaleType.CENTER_INSIDE ->
                        requestBuilder.clone().h(m_2.c, com.bumptech.glide.load.resource.bitmap.i_2())
                            .also { it.p = true }
                    ImageView.ScaleType.FIT_CENTER,
                    ImageView.ScaleType.FIT_START,
                    ImageView.ScaleType.FIT_END ->
                        requestBuilder.clone().h(m_2.b, t_2())
                            .also { it.p = true }
                    ImageView.ScaleType.FIT_XY ->
                        requestBuilder.clone().h(m_2.c, com.bumptech.glide.load.resource.bitmap.i_2())
                            .also { it.p = true }
                    else -> requestBuilder
                }
            } else {
                requestBuilder
            }
            val transcodeClass = requestBuilder.t
            val target: E.b_2
            // Bitmap uses target mode 0 and Drawable types mode 1. Any other transcode class
            // throws IllegalArgumentException.
            if (Bitmap::class.java.equals(transcodeClass)) {
                target = E.b_2(imageView, 0)
            } else {
                if (!Drawable::class.java.isAssignableFrom(transcodeClass)) {
                    throw IllegalArgumentException(
                        "Unhandled class: " + transcodeClass
                                + ", try .as*(Class).transcode(ResourceTranscoder)"
                    )
                }
                target = E.b_2(imageView, 1)
            }
            requestBuilder.x(target, options)
        }
    }

    override fun loadImage(context: Context?, url: Uri?, maxWidth: Int,
                           maxHeight: Int, call: UCropImageEngine.OnCallbackListener<Bitmap>?) {
        // Without a valid context, a url and a callback nothing happens, and call is never
        // invoked.
        if (b.a_2.b(context) && url != null && call != null) {
            val requestManager = com.bumptech.glide.b_2.c(context!!)
            val bitmapBuilder = i_2(requestManager.a, requestManager, Bitmap::class.java, requestManager.b)
                .a(com.bumptech.glide.k_2.k)
            var requestBuilder = bitmapBuilder.y(url)
            // android.resource URIs also get the context theme and a value built from night-mode
            // bits and a per-package version key.
            if ("android.resource" == url.scheme) {
                val builderContext = bitmapBuilder.r
                val themedBuilder = requestBuilder.p(builderContext.theme)
                val packageName = builderContext.packageName
                val versionKeys = G.b_2.a
                // The version key is stored once per package. putIfAbsent keeps the first key if
                // two callers race, and newKey is used only when none was stored.
                var versionKey = versionKeys.get(packageName) as p.d?
                if (versionKey == null) {
                    val packageInfo: PackageInfo? = try {
                        builderContext.packageManager.getPackageInfo(builderContext.packageName, 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        Log.e("AppVersionSignature", "Cannot resolve info for" + builderContext.packageName, e)
                        null
                    }
                    // The versionCode is used when the package resolves; otherwise a random UUID
                    // gives a key that matches no other.
                    val version = if (packageInfo != null) {
                        packageInfo.versionCode.toString()
                    } else {
                        UUID.randomUUID().toString()
                    }
                    val newKey = G.d(version)
                    versionKey = versionKeys.putIfAbsent(packageName, newKey) as p.d?
                    if (versionKey == null) {
                        versionKey = newKey
                    }
                }
                // Example: uiMode 0x21 gives 0x20.
                val nightMode = builderContext.resources.configuration.uiMode and 0x30
                requestBuilder = themedBuilder.n(G.a_2(nightMode, versionKey))
            }
            // The bounds apply to every URI, and the sized builder is passed as its own options.
            val sizedBuilder = requestBuilder.i(maxWidth, maxHeight)
            sizedBuilder.x(BitmapCallbackTarget(call), sizedBuilder)
        }
    }
}
