/*
 * Runs the shared menu and scores tests against the Snake screens, passing their view ids in the
 * order the base class reads them, the snake score file, and the exact banner failure line its
 * scores screen logs under TAG.
 */
package com.app.amgames.snakegame;

import com.app.amgames.GameScreensTest;
import com.app.amgames.R;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Snake menu and scores screens. */
@RunWith(RobolectricTestRunner.class)
public class SnakeScreensTest extends GameScreensTest {
    public SnakeScreensTest() {
        super(SnakeGameMainActivity.class, SnakeActivity.class, ScoresOfSnakeGame.class,
                new int[] {R.id.iv, R.id.iv2, R.id.iv3, R.id.mNativeBannerAdContainer2},
                R.string.msg2,
                new int[] {R.id.sc1, R.id.admobAdView2, R.id.mNativeBannerAdContainer3},
                "SNAKE_GAME_SCORES", ScoresOfSnakeGame.TAG, "Banner_Ad_2 failed to load Error Code: 3");
    }
}
