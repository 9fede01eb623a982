/*
 * Loads images for the picture selector through Coil. Each load method checks the context with
 * ActivityCompatHelper.assertValidRequest, builds an ImageRequest that sets url as data and the
 * ImageView as target, and enqueues it on the context's imageLoader, so the call returns before
 * the image arrives. Album covers and grid thumbnails differ from plain loads in forcing
 * CENTER_CROP, a fixed decode size and a placeholder drawable; covers also get rounded corners.
 * The pause and resume hooks have empty bodies.
 */
package app.image

import android.content.Context
import android.widget.ImageView
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.obsato.widget.R
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

/**
 * 图片加载引擎
 *
 */
class CoilImageEngine : ImageEngine {

    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
        // Returns without loading when assertValidRequest rejects the context; no placeholder or
        // error drawable is set, so the view keeps whatever it already showed.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        val builder = ImageRequest.Builder(context)
        builder.data(url)
        builder.target(imageView)
        val request = builder.build()
        val imageLoader = context.imageLoader
        imageLoader.enqueue(request)
    }

    override fun loadImage(
        context: Context?,
        imageView: ImageView?,
        url: String?,
        maxWidth: Int,
        maxHeight: Int
    ) {
        // The explicit null check lets context be used as non-null below.
        if (ActivityCompatHelper.assertValidRequest(context) && context != null) {
            val builder = ImageRequest.Builder(context)
            // The size bound is applied only when both values are positive; for example, 300 by 0
            // leaves the size unset.
            if (maxWidth > 0 && maxHeight > 0) {
                builder.size(maxWidth, maxHeight)
            }
            if (imageView != null) {
                builder.data(url)
                builder.target(imageView)
            }
            val request = builder.build()
            val imageLoader = context.imageLoader
            imageLoader.enqueue(request)
        }
    }

    override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // CENTER_CROP is set on the view itself, before the request, so that the 180 by 180 result
        // fills it. Grid images do the same at 200 by 200.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val builder = ImageRequest.Builder(context)
        builder.data(url)
        builder.transformations(RoundedCornersTransformation(8f))
        builder.size(180, 180)
        builder.placeholder(R.drawable.icon_common_placeholder_img)
        builder.target(imageView)
        val request = builder.build()
        val imageLoader = context.imageLoader
        imageLoader.enqueue(request)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val builder = ImageRequest.Builder(context)
        builder.data(url)
        builder.size(200, 200)
        builder.placeholder(R.drawable.icon_common_placeholder_img)
        builder.target(imageView)
        val request = builder.build()
        val imageLoader = context.imageLoader
        imageLoader.enqueue(request)
    }

    override fun pauseRequests(context: Context?) {}

    override fun resumeRequests(context: Context?) {}
}
