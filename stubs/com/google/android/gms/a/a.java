/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms), which no registry serves here: see README. */
package com.google.android.gms.a;

/** An ad object, wrapped to cross to the SDK's side. */
public interface a {
}
