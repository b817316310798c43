/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms), which no registry serves here: see README. */
package com.google.android.gms.common.internal.a;

import android.os.Parcelable;

/** The base of the objects that c writes into a Parcel. */
public abstract class a implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
