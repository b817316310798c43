/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms), which no registry serves here: see README. */
package com.google.android.gms.ads;

import android.content.Context;

/** The SDK's start-up. */
public final class MobileAds {
    private MobileAds() {
    }

    /** Starts the SDK for the app: the stand-in has no service to start. */
    public static void initialize(Context context, String applicationId) {
    }
}
