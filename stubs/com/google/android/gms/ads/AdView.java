/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms), which no registry serves here: see README. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A banner that layouts inflate. loadAd loads and has nothing to show: the listener hears, on the
 * main thread, that no ad filled it. A paused banner holds that answer until it resumes. destroy
 * drops it, and a destroyed banner loads nothing more.
 */
public class AdView extends FrameLayout {
    private static final int ERROR_CODE_NO_FILL = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loading;
    private boolean paused;
    private boolean destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        loading = !destroyed;
        answerLater();
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        answerLater();
    }

    public void destroy() {
        destroyed = true;
        loading = false;
    }

    private void answerLater() {
        mainHandler.post(() -> {
            if (loading && !paused) {
                loading = false;
                if (listener != null) {
                    // Always no fill here; the Google Mobile Ads SDK's loadAd can fill and then
                    // calls onAdLoaded.
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
