/*
 * Holds an object through a WeakReference, so the holder alone does not keep it from being
 * garbage-collected. setReference swaps in a new referent, and each check reads the current
 * referent once.
 */
package com.app.sdk.internal.core.webview;

import java.lang.ref.WeakReference;

public class WeakHolder<T> {
    public WeakReference<T> reference;

    public WeakHolder(T object) {
        this.reference = new WeakReference<>(object);
    }

    public final void setReference(T object) {
        this.reference = new WeakReference<>(object);
    }

    public final boolean isCleared() {
        return this.reference.get() == null;
    }

    public final boolean equalsReferent(Object object) {
        T referent = this.reference.get();
        return referent != null && object != null && referent.equals(object);
    }
}
