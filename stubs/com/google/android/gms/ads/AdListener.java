/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms), which no registry serves here: see README. */
package com.google.android.gms.ads;

/** Hears a banner's events. */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
