/* Stand-in for the Audience Network SDK (com.facebook.ads), which does not run under Robolectric: see README. */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Where a native ad's icon shows: the stand-in's icon is a plain blue square. */
public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Audience Network instead shows the ad's icon.
        setBackgroundColor(0xFF1877F2);
    }
}
