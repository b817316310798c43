/* Stand-in for the AdColony SDK (com.adcolony.sdk), which no registry serves: see README. */
package com.adcolony.sdk;

/** The SDK's stored settings. */
public final class ae {
    private ae() {
    }

    /** Whether a stored flag is set: the stand-in stores none. */
    public static boolean d(String key) {
        return false;
    }
}
