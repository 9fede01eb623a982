// Stand-in for the Blurry library (jp.wasabeef:blurry), which is not served here: the chain
// Blurry.with(ctx).radius(r).sampling(s).async().onto(viewGroup) keeps its form. Instead of a
// blurred snapshot it lays a plain translucent layer into the target, behind its content.
package jp.wasabeef.blurry;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public final class Blurry {

    private Blurry() {
    }

    public static Composer with(Context context) {
        return new Composer(context);
    }

    public static final class Composer {

        private final Context context;
        private int radius = 25;
        private int sampling = 1;
        private boolean async;

        Composer(Context context) {
            this.context = context;
        }

        public Composer radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Composer sampling(int sampling) {
            this.sampling = sampling;
            return this;
        }

        public Composer async() {
            this.async = true;
            return this;
        }

        public void onto(final ViewGroup target) {
            final View blurredView = new View(context);
            blurredView.setBackgroundColor(Color.argb(230, 255, 255, 255));
            blurredView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (async) {
                target.post(() -> target.addView(blurredView, 0));
            } else {
                target.addView(blurredView, 0);
            }
        }
    }
}
