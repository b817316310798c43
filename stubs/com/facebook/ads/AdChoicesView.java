/* Stand-in for the Audience Network SDK (com.facebook.ads), which does not run under Robolectric: see README. */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** The AdChoices label of a native ad. */
public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAdBase nativeAd, boolean expandable) {
        super(context);
        setTextColor(0xFF616161);
        // Text only; Audience Network's view responds to taps.
        setText("AdChoices");
    }
}
