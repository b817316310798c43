/* Stand-in for the AdColony SDK (com.adcolony.sdk), which no registry serves: see README. */
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The SDK's entry point. A configured zone always has an ad; every answer comes on the main thread. */
public final class AdColony {
    private static final Set<String> zoneIds = new HashSet<>();
    private static AdColonyRewardListener rewardListener;

    private AdColony() {
    }

    /** Configures the app with its zones, in place of any configured before. */
    public static void configure(Activity activity, AdColonyAppOptions options, String appId, String... zones) {
        zoneIds.clear();
        Collections.addAll(zoneIds, zones);
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }

    /** Requests an ad: one of a configured zone fills, any other zone does not. */
    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        post(() -> {
            // Fills any configured zone with no network request, unlike the AdColony SDK, which
            // may leave a zone unfilled.
            if (zoneIds.contains(zoneId)) {
                listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
            } else {
                listener.onRequestNotFilled(new AdColonyZone(zoneId));
            }
        });
    }

    /** Shows an ad: it opens, rewards the reward listener if one is set, and closes. */
    static void show(AdColonyInterstitial ad, AdColonyInterstitialListener listener) {
        post(() -> {
            listener.onOpened(ad);
            if (rewardListener != null) {
                // A fixed reward here; the AdColony SDK's comes from the zone.
                rewardListener.onReward(new AdColonyReward(10, "coins"));
            }
            listener.onClosed(ad);
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
