/* Stand-in for the Audience Network SDK (com.facebook.ads), which does not run under Robolectric: see README. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A native banner with a placeholder creative. loadAd tells the listener, on the main thread, that
 * the ad loaded and then that its media downloaded. The touch listener reaches the views
 * registered for interaction until unregisterView detaches them. A destroyed ad tells its listener
 * nothing more.
 */
public class NativeBannerAd extends NativeAdBase {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<View> registeredViews = new ArrayList<>();
    private NativeAdListener listener;
    private View.OnTouchListener touchListener;

    /**
     * Ignores both arguments; Audience Network uses the placement id to request its ad.
     */
    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MediaCacheFlag mediaCacheFlag) {
        // Always loads; Audience Network's request can end in onError.
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onAdLoaded(this);
                listener.onMediaDownloaded(this);
            }
        });
    }

    /**
     * Fixed text; Audience Network's getters return the loaded ad's own assets.
     */
    public String getAdvertiserName() {
        return "Sample Advertiser";
    }

    public String getAdSocialContext() {
        return "Placeholder ad";
    }

    public String getAdCallToAction() {
        return "Learn More";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public boolean hasCallToAction() {
        return !TextUtils.isEmpty(getAdCallToAction());
    }

    public void registerViewForInteraction(View view, AdIconView iconView, List<View> clickableViews) {
        registeredViews.add(view);
        registeredViews.add(iconView);
        registeredViews.addAll(clickableViews);
        for (View registered : registeredViews) {
            registered.setOnTouchListener((v, event) -> touchListener != null && touchListener.onTouch(v, event));
        }
    }

    public void setOnTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void destroy() {
        listener = null;
    }

    public void unregisterView() {
        for (View registered : registeredViews) {
            registered.setOnTouchListener(null);
        }
        registeredViews.clear();
    }
}
