/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms), which no registry serves here: see README. */
package com.google.android.gms.ads;

/** An ad request; the stand-in's requests carry nothing. */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
