/* Stand-in for the Audience Network SDK (com.facebook.ads), which does not run under Robolectric: see README. */
package com.facebook.ads;

/** A banner's height in dp. */
public final class AdSize {
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(250);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
