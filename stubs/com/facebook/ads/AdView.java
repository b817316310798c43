/* Stand-in for the Audience Network SDK (com.facebook.ads), which does not run under Robolectric: see README. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A banner: loadAd shows a placeholder creative and tells the listener on the main thread; once
 * destroyed, a pending load calls nobody back.
 */
public class AdView extends TextView implements Ad {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable loaded = this::onLoaded;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setMinHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
        setGravity(Gravity.CENTER);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Always succeeds here; Audience Network's request can end in onError.
        mainHandler.post(loaded);
    }

    public void destroy() {
        mainHandler.removeCallbacks(loaded);
        listener = null;
    }

    private void onLoaded() {
        setBackgroundColor(0xFFE3F2FD);
        setTextColor(0xFF0D47A1);
        setText("Sample banner ad");
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }
}
