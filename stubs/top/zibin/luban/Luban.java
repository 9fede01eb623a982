// Stand-in for Luban (top.zibin:Luban, PictureSelector's fork; not served by Maven Central):
// Luban.with(ctx).load(uris).setCompressListener(l).launch() decodes each image, scaled down by a
// power of two until its longer side is at most 1280 px, and re-encodes it as JPEG (quality 60)
// into a cache file. The work runs on a background thread; the listener is called on the main
// thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, this stub has no minimum-size threshold, so every image is re-encoded. It
 * also shrinks images only by power-of-two sampling and does not apply EXIF rotation, which
 * Luban's own engine applies to JPEGs.
 */
public final class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private final List<Uri> sources = new ArrayList<>();
    private OnNewCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(List<Uri> uris) {
        sources.addAll(uris);
        return this;
    }

    public Luban setCompressListener(OnNewCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        final List<Uri> todo = new ArrayList<>(sources);
        final OnNewCompressListener l = listener;
        new Thread(() -> {
            for (int i = 0; i < todo.size(); i++) {
                final Uri source = todo.get(i);
                final String name = source.toString();
                if (l != null) {
                    main.post(l::onStart);
                }
                try {
                    final File out = compress(source, i);
                    if (l != null) {
                        main.post(() -> l.onSuccess(name, out));
                    }
                } catch (final Exception e) {
                    if (l != null) {
                        main.post(() -> l.onError(name, e));
                    }
                }
            }
        }, "Luban").start();
    }

    private File compress(Uri source, int index) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, decode);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode: " + source);
        }
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) {
                throw new IOException("cannot encode: " + source);
            }
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
