/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms), which no registry serves here: see README. */
package com.google.android.gms.internal.ads;

import android.os.IInterface;

/** A listener interface over a binder. */
public interface dig extends IInterface {
}
