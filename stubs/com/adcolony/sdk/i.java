/* Stand-in for the AdColony SDK (com.adcolony.sdk), which no registry serves: see README. */
package com.adcolony.sdk;

/** The ad listener under its short name. */
public abstract class i {
    /** The request was filled. */
    public abstract void a(h ad);

    /** The ad opened. */
    public void b(h ad) {
    }

    /** The ad closed. */
    public abstract void c(h ad);

    /** The request was not filled. */
    public abstract void a(n zone);
}
