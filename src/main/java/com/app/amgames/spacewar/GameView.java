/*
 * Runs a side-scrolling space game on a SurfaceView. run() is a frame loop that, while running is
 * true, locks the surface holder, updates the player, stars, enemies, explosion and boss, draws
 * the frame and sleeps. onTouchEvent writes into the same Player object: it flips touched on press
 * and release and, on drags, sets y under the same lock. The game ends when 30 misses are counted
 * or the player touches the boss, and both paths store the higher of score and the saved best in
 * shared preferences. After that, a press restarts SpaceWarActivity.
 */
package com.app.amgames.spacewar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.app.amgames.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * Game canvas view class
 */
public final class GameView extends SurfaceView implements Runnable {

    private final Context context;
    Thread gameThread = null;
    private SurfaceHolder holder;
    /**
     * Checked once per pass of the loop. When a game over clears it, the current pass still
     * finishes and draws, which is how the Game Over text reaches the screen.
     */
    volatile boolean running;
    private Canvas canvas;
    private Paint paint;
    int screenWidth;
    int screenHeight;
    private int level;
    private int score;
    /**
     * Number of slots in enemies, set to level + 1 wherever enemies is rebuilt. The update and
     * draw loops iterate up to it.
     */
    private int enemyCount;
    private ArrayList<Star> stars = new ArrayList<>();
    private Player player;
    private EnemySprite[] enemies;
    private BoomSprite explosion;
    private FriendSprite boss;
    /**
     * Counts enemies judged to have slipped past the player; reaching exactly 30 ends the game.
     */
    int missedEnemies;
    /**
     * One flag shared by all enemies. It is set whenever any enemy sits exactly on the right edge
     * and cleared when a miss is counted.
     */
    boolean enemyEntered;
    boolean gameOverShown;
    /**
     * Single-element holder for the best score, loaded from key Score1 and written back when the
     * game ends.
     */
    int[] highScore = new int[1];

    SharedPreferences prefs;

    public GameView(Context context, int screenX, int screenY) {
        super(context);
        this.context = context;

        player = new Player(context, screenY);

        holder = getHolder();
        paint = new Paint();

        // Each star picks its own random position and speed inside the given screen size.
        int starsCount = 120;
        for (int i = 0; i < starsCount; i++)
            stars.add(new Star(screenX, screenY));

        score = 0;
        level = 1;
        // Level 1 starts with two enemies.
        enemyCount = level + 1;
        enemies = new EnemySprite[enemyCount];
        for (int i = 0; i < enemyCount; i++)
            enemies[i] = new EnemySprite(context, screenX, screenY);
        explosion = new BoomSprite(context);
        boss = new FriendSprite(context, screenX, screenY);

        screenWidth = screenX;
        screenHeight = screenY;

        missedEnemies = 0;
        gameOverShown = false;
        prefs = context.getSharedPreferences("SPACE_WAR_SCORE_DATA", Context.MODE_PRIVATE);
        // A missing Score1 key reads as 0, so a first run starts with no best score.
        highScore[0] = prefs.getInt("Score1", 0);
    }

    @Override
    public void run() {
        while (running) {
            // Drags lock the same holder, so player.y never changes in the middle of an update.
            // The lock is also held through drawing and the sleep.
            synchronized (holder) {
                // Score grows by one per frame, so it measures survival in frames; the level
                // switch below keys off it.
                score++;

                // Holding a finger down speeds up by 5 per frame and releasing slows by 6, then
                // the result is clamped to [minSpeed, maxSpeed].
                if (player.touched)
                    player.speed += 5;
                else
                    player.speed -= 6;

                if (player.speed < player.minSpeed)
                    player.speed = player.minSpeed;

                if (player.speed > player.maxSpeed)
                    player.speed = player.maxSpeed;

                // A speed above 10 lifts the ship and one below 10 drops it. At minSpeed 2, y
                // grows by 8 per frame; at maxSpeed 20, it shrinks by 10.
                player.y -= player.speed - 10;

                if (player.y < player.minY)
                    player.y = player.minY;

                if (player.y > player.maxY)
                    player.y = player.maxY;

                // Collision checks read bounds, not x and y, so bounds are rebuilt from the
                // position and bitmap size every frame.
                player.bounds.left = player.x;
                player.bounds.top = player.y;
                player.bounds.right = player.x + player.bitmap.getWidth();
                player.bounds.bottom = player.y + player.bitmap.getHeight();

                // Parks the explosion off screen each frame. A collision below moves it onto the
                // hit sprite, so it shows for that one frame only.
                explosion.posX = -screenWidth;
                explosion.posY = -screenHeight;

                // Stars scroll left by the player's speed plus their own. A star past the left
                // edge returns to startX on a new random row with a new speed from 0 to 16.
                for (Star s : stars) {
                    s.x -= player.speed;
                    s.x -= s.speed;
                    if (s.x < 0) {
                        s.x = s.startX;
                        Random rand = new Random();
                        s.y = rand.nextInt(s.height);
                        s.speed = rand.nextInt(17);
                    }
                }

                for (int i = 0; i < enemyCount; i++) {

                    // True when the enemy sits exactly on the right edge, as after the respawn
                    // below when the sprite's screenWidth equals this view's.
                    if (enemies[i].posX == screenWidth)
                        enemyEntered = true;

                    enemies[i].posX -= player.speed;
                    enemies[i].posX -= enemies[i].speed;

                    // Once fully past minX, the enemy respawns at its right edge with speed 10 to
                    // 19 and a random row shifted up by its height, floored at 5. For example, a
                    // 100 px tall sprite that rolls 40 gets y -60, which is raised to 5.
                    if (enemies[i].posX < enemies[i].minX - enemies[i].bitmap.getWidth()) {
                        Random rand = new Random();
                        enemies[i].speed = rand.nextInt(10) + 10;
                        enemies[i].posX = enemies[i].screenWidth;
                        enemies[i].posY = rand.nextInt(enemies[i].screenHeight) - enemies[i].bitmap.getHeight();
                        if (enemies[i].posY < 5)
                            enemies[i].posY = 5;
                    }

                    enemies[i].bounds.left = enemies[i].posX;
                    enemies[i].bounds.top = enemies[i].posY;
                    enemies[i].bounds.right = enemies[i].posX + enemies[i].bitmap.getWidth();
                    enemies[i].bounds.bottom = enemies[i].posY + enemies[i].bitmap.getHeight();

                    // A hit places the explosion on the enemy and throws the enemy two screen
                    // widths left of the origin. Hits change neither the score nor the game state.
                    if (Rect.intersects(player.bounds, enemies[i].bounds)) {
                        explosion.posX = enemies[i].posX;
                        explosion.posY = enemies[i].posY;
                        enemies[i].posX = -(screenWidth * 2);
                    } else {
                        // A miss counts only while enemyEntered is set and the player's center
                        // lies at least one player width right of the enemy's center. Clearing the
                        // flag means no further miss counts until some enemy is again seen at the
                        // right edge.
                        if (enemyEntered && (player.bounds.exactCenterX() >= enemies[i].bounds.exactCenterX() + player.bitmap.getWidth())) {
                            missedEnemies += 1;
                            enemyEntered = false;
                            // The loop still completes this pass after running is cleared, so the
                            // final frame is drawn with the Game Over text.
                            if (missedEnemies == 30) {
                                running = false;
                                gameOverShown = true;
                                if (highScore[0] < score)
                                    highScore[0] = score;
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putInt("Score1", highScore[0]);
                                editor.apply();
                            }
                        }

                        // An enemy overlapping the boss knocks the boss off screen.
                        if (Rect.intersects(boss.bounds, enemies[i].bounds))
                            boss.posX = -(screenWidth * 2);
                    }
                }

                boss.posX -= player.speed;
                boss.posX -= boss.speed;
                // The boss respawns by the same rules as an enemy.
                if (boss.posX < boss.minX - boss.bitmap.getWidth()) {
                    Random rand = new Random();
                    boss.speed = rand.nextInt(10) + 10;
                    boss.posX = boss.screenWidth;
                    boss.posY = rand.nextInt(boss.screenHeight) - boss.bitmap.getHeight();
                    if (boss.posY < 5)
                        boss.posY = 5;
                }

                boss.bounds.left = boss.posX;
                boss.bounds.top = boss.posY;
                boss.bounds.right = boss.posX + boss.bitmap.getWidth();
                boss.bounds.bottom = boss.posY + boss.bitmap.getHeight();

                // Touching the boss ends the game at once and saves the high score the same way
                // the miss limit does.
                if (Rect.intersects(player.bounds, boss.bounds)) {
                    explosion.posX = boss.posX;
                    explosion.posY = boss.posY;
                    running = false;
                    gameOverShown = true;
                    boss.posX = -(screenWidth * 2);
                    if (highScore[0] < score)
                        highScore[0] = score;
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("Score1", highScore[0]);
                    editor.apply();
                }

                // Scores 1000 through 5000 each add a level and replace every enemy with fresh
                // sprites, so the count climbs from 2 to 7. Score rises by one per frame, so each
                // case fires once; past 5000 nothing changes.
                switch (score) {
                    case 1000:
                        level += 1;
                        enemyCount = level + 1;
                        enemies = new EnemySprite[enemyCount];
                        for (int i = 0; i < enemyCount; i++)
                            enemies[i] = new EnemySprite(context, screenWidth, screenHeight);
                        break;
                    case 2000:
                        level += 1;
                        enemyCount = level + 1;
                        enemies = new EnemySprite[enemyCount];
                        for (int i = 0; i < enemyCount; i++)
                            enemies[i] = new EnemySprite(context, screenWidth, screenHeight);
                        break;
                    case 3000:
                        level += 1;
                        enemyCount = level + 1;
                        enemies = new EnemySprite[enemyCount];
                        for (int i = 0; i < enemyCount; i++)
                            enemies[i] = new EnemySprite(context, screenWidth, screenHeight);
                        break;
                    case 4000:
                        level += 1;
                        enemyCount = level + 1;
                        enemies = new EnemySprite[enemyCount];
                        for (int i = 0; i < enemyCount; i++)
                            enemies[i] = new EnemySprite(context, screenWidth, screenHeight);
                        break;
                    case 5000:
                        level += 1;
                        enemyCount = level + 1;
                        enemies = new EnemySprite[enemyCount];
                        for (int i = 0; i < enemyCount; i++)
                            enemies[i] = new EnemySprite(context, screenWidth, screenHeight);
                        break;
                    default:
                        break;
                }

                // The shorter sleep applies only on screens wider than 1280 and taller than 768.
                drawFrame();
                if (screenWidth > 1280 && screenHeight > 768)
                    sleepFor(15);
                else
                    sleepFor(35);
            }
        }
    }

    private void drawFrame() {
        // Skips the frame while the surface is not valid. lockCanvas and unlockCanvasAndPost must
        // stay paired.
        if (holder.getSurface().isValid()) {
            canvas = holder.lockCanvas();
            canvas.drawColor(Color.BLACK);

            for (Star s : stars) {
                paint.setColor(Color.WHITE);
                paint.setTextSize(20);
                // A fresh random stroke of 1 to 5 px per star per frame makes the stars twinkle.
                paint.setStrokeWidth(new Random().nextFloat() * 4 + 1);

                canvas.drawPoint(s.x, s.y, paint);
            }

            canvas.drawBitmap(player.bitmap, player.x, player.y, null);

            for (int i = 0; i < enemyCount; i++)
                canvas.drawBitmap(enemies[i].bitmap, enemies[i].posX, enemies[i].posY, null);
            // The explosion is drawn every frame, off screen unless a hit placed it during this
            // update.
            canvas.drawBitmap(explosion.boomBitmap, explosion.posX, explosion.posY, null);
            canvas.drawBitmap(boss.bitmap, boss.posX, boss.posY, null);

            paint.setAntiAlias(true);
            int fontSize = getResources().getDimensionPixelSize(R.dimen.myFontSize);
            paint.setTextSize(fontSize);
            paint.setColor(Color.WHITE);
            canvas.drawText("Score : " + score, 20, 50, paint);
            paint.setColor(Color.RED);
            // Level text starts one player-sprite width in from the right edge.
            canvas.drawText("Level : " + level, screenWidth - player.bitmap.getWidth(), 50, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText("Missed Enemies : " + missedEnemies, screenWidth / 3, 50, paint);
            if (gameOverShown) {
                paint.setColor(Color.WHITE);
                fontSize = getResources().getDimensionPixelSize(R.dimen.textSize);
                paint.setTextSize(fontSize);
                // Style, typeface, shadow and alignment are not reset afterwards, so any frame
                // drawn later keeps them.
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
                paint.setShadowLayer(10, 2, 2, Color.BLACK);
                paint.setTextAlign(Paint.Align.CENTER);
                // Subtracting half of descent + ascent (ascent is negative) centers the text
                // vertically on a third of the canvas height, instead of putting the baseline
                // there.
                int yPos = (int) ((canvas.getHeight() / 3) - ((paint.descent() + paint.ascent()) / 2));
                canvas.drawText("Game Over", canvas.getWidth() / 2, yPos, paint);
                paint.setColor(Color.CYAN);
                yPos = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2));
                canvas.drawText("Try Again", canvas.getWidth() / 2, yPos, paint);
            }
            holder.unlockCanvasAndPost(canvas);
        }
    }

    private static void sleepFor(int milliseconds) {
        try {
            Thread.sleep(milliseconds);
        } catch (InterruptedException e) {
            // The interrupt is printed and swallowed, so the loop carries on; only running stops
            // it.
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Masking drops the pointer-index bits. Secondary-finger events still match none of the
        // cases.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                player.touched = true;
                break;
            case MotionEvent.ACTION_UP:
                player.touched = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag sets y directly, between frames. The next frame clamps it to [minY, maxY].
                synchronized (holder) {
                    player.y = (int) motionEvent.getY();
                }
                break;
        }
        // Only a first-finger press restarts the game. FLAG_ACTIVITY_CLEAR_TOP closes activities
        // above an existing SpaceWarActivity in the task.
        if (gameOverShown && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            Intent intent = new Intent(getContext(), SpaceWarActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getContext().startActivity(intent);
        }
        invalidate();
        // Returning true consumes the gesture, so the MOVE and UP events keep arriving.
        return true;
    }
}
