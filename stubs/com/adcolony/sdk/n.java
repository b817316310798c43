/* Stand-in for the AdColony SDK (com.adcolony.sdk), which no registry serves: see README. */
package com.adcolony.sdk;

/** A zone under its short name; the SDK hands out AdColonyZone, its long name. */
public class n {
    private final String zoneId;

    n(String zoneId) {
        this.zoneId = zoneId;
    }

    /** The zone id. */
    public String a() {
        return zoneId;
    }
}
