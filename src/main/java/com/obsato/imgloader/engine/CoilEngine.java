package com.obsato.imgloader.engine;

import android.content.Context;

import com.obsato.imgloader.ImageLoadHelper;

import coil.Coil;
import coil.ComponentRegistry;
import coil.ImageLoader;
import coil.util.DebugLogger;

public final class CoilEngine {

    public CoilEngine() {
        Context context = ImageLoadHelper.appContext;
        // Fails fast with no application context, before any builder or component is created.
        if (context == null) {
            throw new IllegalStateException(
                    "ImageLoader must be initialized with a context");
        } else {
            ImageLoader.Builder imageLoaderBuilder = new ImageLoader.Builder(context);

            // The interceptor, mapper, keyer, fetcher and decoder lists stay Coil's own. The
            // animated (GIF: ImageDecoderDecoder on API 28+, GifDecoder below), SVG and video-frame
            // decoders come from coil-gif, coil-svg and coil-video, which this build does not have.
            ComponentRegistry componentRegistry = new ComponentRegistry.Builder().build();

            imageLoaderBuilder.components(componentRegistry);
            imageLoaderBuilder.logger(ImageLoadHelper.initialized ? new DebugLogger() : null);
            imageLoaderBuilder.diskCache(ImageCacheDirFactory.INSTANCE);
            ImageLoader imageLoader = imageLoaderBuilder.build();
            // Replaces the shared loader. Every new CoilEngine overwrites the previous one.
            Coil.setImageLoader(imageLoader);
        }
    }
}
