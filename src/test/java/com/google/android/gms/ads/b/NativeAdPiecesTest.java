/*
 * Tests the classes f and j of this package under Robolectric. Each f case gives it a container
 * view and a delegate lambda that records what it is handed or throws, then passes it an ad of
 * format c or k answering the shared wrapped object; j instances are round-tripped through a
 * Parcel by readBack.
 */
package com.google.android.gms.ads.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdPiecesTest {
    /**
     * Only this anonymous object's identity matters, for the assertSame checks.
     */
    private final com.google.android.gms.a.a wrapped = new com.google.android.gms.a.a() { };

    private static boolean logged(String message) {
        // True when any captured log entry, under any tag, has exactly this message.
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void theHolderRegistersOnceForItsViewAndPassesTheAdsObjectToTheDelegate() {
        View container = new View(RuntimeEnvironment.getApplication());
        List<Object> passed = new ArrayList<>();
        f holder = new f(container, passed::add);
        holder.a(new c() {
            @Override
            public Object a() {
                return wrapped;
            }
        });
        f second = new f(container, passed::add);
        second.a(new k() {
            @Override
            public Object k() {
                return wrapped;
            }
        });

        // The container's entry in f.a is still the first object, though a second one was built on
        // the same view.
        assertSame(holder, f.a.get(container));
        assertEquals(2, passed.size());
        assertSame(wrapped, passed.get(1));
    }

    @Test
    public void withoutItsViewTheHolderLogsAndReturnsAndADelegateFailureIsLogged() {
        List<Object> passed = new ArrayList<>();
        new f(null, passed::add).a(new c() {
            @Override
            public Object a() {
                return wrapped;
            }
        });
        assertTrue(passed.isEmpty());
        assertTrue(logged("NativeAdViewHolder.setNativeAd containerView doesn't exist, returning"));

        new f(new View(RuntimeEnvironment.getApplication()), ad -> {
            throw new RemoteException();
        }).a(new c() {
            @Override
            public Object a() {
                return wrapped;
            }
        });
        // The thrown RemoteException must not escape a; only its log message is checked.
        assertTrue(logged("Unable to call setNativeAd on delegate"));
    }

    private static j readBack(j written) {
        Parcel parcel = Parcel.obtain();
        written.writeToParcel(parcel, 0);
        // Rewinds to 0: writing leaves the position at the end, and createFromParcel reads from
        // the current position.
        parcel.setDataPosition(0);
        j read = j.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void jReadsBackAsWritten() {
        IBinder listener = new Binder();
        IBinder extra = new Binder();
        j read = readBack(new j(true, listener, extra));
        assertTrue(read.a);
        assertSame(listener, read.b.asBinder());
        assertSame(extra, read.c);

        read = readBack(new j(false, null, extra));
        assertFalse(read.a);
        // A null listener binder reads back as a null b, while the other two fields still
        // round-trip.
        assertNull(read.b);
        assertSame(extra, read.c);
    }
}
