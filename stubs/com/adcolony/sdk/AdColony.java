/* Stand-in for the AdColony SDK (com.adcolony.sdk), which no registry serves: see README. */
package com.adcolony.sdk;

/** The SDK's entry point under its long name. */
public final class AdColony {
    private AdColony() {
    }

    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        com.adcolony.sdk.a.a(zoneId, listener);
    }
}
