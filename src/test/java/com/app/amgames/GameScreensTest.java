/*
 * Shared Robolectric tests for a game's menu and scores screens, run once per game by a subclass
 * that passes the activity classes, view ids, score file and expected banner log line. The menu
 * tests click buttons and check which activity the menu starts. They idle the main looper between
 * a click and its check, because a shown ad delays the start until its posted callbacks run.
 * Configuring AdColony with no zones, before or during a test, leaves no ad, so the start then
 * happens on the click itself. The scores tests seed or leave empty the preferences file, then
 * read the screen and count banner log lines.
 */
package com.app.amgames;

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

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.app.amgames.activities.LauncherActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The jobs of a game's menu and scores screens, which both games share; a subclass names them. */
public abstract class GameScreensTest {
    private final Class<? extends Activity> menuScreen;
    private final Class<? extends Activity> gameScreen;
    private final Class<? extends Activity> scoresScreen;
    /**
     * Read by position only, so a subclass must keep the order the constructor documents.
     */
    private final int[] menuIds;
    /**
     * String resource the rules dialog must show.
     */
    private final int rules;
    private final int[] scoresIds;
    /**
     * Shared preferences file whose Score1 entry the scores screen displays.
     */
    private final String scoresFile;
    /**
     * Together with bannerMessage, picks out the one log line bannerAnswers counts; other messages
     * under this tag are ignored.
     */
    private final String bannerTag;
    private final String bannerMessage;

    /**
     * @param menuIds the menu's play, scores and rules buttons, and its native ad container
     * @param scoresIds the scores screen's score text, AdMob banner and native ad container
     */
    protected GameScreensTest(Class<? extends Activity> menuScreen, Class<? extends Activity> gameScreen,
            Class<? extends Activity> scoresScreen, int[] menuIds, int rules, int[] scoresIds,
            String scoresFile, String bannerTag, String bannerMessage) {
        this.menuScreen = menuScreen;
        this.gameScreen = gameScreen;
        this.scoresScreen = scoresScreen;
        this.menuIds = menuIds;
        this.rules = rules;
        this.scoresIds = scoresIds;
        this.scoresFile = scoresFile;
        this.bannerTag = bannerTag;
        this.bannerMessage = bannerMessage;
    }

    private static void idle() {
        // Runs every task queued on the main looper so far, which is when posted ad callbacks and
        // delayed starts happen in these tests.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String nextStarted(Activity activity) {
        // Robolectric hands out each started intent once, so a second call after the same start
        // returns null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** How often the AdMob banner told the scores screen that it had no ad. */
    private long bannerAnswers() {
        // ShadowLog keeps every entry from the current test, so the count grows with each failed
        // load, which the pause and resume test relies on.
        return ShadowLog.getLogsForTag(bannerTag).stream().filter(log -> log.msg.equals(bannerMessage)).count();
    }

    private Activity openMenu() {
        // setup takes the menu through create, start and resume; idling then delivers whatever the
        // ad loads posted.
        Activity menu = Robolectric.buildActivity(menuScreen).setup().get();
        idle();
        return menu;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int children(Activity activity, int id) {
        return ((ViewGroup) activity.findViewById(id)).getChildCount();
    }

    @Test
    public void playAndScoresShowTheAdThenOpenTheirScreens() {
        // The launcher configures the ad zones, as when the menu is reached from it.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Activity menu = openMenu();

        // Play shows the ad first, so nothing starts until the looper runs the ad's close.
        menu.findViewById(menuIds[0]).performClick();
        assertNull(nextStarted(menu));
        idle();
        assertEquals(gameScreen.getName(), nextStarted(menu));

        // The closed ad asked for the next one, which the scores tap shows.
        menu.findViewById(menuIds[1]).performClick();
        assertNull(nextStarted(menu));
        idle();
        assertEquals(scoresScreen.getName(), nextStarted(menu));
    }

    @Test
    public void aShownAdIsNotShownAgainWhenNoAdReplacesIt() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Activity menu = openMenu();
        menu.findViewById(menuIds[0]).performClick();
        // The zones are gone before the ad closes, so the replacement it asks for is not filled.
        AdColony.configure(null, new AdColonyAppOptions(), "app");
        idle();
        assertEquals(gameScreen.getName(), nextStarted(menu));

        // With no ad ready, the tap starts the scores screen directly, with no idle in between.
        menu.findViewById(menuIds[1]).performClick();
        assertEquals(scoresScreen.getName(), nextStarted(menu));
    }

    @Test
    public void withoutAnAdPlayAndScoresOpenAtOnceAndBackFinishes() {
        // Configured with no zones before the menu opens, so the menu never has an ad to show.
        AdColony.configure(null, new AdColonyAppOptions(), "app");
        Activity menu = openMenu();

        menu.findViewById(menuIds[0]).performClick();
        assertEquals(gameScreen.getName(), nextStarted(menu));
        menu.findViewById(menuIds[1]).performClick();
        assertEquals(scoresScreen.getName(), nextStarted(menu));

        // Back leaves the menu at once, with no ad in between.
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void theRulesShowInADialogAndTheNativeBannerIsBound() {
        Activity menu = openMenu();
        menu.findViewById(menuIds[2]).performClick();
        // The rules text is looked up inside the latest dialog, not in the activity.
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.customDialogText);
        assertEquals(menu.getString(rules), text.getText().toString());

        // The menu's native container holds exactly one bound unit, titled from the loaded native
        // banner.
        assertEquals(1, children(menu, menuIds[3]));
        assertEquals("Sample Advertiser", text(menu, R.id.native_ad_title));
    }

    @Test
    public void scoresShowTheSavedScoreAndTheirAds() {
        // commit writes synchronously, so the score is stored before the scores screen reads it
        // during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences(scoresFile, Context.MODE_PRIVATE)
                .edit().putInt("Score1", 4321).commit();
        Activity scores = Robolectric.buildActivity(scoresScreen).setup().get();
        idle();

        assertEquals("4321", text(scores, scoresIds[0]));
        // One failed banner load is logged during setup.
        assertEquals(1, bannerAnswers());
        assertEquals(1, children(scores, scoresIds[2]));
    }

    @Test
    public void scoresShowZeroWhenNoneIsSavedAndTheBannerFollowsPauseAndResume() {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(scoresScreen).setup();
        idle();
        // With no Score1 saved, the screen shows the default of 0.
        assertEquals("0", text(controller.get(), scoresIds[0]));

        // While paused, the extra load adds no log line and the count stays at 1; resume lets the
        // banner report, raising it to 2.
        controller.pause();
        AdView banner = controller.get().findViewById(scoresIds[1]);
        banner.loadAd(new AdRequest.Builder().build());
        idle();
        assertEquals(1, bannerAnswers());
        controller.resume();
        idle();
        assertEquals(2, bannerAnswers());
    }
}
