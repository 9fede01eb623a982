/*
 * Captures a view snapshot: the constructor renders the given ConstraintLayout's drawing cache
 * into a bitmap and keeps it with the bounds and image options. The context is held weakly, so a
 * pending task does not keep it alive. All tasks share one static cached thread pool.
 */
package app.snapshot;

import disk.ImageOptions;

import android.graphics.Bitmap;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SnapshotTask {
  public final ViewBounds bounds;
  public final ImageOptions options;
  public final WeakReference contextRef;
  public final Bitmap snapshot;
  public static final ExecutorService executor = Executors.newCachedThreadPool();

  public SnapshotTask(ConstraintLayout container, ViewBounds bounds, ImageOptions options) {
    this.bounds = bounds;
    this.options = options;
    this.contextRef = new WeakReference(container.getContext());
    container.setDrawingCacheEnabled(true);
    // Destroying the old cache first makes getDrawingCache render the current content rather than
    // an earlier frame.
    container.destroyDrawingCache();
    container.setDrawingCacheQuality(524288);
    this.snapshot = container.getDrawingCache();
  }

}
