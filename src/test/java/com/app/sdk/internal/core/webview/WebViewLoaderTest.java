/*
 * Checks under Robolectric, whose WebView shadow records each view's last requested URL, that
 * WebViewLoader loads into whichever view it holds now and that WeakHolder matches referents by
 * equals.
 */
package com.app.sdk.internal.core.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewLoaderTest {

    @Test
    public void loadsIntoTheHeldWebViewAndDropsTheLoadOnceItIsGone() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        WebViewLoader loader = new WebViewLoader(webView);
        loader.loadUrl("https://example.com/a");
        assertEquals("https://example.com/a", shadowOf(webView).getLastLoadedUrl());
        // Nothing decodes the string: it is loaded as it came.
        loader.loadEncodedUrl("aHR0cHM6Ly9leGFtcGxl");
        assertEquals("aHR0cHM6Ly9leGFtcGxl", shadowOf(webView).getLastLoadedUrl());

        WebView other = new WebView(RuntimeEnvironment.getApplication());
        loader.setReference(other);
        loader.loadUrl("https://example.com/b");
        assertEquals("https://example.com/b", shadowOf(other).getLastLoadedUrl());
        // The first view still shows its last URL: after setReference, loads reach only the new
        // view.
        assertEquals("aHR0cHM6Ly9leGFtcGxl", shadowOf(webView).getLastLoadedUrl());

        // Clearing by hand empties the holder without waiting on garbage collection; the following
        // load then has no view, must not throw, and changes nothing.
        loader.reference.clear();
        loader.loadUrl("https://example.com/c");
        assertEquals("https://example.com/b", shadowOf(other).getLastLoadedUrl());
    }

    @Test
    public void equalsReferentMatchesOnlyALiveReferentEqualToANonNullArgument() {
        // A fresh String instance, so the check below with another new String passes only through
        // equals, not identity.
        String referent = new String("ad");
        WeakHolder<String> holder = new WeakHolder<>(referent);
        assertFalse(holder.isCleared());
        assertTrue(holder.equalsReferent(new String("ad")));
        assertFalse(holder.equalsReferent("other"));
        assertFalse(holder.equalsReferent(null));

        holder.setReference(null);
        assertTrue(holder.isCleared());
        // Both sides are null here, yet the check is still expected to fail.
        assertFalse(holder.equalsReferent(null));
        assertNull(holder.reference.get());
    }
}
