/*
 * Checks the whole start path: the manifest's application class, the entry activity resolved from
 * the launch intent, the splash screen's hand-off after its delay, and the launcher screen it
 * opens. The entry class is loaded by name from the resolved intent, so the test follows whatever
 * the manifest declares rather than a fixed class.
 */
package com.app.amgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.app.amgames.activities.LauncherActivity;
import com.app.amgames.controller.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The app starts as Android starts it: its application, then its launcher entry. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsFromTheLauncherEntryAndOpensTheLauncherAfterTheSplash() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppController);
        // Resolves the entry activity from the manifest, as the home screen would.
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.app.amgames");
        Class<? extends Activity> entry = Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(entry, main).setup().get();

        assertEquals(View.GONE, splash.findViewById(R.id.btn_login).getVisibility());

        // Advances the main looper's clock by 1.5 seconds, which runs the splash's delayed start;
        // a delay longer than that would leave next null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The launcher receives the same intent the splash started, and idling lets its ads bind.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.findViewById(R.id.sp).hasOnClickListeners());
        assertTrue(launcher.findViewById(R.id.snake).hasOnClickListeners());
        // The banner container's first child must be the ads SDK's AdView, and the native
        // container must hold a single bound unit.
        assertTrue(((ViewGroup) launcher.findViewById(R.id.bannerAdContainer5)).getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(1, ((ViewGroup) launcher.findViewById(R.id.mNativeBannerAdContainer5)).getChildCount());
    }
}
