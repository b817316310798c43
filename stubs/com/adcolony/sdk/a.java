/* Stand-in for the AdColony SDK (com.adcolony.sdk), which no registry serves: see README. */
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The SDK's entry point under its short name. A configured zone always has an ad; every answer
 * comes on the main thread.
 */
public final class a {
    private static final Set<String> zoneIds = new HashSet<>();
    private static m rewardListener;

    private a() {
    }

    /** Configures the app with its zones, in place of any configured before. */
    public static void a(Activity activity, d options, String appId, String[] zones) {
        zoneIds.clear();
        Collections.addAll(zoneIds, zones);
    }

    public static void a(m listener) {
        rewardListener = listener;
    }

    /** Requests an ad: one of a configured zone fills, any other zone does not. */
    public static void a(String zoneId, i listener) {
        post(() -> {
            if (zoneIds.contains(zoneId)) {
                listener.a(new AdColonyInterstitial(zoneId, listener));
            } else {
                listener.a(new AdColonyZone(zoneId));
            }
        });
    }

    /** Shows an ad: it opens, rewards the reward listener if one is set, and closes. */
    static void show(h ad, i listener) {
        post(() -> {
            listener.b(ad);
            if (rewardListener != null) {
                rewardListener.a(new l(10, "coins"));
            }
            listener.c(ad);
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
