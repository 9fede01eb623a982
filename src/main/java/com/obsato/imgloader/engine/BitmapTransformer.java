/*
 * Coil Transformation that, for width and then height, checks whether the requested Size gives a
 * pixel count or otherwise reads the bitmap's own dimension before it throws. getCacheKey throws
 * as well, by `throw null`, which raises a NullPointerException.
 */
package com.obsato.imgloader.engine;

import android.graphics.Bitmap;

import coil.size.Dimension;
import coil.size.Size;
import coil.transform.Transformation;

import kotlin.coroutines.Continuation;

public final class BitmapTransformer implements Transformation {

    @Override
    public Object transform(
            Bitmap bitmap,
            Size size,
            Continuation<? super Bitmap> continuation
    ) {
        Dimension width = size.getWidth();
        // Coil's Dimension is either Pixels or Undefined, and only Pixels carries a pixel count.
        if (width instanceof Dimension.Pixels) {
            Dimension.Pixels pixels = (Dimension.Pixels) width;
        } else {
            bitmap.getWidth();
        }
        Dimension height = size.getHeight();
        if (height instanceof Dimension.Pixels) {
            Dimension.Pixels pixels = (Dimension.Pixels) height;
        } else {
            bitmap.getHeight();
        }
        // The transformation itself is not implemented and always throws.
        throw null;
    }

    @Override
    public String getCacheKey() {
        throw null;
    }
}
