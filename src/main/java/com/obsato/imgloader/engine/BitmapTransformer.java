package com.obsato.imgloader.engine;

import android.graphics.Bitmap;

import dimension.Pixels;
import dimension.Size;
import transform.Transformation;

/**
 * Both transform and cacheKey end by throwing, so any request using this transformation fails.
 */
public final class BitmapTransformer implements Transformation {

    @Override
    public Object transform(
            Bitmap bitmap,
            Size size
    ) {
        kotlin.reflect.full.a_2 width = size.width;
        if (width instanceof Pixels) {
            Pixels pixels = (Pixels) width;
        } else {
            bitmap.getWidth();
        }
        kotlin.reflect.full.a_2 height = size.height;
        if (height instanceof Pixels) {
            Pixels pixels = (Pixels) height;
        } else {
            bitmap.getHeight();
        }
        // The transformation itself is not implemented and always throws.
        throw null;
    }

    /**
     * This throws NullPointerException, so no cache key can be made from it.
     */
    @Override
    public String cacheKey() {
        throw null;
    }
}
