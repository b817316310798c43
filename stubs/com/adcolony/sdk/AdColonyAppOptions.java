/* Stand-in for the AdColony SDK (com.adcolony.sdk), which no registry serves: see README. */
package com.adcolony.sdk;

import org.json.JSONObject;

/** The app's options. */
public class AdColonyAppOptions {
    /** The options' JSON. */
    public final JSONObject d = new JSONObject();
}
