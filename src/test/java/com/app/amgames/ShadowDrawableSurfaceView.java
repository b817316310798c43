/*
 * Replaces SurfaceView's holder in tests that install this shadow through @Config, so game views
 * can draw real frames off screen. Each view gets one Holder. lockCanvas hands out a fresh
 * recording Frame over one shared bitmap, and unlockCanvasAndPost stores that frame and then runs
 * onFrame. The game tests use onFrame to stop their loop after a single frame.
 */
package com.app.amgames;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric's SurfaceView holder has no surface. This one's Surface is valid and its canvas
 * draws into a Bitmap, as on a phone; each posted frame keeps the texts drawn and where the
 * bitmaps were drawn, and onFrame runs after it.
 */
@Implements(SurfaceView.class)
public class ShadowDrawableSurfaceView extends ShadowSurfaceView {
    private final Holder holder = new Holder();

    @Implementation
    protected SurfaceHolder getHolder() {
        return holder;
    }

    /**
     * The cast holds only when this shadow is installed; without it the view returns its own
     * holder and the cast throws ClassCastException.
     */
    public static Holder holderOf(SurfaceView view) {
        return (Holder) view.getHolder();
    }

    public static final class Holder extends FakeSurfaceHolder {
        private final Surface surface = new Surface() {
            @Override
            public boolean isValid() {
                return true;
            }
        };
        /**
         * Sized like Robolectric's default 320 x 470 display. Every Frame draws into this one
         * bitmap, so pixels pile up across frames while each Frame's records start empty.
         */
        private final Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        public final List<Frame> frames = new ArrayList<>();
        /**
         * Volatile because a test sets it on its own thread while the game thread may be posting
         * frames.
         */
        public volatile Runnable onFrame;

        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public Canvas lockCanvas() {
            return new Frame(bitmap);
        }

        @Override
        public synchronized void unlockCanvasAndPost(Canvas canvas) {
            frames.add((Frame) canvas);
            if (onFrame != null) {
                onFrame.run();
            }
        }

        public synchronized Frame lastFrame() {
            // Throws IndexOutOfBoundsException if no frame has been posted yet.
            return frames.get(frames.size() - 1);
        }
    }

    public static final class Frame extends Canvas {
        public final List<String> texts = new ArrayList<>();
        public final List<Point> bitmaps = new ArrayList<>();

        Frame(Bitmap bitmap) {
            super(bitmap);
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            // Only this four-argument overload is recorded; the other drawText overloads go
            // straight to Canvas.
            texts.add(text);
            super.drawText(text, x, y, paint);
        }

        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            // Coordinates are cut to whole pixels, which the snake test then divides by its tile
            // size.
            bitmaps.add(new Point((int) left, (int) top));
            super.drawBitmap(bitmap, left, top, paint);
        }
    }
}
