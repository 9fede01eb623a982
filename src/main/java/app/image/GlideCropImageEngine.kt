package app.image

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.yalantis.ucrop.UCropImageEngine

/**
 * 裁剪图片加载引擎
 *
 */
class GlideCropImageEngine() : UCropImageEngine {

    /**
     * Loads only when the context is valid and both url and imageView are non-null; the numbers
     * 200, 200 are fixed here. Glide fits the request to the ImageView's scale type.
     */
    override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
        if (ActivityCompatHelper.assertValidRequest(context) && url != null && imageView != null) {
            Glide.with(context!!)
                .load(url)
                .override(200, 200)
                .into(imageView)
        }
    }

    override fun loadImage(context: Context?, url: Uri?, maxWidth: Int,
                           maxHeight: Int, call: UCropImageEngine.OnCallbackListener<Bitmap>?) {
        // Without a valid context, a url and a callback nothing happens, and call is never
        // invoked.
        if (ActivityCompatHelper.assertValidRequest(context) && url != null && call != null) {
            // The bounds apply to every URI; the bitmap goes to the callback.
            Glide.with(context!!)
                .asBitmap()
                .load(url)
                .override(maxWidth, maxHeight)
                .into(BitmapCallbackTarget(call))
        }
    }
}
