/*
 * Drives the snake game through the drawing shadow. step runs the view's own loop for exactly one
 * tick on the test thread, and the recorded frame shows where the mouse, head and body were drawn.
 * Positions come from bitmap draw order (walls and portals first, then mouse, head and body),
 * divided by the tile size into board cells. One test runs the real game thread to a game over;
 * the others build the activity without resuming it, then tap and step by hand.
 */
package com.app.amgames.snakegame;

import static com.app.amgames.ShadowDrawableSurfaceView.holderOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.MotionEvent;

import com.app.amgames.ShadowDrawableSurfaceView;
import com.app.amgames.ShadowDrawableSurfaceView.Frame;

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

/**
 * On Robolectric's 320 x 470 display the board has 23 columns of 13 px tiles and 36 rows; the
 * snake starts at column 11 of row 18, heading right.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDrawableSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SnakeGameTest {
    private static final int TILE = 13;
    /** Each frame draws the walls and portals first: 2 x 20 + 2 x 34 walls, 2 x 3 + 2 x 2 portals. */
    private static final int WALLS_AND_PORTALS = 118;

    private static void tap(SnakeGameView view) {
        // A single ACTION_DOWN makes one tap, and the tests count each tap as one clockwise turn.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    /** Runs the game's loop on this thread for one tick. */
    private static Frame step(SnakeGameView view) {
        // onFrame clears running once the frame is posted, so run returns after one tick.
        view.running = true;
        holderOf(view).onFrame = () -> view.running = false;
        view.run();
        return holderOf(view).lastFrame();
    }

    private static Point cell(Frame frame, int index) {
        // After the walls and portals, index 0 is the mouse, 1 the head and 2 onward the body; x
        // 156 gives column 12 because 156 / 13 = 12.
        Point drawn = frame.bitmaps.get(WALLS_AND_PORTALS + index);
        return new Point(drawn.x / TILE, drawn.y / TILE);
    }

    private static Point mouse(Frame frame) {
        return cell(frame, 0);
    }

    private static Point head(Frame frame) {
        return cell(frame, 1);
    }

    private static SnakeGameView newGame() {
        // Only create runs, so the activity is never resumed and the tests move the game solely
        // with step.
        return Robolectric.buildActivity(SnakeActivity.class).create().get().gameView;
    }

    private static void assertRestarted(Activity activity) {
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(SnakeActivity.class.getName(), restart.getComponent().getClassName());
        // A bit test, because the intent may carry other flags as well.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void theLoopTicksToAGameOverAtTheWallAndATapRestarts() throws Exception {
        ActivityController<SnakeActivity> controller = Robolectric.buildActivity(SnakeActivity.class).setup();
        SnakeGameView view = controller.get().gameView;
        // A second in, the head is past the bottom wall's portal columns: turn it down into the wall.
        Thread.sleep(1000);
        tap(view);
        // Waits up to 30 seconds for the game thread to end; if it never does, the gameOver check
        // fails instead of the test hanging.
        view.gameThread.join(30_000);

        assertTrue(view.gameOver);
        assertFalse(view.running);
        assertTrue(holderOf(view).frames.size() > 1);
        List<String> texts = holderOf(view).lastFrame().texts;
        assertTrue(texts.contains("Game Over"));
        assertTrue(texts.contains("Try Again"));

        // Each getNextStartedActivity call consumes a start, so the second check needs a new
        // restart from pausing and resuming after the game over.
        tap(view);
        assertRestarted(controller.get());
        controller.pause().resume();
        assertRestarted(controller.get());
        controller.pause();
    }

    @Test
    public void eachTapTurnsTheSnakeClockwise() {
        SnakeGameView view = newGame();
        List<Point> heads = new ArrayList<>();
        // Clockwise from right: right to (12,18), down to (12,19), left to (11,19), up to (11,18),
        // then right again to (12,18).
        heads.add(head(step(view)));
        for (int i = 0; i < 4; i++) {
            tap(view);
            heads.add(head(step(view)));
        }
        assertEquals(Arrays.asList(new Point(12, 18), new Point(12, 19), new Point(11, 19),
                new Point(11, 18), new Point(12, 18)), heads);
    }

    @Test
    public void twoTapsWithinOneTickDoNotReverseTheSnakeAndAThirdTurnsItLeft() {
        SnakeGameView view = newGame();
        step(view);
        // Two quick taps would turn right to down and then to left, a reversal, so the head keeps
        // moving right to column 13; the third tap's turn comes out as up, to row 17.
        tap(view);
        tap(view);
        assertEquals(new Point(13, 18), head(step(view)));
        tap(view);
        assertEquals(new Point(13, 17), head(step(view)));
    }

    @Test
    public void thePortalsPutTheHeadOnTheFarSide() {
        SnakeGameView sideways = newGame();
        Frame frame = null;
        // From column 11, ten ticks reach column 21, the last cell inside the right wall at column
        // 22.
        for (int i = 0; i < 11; i++) {
            frame = step(sideways);
        }
        // From column 21 the head enters the right wall's portal (rows 18 and 19) and comes out at
        // column 1.
        assertEquals(new Point(1, 18), head(frame));

        SnakeGameView downwards = newGame();
        tap(downwards);
        // After 16 ticks the head is at row 34; the seventeenth takes it into the bottom wall at
        // row 35.
        for (int i = 0; i < 17; i++) {
            frame = step(downwards);
        }
        // Column 11 is one of the bottom wall's portal columns (10 to 12): out at row 1.
        assertEquals(new Point(11, 1), head(frame));
        assertFalse(sideways.gameOver || downwards.gameOver);
    }

    @Test
    public void eatingTheMouseGrowsTheSnakeScoresAndSavesTheBestScore() {
        SnakeGameView view = newGame();
        Frame frame = step(view);
        boolean headingRight = true;
        // Up to 80 ticks: keep going right until the head reaches the mouse's column, then turn
        // once toward it.
        for (int tick = 0; tick < 80 && !frame.texts.contains("Score :1"); tick++) {
            Point head = head(frame);
            Point mouse = mouse(frame);
            if (headingRight && head.x == mouse.x && head.y != mouse.y) {
                // One tap turns down, three turn up.
                for (int taps = mouse.y > head.y ? 1 : 3; taps > 0; taps--) {
                    tap(view);
                }
                headingRight = false;
            }
            frame = step(view);
        }

        assertTrue(frame.texts.contains("Score :1"));
        // The mouse, the head and now one segment of body.
        assertEquals(WALLS_AND_PORTALS + 3, frame.bitmaps.size());
        // The first score in an empty store is the best, so 1 is saved under Score1.
        assertEquals(1, RuntimeEnvironment.getApplication()
                .getSharedPreferences("SNAKE_GAME_SCORES", Context.MODE_PRIVATE).getInt("Score1", 0));
    }
}
