/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms), which no registry serves here: see README. */
package com.google.android.gms.ads.b;

/** A native ad of one format. */
public abstract class c {
    /** The ad's wrapped object. */
    public abstract Object a();
}
