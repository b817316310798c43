package com.app.amgames.snakegame;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;

public class SnakeActivity extends Activity {

    SnakeGameView gameView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Initialize gameView and set it as the view
        super.onCreate(savedInstanceState);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The view gets the full display size in pixels, read before landscape is requested.
        gameView = new SnakeGameView(this, size.x, size.y);
        setContentView(gameView);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relaunch this activity on top of the stack if the game asked for a restart
        if (gameView.gameOver || gameView.gameWon) {
            gameView.getContext().startActivity(new Intent(gameView.getContext(), SnakeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        gameView.running = true;
        // A new Thread is made on every resume because a finished Thread cannot be started again.
        gameView.gameThread = new Thread(gameView);
        gameView.gameThread.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        gameView.running = false;
        try {
            // join blocks the main thread until gameThread returns, so the loop must end once
            // running is false.
            gameView.gameThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape is requested again on every configuration change.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onConfigurationChanged(newConfig);
    }

}
