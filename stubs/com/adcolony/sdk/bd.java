/* Stand-in for the AdColony SDK (com.adcolony.sdk), which no registry serves: see README. */
package com.adcolony.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/** JSON helpers. */
public final class bd {
    private bd() {
    }

    public static boolean a(JSONObject json, String key, boolean value) {
        return put(json, key, value);
    }

    public static boolean a(JSONObject json, String key, String value) {
        return put(json, key, value);
    }

    /** Puts an option into the JSON; false when the JSON refuses it. */
    private static boolean put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
