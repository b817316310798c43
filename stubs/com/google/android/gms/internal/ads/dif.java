/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms), which no registry serves here: see README. */
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class dif {
    private dif() {
    }

    /** The listener interface over the given binder. */
    public static dig a(IBinder binder) {
        return () -> binder;
    }
}
