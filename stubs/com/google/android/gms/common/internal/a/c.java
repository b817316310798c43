/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms), which no registry serves here: see README. */
package com.google.android.gms.common.internal.a;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Writes an object into a Parcel as fields, each under a header int: the field's id in the low 16
 * bits and, in the high 16 bits, the field's length, or 0xFFFF when an int with the length
 * follows. An object is such a field, holding its own.
 */
public final class c {
    private static final int LONG_LENGTH = 0xFFFF0000;

    private c() {
    }

    /** Opens the object's header and returns where the object's fields start. */
    public static int a(Parcel parcel, int id) {
        parcel.writeInt(LONG_LENGTH | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Closes the header opened at start with the length written since. */
    public static void b(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void a(Parcel parcel, int id, boolean value) {
        parcel.writeInt(4 << 16 | id);
        parcel.writeInt(value ? 1 : 0);
    }

    /** Writes a binder; a null one is left out. */
    public static void a(Parcel parcel, int id, IBinder binder) {
        if (binder != null) {
            int start = a(parcel, id);
            parcel.writeStrongBinder(binder);
            b(parcel, start);
        }
    }
}
