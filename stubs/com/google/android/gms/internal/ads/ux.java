/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms), which no registry serves here: see README. */
package com.google.android.gms.internal.ads;

import android.util.Log;

/** The SDK's log. */
public final class ux {
    private static final String TAG = "Ads";

    private ux() {
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void c(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
