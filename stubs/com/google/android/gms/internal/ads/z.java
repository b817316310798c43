/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms), which no registry serves here: see README. */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** The delegate that a native ad view holder passes its ad's wrapped object to. */
public interface z {
    void a(com.google.android.gms.a.a wrappedAd) throws RemoteException;
}
