/*
 * A background star with a random start position inside the screen and a speed from 0 to 9.
 * GameView moves and respawns it using startX and height.
 */
package com.app.amgames.spacewar;

import java.util.Random;

/**
 * Star object class
 */
public final class Star {
    int x;
    int y;
    int speed;

    private int offsetX;
    private int offsetY;

    int startX;
    int height;

    public Star(int screenX, int screenY) {
        startX = screenX;
        height = screenY;

        offsetX = 0;
        offsetY = 0;

        Random rand = new Random();
        speed = rand.nextInt(10);

        x = rand.nextInt(startX);
        y = rand.nextInt(height);
    }
}
