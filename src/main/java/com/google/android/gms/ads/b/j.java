/*
 * A Parcelable carrying a boolean, an optional dig built from a binder, and a second raw binder.
 */
package com.google.android.gms.ads.b;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.dif;
import com.google.android.gms.internal.ads.dig;

public final class j extends com.google.android.gms.common.internal.a.a {
    public static final Parcelable.Creator<j> CREATOR = new m();
    public final boolean a;
    public final dig b;
    public final IBinder c;

    j(boolean flag, IBinder listenerBinder, IBinder extraBinder) {
        this.a = flag;
        // A null binder stays null and is never passed to dif.a.
        this.b = listenerBinder == null ? null : dif.a(listenerBinder);
        this.c = extraBinder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned by this opening call is handed to c.b at the end, bracketing fields 1
        // to 3. Field 2 writes b's binder, or null when b is null.
        int headerStart = com.google.android.gms.common.internal.a.c.a(parcel, 20293);
        com.google.android.gms.common.internal.a.c.a(parcel, 1, this.a);
        com.google.android.gms.common.internal.a.c.a(parcel, 2, this.b == null ? null : this.b.asBinder());
        com.google.android.gms.common.internal.a.c.a(parcel, 3, this.c);
        com.google.android.gms.common.internal.a.c.b(parcel, headerStart);
    }
}
