/* Stand-in for the Audience Network SDK (com.facebook.ads), which does not run under Robolectric: see README. */
package com.facebook.ads;

/** An ad of the network, handed to the listeners' callbacks. */
public interface Ad {
}
