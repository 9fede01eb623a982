/*
 * Each method forwards one call to the Android graphics API, often with fixed arguments. Together
 * they create a HardwareRenderer and RenderNodes, set node bounds, clear canvases, set paint
 * blending and submit frame requests. The methods share no state, so each result depends only on
 * its arguments.
 */
package androidx.graphics;

import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.HardwareRenderer;
import android.graphics.Paint;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.media.ImageReader;

/**
 Static wrappers around platform graphics calls.
 */
public abstract class a_2 {
    public static void A(RenderNode node) {
        node.setClipToBounds(false);
    }

    public static void D(RenderNode node) {
        // Sets fixed bounds from (0,0) to (2,2), giving a 2 by 2 node.
        node.setPosition(0, 0, 2, 2);
    }

    public static HardwareRenderer.FrameRenderRequest d(HardwareRenderer.FrameRenderRequest request) {
        // Returns the request so calls can be chained; passing false means drawing does not wait
        // for the frame to be presented.
        return request.setWaitForPresent(false);
    }

    public static HardwareRenderer g() {
        return new HardwareRenderer();
    }

    public static RenderNode h() {
        return new RenderNode("rootNode");
    }

    /**
     * Parameters arrive as usage then maxImages, but ImageReader.newInstance takes maxImages
     * before usage, so the two are swapped in the call.
     */
    public static ImageReader i(int width, int height, int format, long usage, int maxImages) {
        return ImageReader.newInstance(width, height, format, maxImages, usage);
    }

    public static void j(Canvas canvas) {
        // BlendMode.CLEAR zeroes every pixel whatever the color argument, so BLACK has no effect
        // and the canvas ends fully transparent.
        canvas.drawColor(Color.BLACK, BlendMode.CLEAR);
    }

    public static void k(HardwareRenderer.FrameRenderRequest request) {
        request.syncAndDraw();
    }

    public static void l(HardwareRenderer renderer) {
        renderer.setOpaque(true);
    }

    public static void p(Paint paint) {
        // SRC replaces destination pixels, alpha included, instead of blending over them.
        paint.setBlendMode(BlendMode.SRC);
    }

    public static void q(RecordingCanvas canvas) {
        canvas.drawColor(Color.BLACK, BlendMode.CLEAR);
    }

    public static void s(RecordingCanvas canvas, Paint paint) {
        // Fills the rectangle from (0,0) to (1,2), which is 1 wide and 2 tall.
        canvas.drawRect(0f, 0f, 1f, 2f, paint);
    }

    public static void v(RenderNode renderNode, int right, int bottom) {
        renderNode.setPosition(0, 0, right, bottom);
    }

    public static RenderNode y() {
        return new RenderNode("node");
    }

    public static void z(RecordingCanvas canvas) {
        canvas.save();
    }
}
