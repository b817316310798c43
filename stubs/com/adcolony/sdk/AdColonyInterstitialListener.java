/* Stand-in for the AdColony SDK (com.adcolony.sdk), which no registry serves: see README. */
package com.adcolony.sdk;

/** Hears an ad request and the ad it fills. */
public abstract class AdColonyInterstitialListener {
    public abstract void onRequestFilled(AdColonyInterstitial ad);

    public abstract void onRequestNotFilled(AdColonyZone zone);

    public void onOpened(AdColonyInterstitial ad) {
    }

    public abstract void onClosed(AdColonyInterstitial ad);
}
