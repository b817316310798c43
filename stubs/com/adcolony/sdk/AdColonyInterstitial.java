/* Stand-in for the AdColony SDK (com.adcolony.sdk), which no registry serves: see README. */
package com.adcolony.sdk;

/** A filled ad. */
public class AdColonyInterstitial {
    private final String zoneId;
    private final AdColonyInterstitialListener listener;
    private boolean shown;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public String getZoneID() {
        return zoneId;
    }

    /** Whether the ad expired: the stand-in's ads do not. */
    public boolean isExpired() {
        // Always false here; AdColony's filled ads expire after a while.
        return false;
    }

    /** Shows the ad, once: an ad already shown is not shown again and hears nothing. */
    public boolean show() {
        if (shown) {
            return false;
        }
        shown = true;
        AdColony.show(this, listener);
        return true;
    }
}
