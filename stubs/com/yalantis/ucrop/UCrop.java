// Stand-in for uCrop's UCrop builder (PictureSelector's uCrop fork io.github.lucksiege:ucrop,
// not served; the served com.yalantis:ucrop 2.2.0 is a support-library build). There is no crop
// screen: start() "crops" by copying each source image unchanged to its output and hands the
// fragment the result intent PictureSelector reads (request code given, RESULT_OK, output Uri for
// one image, a JSON list for several), or an error result (96) when a copy fails.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Nothing is shown or edited here: with at most one entry in dataSource the source is copied to
 * destination, otherwise each listed path is copied to its own file in the output folder, and each
 * copy's width and height come from a bounds-only decode. The library's start(context, fragment,
 * requestCode) instead opens the crop screen through the fragment's startActivityForResult, and
 * the result comes back when that screen closes.
 */
public class UCrop {

    private static final String EXTRA_PREFIX = "com.yalantis.ucrop";
    private static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    private static final String EXTRA_OUTPUT_IMAGE_WIDTH = EXTRA_PREFIX + ".ImageWidth";
    private static final String EXTRA_OUTPUT_IMAGE_HEIGHT = EXTRA_PREFIX + ".ImageHeight";
    private static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = EXTRA_PREFIX + ".CropAspectRatio";
    private static final String EXTRA_ERROR = EXTRA_PREFIX + ".Error";
    private static final int RESULT_ERROR = 96;

    private final Uri source;
    private final Uri destination;
    private final ArrayList<String> dataSource;
    private Options options = new Options();
    private UCropImageEngine imageEngine;

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        this.source = source;
        this.destination = destination;
        this.dataSource = dataSource != null ? dataSource : new ArrayList<>();
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    /**
     * The engine is only kept and never called here, whereas the library's crop screen loads its
     * images through it.
     */
    public void setImageEngine(UCropImageEngine engine) {
        this.imageEngine = engine;
    }

    @SuppressWarnings("deprecation")
    public void start(Context context, Fragment fragment, int requestCode) {
        Intent result = new Intent();
        int resultCode = Activity.RESULT_OK;
        try {
            ContentResolver resolver = context.getContentResolver();
            if (dataSource.size() <= 1) {
                copy(resolver, source, destination);
                int[] size = imageSize(resolver, destination);
                result.putExtra(EXTRA_OUTPUT_URI, destination);
                result.putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, size[0]);
                result.putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, size[1]);
                result.putExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, size[1] > 0 ? (float) size[0] / size[1] : 0f);
            } else {
                String dirPath = options.getBundle().getString(Options.EXTRA_CROP_OUTPUT_DIR);
                File dir = dirPath != null ? new File(dirPath) : context.getCacheDir();
                dir.mkdirs();
                JSONArray outputs = new JSONArray();
                long stamp = System.currentTimeMillis();
                for (int i = 0; i < dataSource.size(); i++) {
                    String path = dataSource.get(i);
                    Uri in = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
                    File out = new File(dir, "CROP_" + stamp + "_" + i + ".jpg");
                    Uri outUri = Uri.fromFile(out);
                    copy(resolver, in, outUri);
                    int[] size = imageSize(resolver, outUri);
                    outputs.put(new JSONObject()
                            .put("outPutPath", out.getAbsolutePath())
                            .put("imageWidth", size[0])
                            .put("imageHeight", size[1])
                            .put("offsetX", 0)
                            .put("offsetY", 0)
                            .put("aspectRatio", size[1] > 0 ? (double) size[0] / size[1] : 0d));
                }
                result.putExtra(EXTRA_OUTPUT_URI, outputs.toString());
            }
        } catch (Exception e) {
            resultCode = RESULT_ERROR;
            result = new Intent().putExtra(EXTRA_ERROR, e);
        }
        final Intent data = result;
        final int code = resultCode;
        // Delivered after start() returns, as a finished crop screen would.
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, code, data));
    }

    private static void copy(ContentResolver resolver, Uri from, Uri to) throws IOException {
        try (InputStream in = resolver.openInputStream(from);
             OutputStream out = resolver.openOutputStream(to)) {
            if (in == null || out == null) {
                throw new IOException("cannot open " + (in == null ? from : to));
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    private static int[] imageSize(ContentResolver resolver, Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        return new int[]{Math.max(bounds.outWidth, 0), Math.max(bounds.outHeight, 0)};
    }

    /** Crop screen settings; only the output folder is used here, the rest is kept as given. */
    public static class Options {

        static final String EXTRA_CROP_OUTPUT_DIR = EXTRA_PREFIX + ".CropOutputDir";

        private final Bundle bundle = new Bundle();

        Bundle getBundle() {
            return bundle;
        }

        public void setHideBottomControls(boolean hide) {
            bundle.putBoolean(EXTRA_PREFIX + ".HideBottomControls", hide);
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            bundle.putBoolean(EXTRA_PREFIX + ".FreeStyleCrop", enabled);
        }

        public void setShowCropFrame(boolean show) {
            bundle.putBoolean(EXTRA_PREFIX + ".ShowCropFrame", show);
        }

        public void setShowCropGrid(boolean show) {
            bundle.putBoolean(EXTRA_PREFIX + ".ShowCropGrid", show);
        }

        public void setCircleDimmedLayer(boolean circle) {
            bundle.putBoolean(EXTRA_PREFIX + ".CircleDimmedLayer", circle);
        }

        public void withAspectRatio(float x, float y) {
            bundle.putFloat(EXTRA_PREFIX + ".AspectRatioX", x);
            bundle.putFloat(EXTRA_PREFIX + ".AspectRatioY", y);
        }

        public void setCropOutputPathDir(String dir) {
            bundle.putString(EXTRA_CROP_OUTPUT_DIR, dir);
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
            bundle.putBoolean(EXTRA_PREFIX + ".CropDragSmoothToCenter", smooth);
        }

        public void setSkipCropMimeType(String... mimeTypes) {
            bundle.putStringArray(EXTRA_PREFIX + ".SkipCropMimeType", mimeTypes);
        }

        public void isForbidCropGifWebp(boolean forbid) {
            bundle.putBoolean(EXTRA_PREFIX + ".ForbidCropGifWebp", forbid);
        }

        public void isForbidSkipMultipleCrop(boolean forbid) {
            bundle.putBoolean(EXTRA_PREFIX + ".ForbidSkipCrop", forbid);
        }

        public void setMaxScaleMultiplier(float multiplier) {
            bundle.putFloat(EXTRA_PREFIX + ".MaxScaleMultiplier", multiplier);
        }

        public void isDarkStatusBarBlack(boolean dark) {
            bundle.putBoolean(EXTRA_PREFIX + ".isDarkStatusBarBlack", dark);
        }

        public void setStatusBarColor(int color) {
            bundle.putInt(EXTRA_PREFIX + ".StatusBarColor", color);
        }

        public void setToolbarColor(int color) {
            bundle.putInt(EXTRA_PREFIX + ".ToolbarColor", color);
        }

        public void setToolbarWidgetColor(int color) {
            bundle.putInt(EXTRA_PREFIX + ".UcropToolbarWidgetColor", color);
        }
    }
}
