/*
 * Adapts a Glide bitmap load to the crop library's callback listener.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.yalantis.ucrop.UCropImageEngine

/**
 * Hands a loaded bitmap to the crop screen's callback.
 */
class BitmapCallbackTarget(
    private val call: UCropImageEngine.OnCallbackListener<Bitmap>
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The loaded bitmap goes straight to the listener; this target keeps no reference to it.
        call.onCall(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // Failure reports null, so the listener must accept a missing bitmap.
        call.onCall(null)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
