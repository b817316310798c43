/*
 * Runs the shared menu and scores tests against the Space War screens, passing their play, scores,
 * rules and ad container ids in the base class's order, the Space War score file, and the exact
 * banner failure line its scores screen logs under logTag.
 */
package com.app.amgames.spacewar;

import com.app.amgames.GameScreensTest;
import com.app.amgames.R;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Space War menu and scores screens. */
@RunWith(RobolectricTestRunner.class)
public class SpaceWarScreensTest extends GameScreensTest {
    public SpaceWarScreensTest() {
        super(SpaceWarMainActivity.class, SpaceWarActivity.class, ScoresOfSpaceWar.class,
                new int[] {R.id.buttonPlay, R.id.buttonScore, R.id.buttoninstruct, R.id.mNativeBannerAdContainer1},
                R.string.msg,
                new int[] {R.id.textView, R.id.admobAdView1, R.id.mNativeBannerAdContainer4},
                "SPACE_WAR_SCORE_DATA", ScoresOfSpaceWar.logTag, "Banner_Ad_1 failed to load Error Code: 3");
    }
}
