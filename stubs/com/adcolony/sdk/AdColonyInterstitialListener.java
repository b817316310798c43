/* Stand-in for the AdColony SDK (com.adcolony.sdk), which no registry serves: see README. */
package com.adcolony.sdk;

/** The ad listener under its long names. */
public abstract class AdColonyInterstitialListener extends i {
    public abstract void onRequestFilled(AdColonyInterstitial ad);

    public abstract void onRequestNotFilled(AdColonyZone zone);

    public abstract void onClosed(AdColonyInterstitial ad);

    @Override
    public final void a(h ad) {
        onRequestFilled((AdColonyInterstitial) ad);
    }

    @Override
    public final void c(h ad) {
        onClosed((AdColonyInterstitial) ad);
    }

    @Override
    public final void a(n zone) {
        onRequestNotFilled((AdColonyZone) zone);
    }
}
