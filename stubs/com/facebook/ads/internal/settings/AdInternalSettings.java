/* Stand-in for the Audience Network SDK (com.facebook.ads), which does not run under Robolectric: see README. */
package com.facebook.ads.internal.settings;

public final class AdInternalSettings {
    private AdInternalSettings() {
    }

    /** The stand-in serves only its placeholder creatives, in test mode or not. */
    public static void setTestMode(boolean testMode) {
    }
}
