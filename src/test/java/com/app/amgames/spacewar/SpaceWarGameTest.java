/*
 * Tests the Space War game view through the drawing shadow. Two tests let the real game thread run
 * to a game over and check the saved score. One drives single frames with touches and reads the
 * ship's height from each frame, using the y of the first bitmap the frame draws. step stops the
 * view's loop after one posted frame, as in the snake test.
 */
package com.app.amgames.spacewar;

import static com.app.amgames.ShadowDrawableSurfaceView.holderOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.app.amgames.ShadowDrawableSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDrawableSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpaceWarGameTest {

    private static GameView gameView(Activity activity) {
        // The game activity's content view is the GameView itself, the first child of the content
        // frame.
        return (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static SharedPreferences scores() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SPACE_WAR_SCORE_DATA", Context.MODE_PRIVATE);
    }

    private static void touch(GameView view, int action, float y) {
        // x is fixed at 100; only the height matters to these tests.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, y, 0));
    }

    /** Runs the game's loop on this thread for one frame. */
    private static void step(GameView view) {
        view.running = true;
        holderOf(view).onFrame = () -> view.running = false;
        view.run();
    }

    private static void assertRestarted(Activity activity) {
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpaceWarActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void theLoopRunsFrameAfterFrameToAGameOverThatSavesTheBestScore() throws Exception {
        ActivityController<SpaceWarActivity> controller = Robolectric.buildActivity(SpaceWarActivity.class).setup();
        GameView view = gameView(controller.get());
        // With no input the game ends on its own; join waits up to two minutes for the thread to
        // finish.
        view.gameThread.join(120_000);

        assertTrue(view.gameOverShown);
        assertFalse(view.running);
        ShadowDrawableSurfaceView.Holder holder = holderOf(view);
        assertTrue(holder.frames.size() > 1);
        List<String> texts = holder.lastFrame().texts;
        assertTrue(texts.contains("Game Over"));
        assertTrue(texts.contains("Try Again"));
        // One point a frame, and the first score is the best one.
        assertEquals(holder.frames.size(), scores().getInt("Score1", 0));
        assertTrue(texts.contains("Score : " + holder.frames.size()));

        // A tap on the game-over screen starts a fresh SpaceWarActivity with CLEAR_TOP; pausing
        // then starts another, which the second check reads.
        touch(view, MotionEvent.ACTION_DOWN, 10);
        assertRestarted(controller.get());
        controller.pause();
        assertRestarted(controller.get());
    }

    @Test
    public void aLowerScoreLeavesTheBestOneStored() throws Exception {
        // Higher than any run reaches, so the end-of-game save must keep it.
        scores().edit().putInt("Score1", 1_000_000).commit();
        GameView view = gameView(Robolectric.buildActivity(SpaceWarActivity.class).setup().get());
        view.gameThread.join(120_000);

        assertTrue(view.gameOverShown);
        assertEquals(1_000_000, scores().getInt("Score1", 0));
    }

    @Test
    public void holdingRaisesTheShipReleasingLowersItAndADragSetsItsHeightOnScreen() {
        // Created but not resumed, so the loop runs only through step.
        GameView view = gameView(Robolectric.buildActivity(SpaceWarActivity.class).create().get());
        touch(view, MotionEvent.ACTION_DOWN, 0);
        // The drag alone places the ship far below the screen before the first frame.
        touch(view, MotionEvent.ACTION_MOVE, 5000);
        for (int i = 0; i < 4; i++) {
            step(view);
        }
        touch(view, MotionEvent.ACTION_UP, 0);
        for (int i = 0; i < 3; i++) {
            step(view);
        }
        touch(view, MotionEvent.ACTION_MOVE, -100);
        step(view);

        List<Integer> heights = new ArrayList<>();
        for (ShadowDrawableSurfaceView.Frame frame : holderOf(view).frames) {
            // Index 0 of each frame's bitmaps is the ship.
            heights.add(frame.bitmaps.get(0).y);
        }
        // The drag puts the ship below the screen, which keeps it at the bottom (470 - 40). Held,
        // its speed goes 7, 12, 17, 20 (the most); released 14, 8, 2, 2 (the least); it moves up
        // by speed - 10. The last drag puts it above the screen, which keeps it at the top.
        assertEquals(Arrays.asList(430, 428, 421, 411, 407, 409, 417, 0), heights);
    }
}
