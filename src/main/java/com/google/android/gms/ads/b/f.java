/*
 * Links a native ad to a container view. It holds the view weakly, records itself in a shared
 * WeakHashMap keyed by that view, and hands the ad, cast to com.google.android.gms.a.a, to its
 * delegate. Both public overloads unwrap their argument and route through the private a.
 */
package com.google.android.gms.ads.b;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.internal.ads.ux;
import com.google.android.gms.internal.ads.z;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class f {
    /**
     * Weak keys let an entry disappear once its view is collected.
     */
    public static WeakHashMap<View, f> a = new WeakHashMap<>();
    private z b;
    private WeakReference<View> c;

    public f(View containerView, z delegate) {
        this.c = new WeakReference<>(containerView);
        this.b = delegate;
    }

    private final void a(com.google.android.gms.a.a wrappedAd) {
        View view = null;
        if (this.c != null) {
            view = this.c.get();
        }
        // If the view is gone, the call passes a message to ux.e and returns without touching the
        // delegate.
        if (view == null) {
            ux.e("NativeAdViewHolder.setNativeAd containerView doesn't exist, returning");
            return;
        }
        // The first holder recorded for a view stays; later holders for the same view are not
        // stored.
        if (!a.containsKey(view)) {
            a.put(view, this);
        }
        if (this.b != null) {
            try {
                this.b.a(wrappedAd);
            } catch (RemoteException e) {
                ux.c("Unable to call setNativeAd on delegate", e);
            }
        }
    }

    public final void a(c nativeAd) {
        a((com.google.android.gms.a.a) nativeAd.a());
    }

    public final void a(k nativeAd) {
        a((com.google.android.gms.a.a) nativeAd.k());
    }
}
