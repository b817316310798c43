/*
 * Draws a moving band of light over this layout's children while a repeating ValueAnimator runs,
 * crossing the full width once per sweep. startShimmer creates the animator, and its update
 * listener stores progress and invalidates. dispatchDraw paints the band from progress after the
 * children are drawn. stopShimmer drops the animator, after which dispatchDraw draws only the
 * children.
 */
package com.app.amgames.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that, while shimmering, sweeps a light band across what it holds, from left to
 * right, over and over until stopShimmer.
 */
public class ShimmerLayout extends FrameLayout {

    /**
     * Length of one left-to-right sweep; with INFINITE repeats the animator goes back to 0 after
     * each sweep.
     */
    private static final long SWEEP_MILLIS = 1200;

    private final Paint bandPaint = new Paint();
    private ValueAnimator animator;
    /**
     * Fraction of the current sweep, 0 to 1, written by the update listener and read in
     * dispatchDraw.
     */
    private float progress;

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startShimmer() {
        // A second start while one is running keeps the existing animator instead of stacking
        // another.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(SWEEP_MILLIS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopShimmer() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            // One more draw, which now skips the band, erases the band left by the last frame.
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the band is painted over them.
        super.dispatchDraw(canvas);
        if (animator == null || getWidth() == 0) {
            return;
        }
        // The band is a third of the width and travels from fully left to fully right of the view.
        float bandWidth = getWidth() / 3f;
        // With width 300 the band is 100 wide: progress 0 puts it at -100 to 0, just off the left
        // edge; 0.5 at 100 to 200; 1 at 300 to 400, just off the right.
        float left = -bandWidth + progress * (getWidth() + bandWidth);
        bandPaint.setShader(new LinearGradient(left, 0, left + bandWidth, 0,
                new int[] {0x00FFFFFF, 0x66FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, 0, left + bandWidth, getHeight(), bandPaint);
    }
}
