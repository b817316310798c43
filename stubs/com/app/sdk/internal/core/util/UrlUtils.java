/*
 * Stand-in for the ad SDK's UrlUtils: the SDK's toUrl decodes a URL that it keeps hidden, and no
 * such decoder is written here, so toUrl hands the string on as it is. See README.
 */
package com.app.sdk.internal.core.util;

public final class UrlUtils {
    private UrlUtils() {
    }

    public static String toUrl(String encoded) {
        return encoded;
    }
}
