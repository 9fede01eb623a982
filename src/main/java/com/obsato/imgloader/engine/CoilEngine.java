package com.obsato.imgloader.engine;

import android.content.Context;
import android.os.Build;

import com.obsato.imgloader.ImageLoadHelper;

import coil.decode.D_2;
import coil.decode.F_2;
import coil.decode.r_2;
import coil.decode.v_2;
import coil.g_2;
import coil.j_2;
import coil.util.q_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.LazyKt;

import shared.Builtins;

public final class CoilEngine {

    public CoilEngine() {
        Context context = ImageLoadHelper.appContext;
        // Fails fast with no application context, before any builder or component is created.
        if (context == null) {
            throw new IllegalStateException(
                    "ImageLoader must be initialized with a context");
        } else {
            g_2 imageLoaderBuilder = new g_2(context);
            ArrayList interceptors = new ArrayList();
            ArrayList mappers = new ArrayList();
            ArrayList keyers = new ArrayList();
            ArrayList fetchers = new ArrayList();
            ArrayList decoders = new ArrayList();

            // API 28 and above get a different first decoder than older devices. The two decoders
            // added after it are the same on every version.
            if (Build.VERSION.SDK_INT >= 28) {
                decoders.add(new v_2());
            } else {
                decoders.add(new r_2());
            }

            decoders.add(new D_2());
            decoders.add(new F_2());

            // Each list is made immutable before the registry is built. The interceptor, mapper,
            // keyer and fetcher lists stay empty.
            List interceptorList = Builtins.toImmutable(interceptors);
            List mapperList = Builtins.toImmutable(mappers);
            List keyerList = Builtins.toImmutable(keyers);
            List fetcherList = Builtins.toImmutable(fetchers);
            List decoderList = Builtins.toImmutable(decoders);
            coil.b_2 componentRegistry =
                    new coil.b_2(interceptorList, mapperList, keyerList, fetcherList, decoderList);

            imageLoaderBuilder.d = (componentRegistry);
            imageLoaderBuilder.f = (ImageLoadHelper.initialized ? new q_2() : null);
            imageLoaderBuilder.c = (LazyKt.lazy(CoilEngine$imageBuilder$2.INSTANCE));
            j_2 imageLoader = imageLoaderBuilder.a();
            // Replaces the shared loader under a lock on coil.a_2.class. Every new CoilEngine
            // overwrites the previous one.
            synchronized (coil.a_2.class) {
                coil.a_2.b = imageLoader;
            }
        }
    }
}
