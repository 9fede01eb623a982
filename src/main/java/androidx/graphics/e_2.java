/*
 * Adapts a java.util.function.Consumer of HardwareBufferRenderer render results into a call to
 * CanvasBufferedRendererV34.a, passing along the androidx Consumer and buffer provider captured at
 * construction.
 */
package androidx.graphics;

import android.graphics.HardwareBufferRenderer;

import java.util.function.Consumer;

public final class e_2 implements Consumer {
    public final androidx.core.util.Consumer a;
    public final CanvasBufferedRendererV34.HardwareBufferProvider b;

    public e_2(androidx.core.util.Consumer consumer, CanvasBufferedRendererV34.HardwareBufferProvider bufferProvider) {
        this.a = consumer;
        this.b = bufferProvider;
    }

    @Override
    public final void accept(Object renderResult) {
        CanvasBufferedRendererV34.a(this.a, this.b, (HardwareBufferRenderer.RenderResult) renderResult);
    }
}
