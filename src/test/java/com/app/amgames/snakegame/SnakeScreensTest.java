package com.app.amgames.snakegame;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The Snake menu and scores screens. */
@RunWith(RobolectricTestRunner.class)
public class SnakeScreensTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** How often the AdMob banner told the screen that it had no ad. */
    private static long bannerAnswers() {
        return ShadowLog.getLogsForTag(ScoresOfSnakeGame.TAG).stream()
                .filter(log -> log.msg.equals("Banner_Ad_2 failed to load Error Code: 3")).count();
    }

    private static SnakeGameMainActivity openMenu() {
        SnakeGameMainActivity menu = Robolectric.buildActivity(SnakeGameMainActivity.class).setup().get();
        idle();
        return menu;
    }

    @Test
    public void playAndScoresShowTheAdThenOpenTheirScreens() {
        // The launcher configures the ad zones, as when the menu is reached from it.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        SnakeGameMainActivity menu = openMenu();

        menu.findViewById(R.id.iv).performClick();
        assertNull(nextStarted(menu));
        idle();
        assertEquals(SnakeActivity.class.getName(), nextStarted(menu));

        // The closed ad asked for the next one, which the Scores tap shows.
        menu.findViewById(R.id.iv2).performClick();
        assertNull(nextStarted(menu));
        idle();
        assertEquals(ScoresOfSnakeGame.class.getName(), nextStarted(menu));
    }

    @Test
    public void withoutAnAdPlayAndScoresOpenAtOnceAndBackFinishes() {
        com.adcolony.sdk.a.a(null, new d(), "app", new String[0]);
        SnakeGameMainActivity menu = openMenu();

        menu.findViewById(R.id.iv).performClick();
        assertEquals(SnakeActivity.class.getName(), nextStarted(menu));
        menu.findViewById(R.id.iv2).performClick();
        assertEquals(ScoresOfSnakeGame.class.getName(), nextStarted(menu));

        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void helpShowsTheRulesAndTheNativeBannerIsBound() {
        SnakeGameMainActivity menu = openMenu();
        menu.findViewById(R.id.iv3).performClick();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.customDialogText);
        assertEquals(menu.getString(R.string.msg2), text.getText().toString());

        ViewGroup container = menu.findViewById(R.id.mNativeBannerAdContainer2);
        assertEquals(1, container.getChildCount());
        assertEquals("Sample Advertiser",
                ((TextView) container.findViewById(R.id.native_ad_title)).getText().toString());
    }

    @Test
    public void scoresShowTheSavedScoreAndTheirAds() {
        RuntimeEnvironment.getApplication().getSharedPreferences("SNAKE_GAME_SCORES", Context.MODE_PRIVATE)
                .edit().putInt("Score1", 17).commit();
        ScoresOfSnakeGame scores = Robolectric.buildActivity(ScoresOfSnakeGame.class).setup().get();
        idle();

        assertEquals("17", ((TextView) scores.findViewById(R.id.sc1)).getText().toString());
        assertEquals(1, bannerAnswers());
        assertEquals(1, ((ViewGroup) scores.findViewById(R.id.mNativeBannerAdContainer3)).getChildCount());
    }

    @Test
    public void scoresShowZeroWhenNoneIsSavedAndTheBannerFollowsPauseAndResume() {
        ActivityController<ScoresOfSnakeGame> controller = Robolectric.buildActivity(ScoresOfSnakeGame.class).setup();
        idle();
        assertEquals("0", ((TextView) controller.get().findViewById(R.id.sc1)).getText().toString());

        controller.pause();
        AdView banner = controller.get().findViewById(R.id.admobAdView2);
        banner.loadAd(new AdRequest.Builder().build());
        idle();
        assertEquals(1, bannerAnswers());
        controller.resume();
        idle();
        assertEquals(2, bannerAnswers());
    }
}
