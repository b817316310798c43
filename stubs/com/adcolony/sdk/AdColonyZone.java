/* Stand-in for the AdColony SDK (com.adcolony.sdk), which no registry serves: see README. */
package com.adcolony.sdk;

/** A zone under its long name. */
public class AdColonyZone extends n {
    AdColonyZone(String zoneId) {
        super(zoneId);
    }

    public String getZoneID() {
        return a();
    }
}
