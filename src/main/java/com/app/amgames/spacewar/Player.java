/*
 * Holds the ship's sprite, position, speed limits and touch state. GameView reads and writes these
 * fields directly each frame.
 */
package com.app.amgames.spacewar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.app.amgames.R;

/**
 * Player object class
 */
public final class Player {

    Bitmap bitmap;
    int x;
    int y;
    int speed;

    int maxY;
    int minY;

    private final int startOffset = -10;
    final int maxSpeed = 20;
    final int minSpeed = 2;
    boolean touched;
    Rect bounds;

    public Player(Context context, int screenY) {
        // GameView never changes x; only y moves.
        x = 30;
        y = 50;
        speed = 2;

        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.player);

        // Subtracting the sprite height keeps the whole ship on screen.
        maxY = screenY - bitmap.getHeight();
        minY = 0;

        touched = false;

        // GameView rebuilds bounds from x, y and the bitmap size every frame before using it.
        bounds = new Rect(x, y, bitmap.getWidth(), bitmap.getHeight());
    }
}
