/* Stand-in for the Audience Network SDK (com.facebook.ads), which does not run under Robolectric: see README. */
package com.facebook.ads;

/** The base of the native ad formats. */
public abstract class NativeAdBase implements Ad {
    /** Which media to download before the ad counts as loaded. */
    public enum MediaCacheFlag {
        ALL
    }
}
