/* Stand-in for the AdColony SDK (com.adcolony.sdk), which no registry serves: see README. */
package com.adcolony.sdk;

/** A filled ad under its long name. */
public class AdColonyInterstitial extends h {
    AdColonyInterstitial(String zoneId, i listener) {
        super(zoneId, listener);
    }

    public boolean isExpired() {
        return b();
    }

    public boolean show() {
        return a();
    }
}
