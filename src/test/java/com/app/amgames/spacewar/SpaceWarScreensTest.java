package com.app.amgames.spacewar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adcolony.sdk.d;
import com.app.amgames.R;
import com.app.amgames.activities.LauncherActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The Space War menu and scores screens. */
@RunWith(RobolectricTestRunner.class)
public class SpaceWarScreensTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** How often the AdMob banner told the screen that it had no ad. */
    private static long bannerAnswers() {
        return ShadowLog.getLogsForTag(ScoresOfSpaceWar.logTag).stream()
                .filter(log -> log.msg.equals("Banner_Ad_1 failed to load Error Code: 3")).count();
    }

    private static SpaceWarMainActivity openMenu() {
        SpaceWarMainActivity menu = Robolectric.buildActivity(SpaceWarMainActivity.class).setup().get();
        idle();
        return menu;
    }

    @Test
    public void playAndScoreShowTheAdThenOpenTheirScreens() {
        // The launcher configures the ad zones, as when the menu is reached from it.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        SpaceWarMainActivity menu = openMenu();

        menu.findViewById(R.id.buttonPlay).performClick();
        assertNull(nextStarted(menu));
        idle();
        assertEquals(SpaceWarActivity.class.getName(), nextStarted(menu));

        // The closed ad asked for the next one, which the Score tap shows.
        menu.findViewById(R.id.buttonScore).performClick();
        assertNull(nextStarted(menu));
        idle();
        assertEquals(ScoresOfSpaceWar.class.getName(), nextStarted(menu));
    }

    @Test
    public void withoutAnAdPlayAndScoreOpenAtOnceAndBackFinishes() {
        com.adcolony.sdk.a.a(null, new d(), "app", new String[0]);
        SpaceWarMainActivity menu = openMenu();

        menu.findViewById(R.id.buttonPlay).performClick();
        assertEquals(SpaceWarActivity.class.getName(), nextStarted(menu));
        menu.findViewById(R.id.buttonScore).performClick();
        assertEquals(ScoresOfSpaceWar.class.getName(), nextStarted(menu));

        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void instructionsShowTheRulesAndTheNativeBannerIsBound() {
        SpaceWarMainActivity menu = openMenu();
        menu.findViewById(R.id.buttoninstruct).performClick();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.customDialogText);
        assertEquals(menu.getString(R.string.msg), text.getText().toString());

        ViewGroup container = menu.findViewById(R.id.mNativeBannerAdContainer1);
        assertEquals(1, container.getChildCount());
        assertEquals("Sample Advertiser",
                ((TextView) container.findViewById(R.id.native_ad_title)).getText().toString());
    }

    @Test
    public void scoresShowTheSavedBestScoreAndTheirAds() {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        app.getSharedPreferences("SPACE_WAR_SCORE_DATA", Context.MODE_PRIVATE).edit().putInt("Score1", 4321).commit();
        ScoresOfSpaceWar scores = Robolectric.buildActivity(ScoresOfSpaceWar.class).setup().get();
        idle();

        assertEquals("4321", ((TextView) scores.findViewById(R.id.textView)).getText().toString());
        assertEquals(1, bannerAnswers());
        assertEquals(1, ((ViewGroup) scores.findViewById(R.id.mNativeBannerAdContainer4)).getChildCount());
    }

    @Test
    public void scoresShowZeroWhenNoneIsSavedAndTheBannerFollowsPauseAndResume() {
        ActivityController<ScoresOfSpaceWar> controller = Robolectric.buildActivity(ScoresOfSpaceWar.class).setup();
        idle();
        assertEquals("0", ((TextView) controller.get().findViewById(R.id.textView)).getText().toString());

        controller.pause();
        AdView banner = controller.get().findViewById(R.id.admobAdView1);
        banner.loadAd(new AdRequest.Builder().build());
        idle();
        assertEquals(1, bannerAnswers());
        controller.resume();
        idle();
        assertEquals(2, bannerAnswers());
    }
}
