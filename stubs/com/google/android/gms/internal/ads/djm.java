/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms), which no registry serves here: see README. */
package com.google.android.gms.internal.ads;

import android.content.Context;

/** The SDK's one instance. */
public final class djm {
    private static final djm instance = new djm();

    private djm() {
    }

    public static djm a() {
        return instance;
    }

    /** Starts the SDK for the app: the stand-in has no service to start. */
    public void a(Context context, String applicationId) {
    }
}
