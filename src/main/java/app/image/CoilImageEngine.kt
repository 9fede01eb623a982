package app.image

import android.content.Context
import android.widget.ImageView
import coil.j_2
import coil.request.e_2
import com.obsato.widget.R
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

/**
 * 图片加载引擎
 *
 */
class CoilImageEngine : ImageEngine {

    /**
     * Nothing loads when assertValidRequest rejects the context.
     */
    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        val builder = e_2(context)
        builder.c = url
        builder.b(imageView)
        val request = builder.a()
        val imageLoader = coil.a_2.a(context) as j_2
        imageLoader.b(request)
    }

    override fun loadImage(
        context: Context?,
        imageView: ImageView?,
        url: String?,
        maxWidth: Int,
        maxHeight: Int
    ) {
        // Needs a valid, non-null context. The size is set only when both bounds are positive, and
        // the URL and target only when imageView is non-null.
        if (ActivityCompatHelper.assertValidRequest(context) && context != null) {
            val builder = e_2(context)
            if (maxWidth > 0 && maxHeight > 0) {
                val size = k.f_2(k.a_2(maxWidth), k.a_2(maxHeight))
                builder.n = k.d(size)
                builder.o = null
                builder.p = null
                builder.q = null
            }
            if (imageView != null) {
                builder.c = url
                builder.b(imageView)
            }
            val request = builder.a()
            val imageLoader = coil.a_2.a(context) as j_2
            imageLoader.b(request)
        }
    }

    override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Covers are center-cropped with the numbers 180 here and 200 for grid cells, and show the
        // common placeholder.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val builder = e_2(context)
        builder.c = url
        builder.e = b.a_2.I(arrayOf<l.b_2>(l.a_2()).toList())
        val size = k.f_2(k.a_2(180), k.a_2(180))
        builder.n = k.d(size)
        builder.o = null
        builder.p = null
        builder.q = null
        builder.l = R.drawable.icon_common_placeholder_img
        builder.b(imageView)
        val request = builder.a()
        val imageLoader = coil.a_2.a(context) as j_2
        imageLoader.b(request)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val builder = e_2(context)
        builder.c = url
        val size = k.f_2(k.a_2(200), k.a_2(200))
        builder.n = k.d(size)
        builder.o = null
        builder.p = null
        builder.q = null
        builder.l = R.drawable.icon_common_placeholder_img
        builder.b(imageView)
        val request = builder.a()
        val imageLoader = coil.a_2.a(context) as j_2
        imageLoader.b(request)
    }

    /**
     * Pausing and resuming are no-ops, so requests keep running.
     */
    override fun pauseRequests(context: Context?) {}

    override fun resumeRequests(context: Context?) {}
}
