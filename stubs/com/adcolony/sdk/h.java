/* Stand-in for the AdColony SDK (com.adcolony.sdk), which no registry serves: see README. */
package com.adcolony.sdk;

/** A filled ad under its short name; the SDK hands out AdColonyInterstitial, its long name. */
public class h {
    /** The ad's zone id. */
    public final String j;
    private final i listener;
    private boolean shown;

    h(String zoneId, i listener) {
        this.j = zoneId;
        this.listener = listener;
    }

    /** Whether the ad expired: the stand-in's ads do not. */
    public boolean b() {
        return false;
    }

    /** Shows the ad, once: an ad already shown is not shown again and hears nothing. */
    public boolean a() {
        if (shown) {
            return false;
        }
        shown = true;
        com.adcolony.sdk.a.show(this, listener);
        return true;
    }
}
