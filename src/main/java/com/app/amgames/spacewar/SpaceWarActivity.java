/*
 * Hosts the game: onCreate sizes a GameView to the display and shows it in landscape. Each
 * onResume starts a new thread running that view. Each onPause clears the view's running flag and
 * joins that thread. The two lifecycle methods share gameView.running and gameView.gameThread, and
 * onPause relies on the thread made by the preceding onResume.
 */
package com.app.amgames.spacewar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;

public class SpaceWarActivity extends Activity {
	private GameView gameView;
	private Context context;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Landscape is requested again on every configuration change, before the framework handles
		// the change.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.context = this;
		// The display size in pixels becomes the game's width and height, so the view is built to
		// fill the screen.
		Display display = getWindowManager().getDefaultDisplay();

		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;

		gameView = new GameView(context, width, height);
		setContentView(gameView);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Bring the game screen back to the top when flagged by the view
		if (gameView.gameOverShown) {
			// With CLEAR_TOP, an existing SpaceWarActivity in the task has the activities above it
			// removed, instead of a second copy stacking on top.
			gameView.getContext().startActivity(new Intent(gameView.getContext(), SpaceWarActivity.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		}
		// Stop the game loop and wait for its thread to end
		gameView.running = false;
		// The join blocks the UI thread until the game thread ends. An interrupt only prints the
		// stack trace.
		try {
			gameView.gameThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Start a new game loop thread
		gameView.running = true;
		// A Java Thread cannot be started twice, so each resume wraps the view in a new one.
		gameView.gameThread = new Thread(gameView);
		gameView.gameThread.start();
	}

}
