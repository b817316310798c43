/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms), which no registry serves here: see README. */
package com.google.android.gms.ads.b;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/** Reads back, field by field, what j.writeToParcel wrote, and makes the j. */
public final class m implements Parcelable.Creator<j> {
    private static final int LONG_LENGTH = 0xFFFF0000;

    @Override
    public j createFromParcel(Parcel parcel) {
        // Takes the header's id unchecked; SafeParcelReader throws on an unexpected one.
        int end = length(parcel, parcel.readInt());
        end += parcel.dataPosition();
        boolean flag = false;
        IBinder listenerBinder = null;
        IBinder extraBinder = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int next = length(parcel, header);
            next += parcel.dataPosition();
            switch (header & 0xFFFF) {
                case 1:
                    flag = parcel.readInt() != 0;
                    break;
                case 2:
                    listenerBinder = parcel.readStrongBinder();
                    break;
                case 3:
                    extraBinder = parcel.readStrongBinder();
                    break;
                default:
                    break;
            }
            parcel.setDataPosition(next);
        }
        // No check that reading stopped at end, which SafeParcelReader enforces.
        return new j(flag, listenerBinder, extraBinder);
    }

    @Override
    public j[] newArray(int size) {
        return new j[size];
    }

    /** The field's length from its header, reading the int that follows a long one. */
    private static int length(Parcel parcel, int header) {
        return (header & LONG_LENGTH) == LONG_LENGTH ? parcel.readInt() : header >>> 16;
    }
}
