/*
 * Runs a tile-based snake game on a SurfaceView. The constructor sizes a grid from the view's
 * pixel size, places a one-tile snake and a mouse, and loads the stored best score. run() then
 * loops while running is set and, every 250 ms, advances one tick: it eats the mouse, shifts the
 * body, moves the head, resolves walls, portals and self-hits, and redraws the frame. Taps arrive
 * on the UI thread through onTouchEvent and only change the volatile direction, which run() reads
 * on its own thread. After the game ends, a tap launches the game activity again.
 */
package com.app.amgames.snakegame;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.app.amgames.R;

import java.util.Random;

public final class SnakeGameView extends SurfaceView implements Runnable {

	private Context context;
	private Canvas canvas;
	private SurfaceHolder surfaceHolder;
	private Paint paint;

	private int viewWidth, viewHeight;
	private int tileSize;
 	private final int gridColumns;
	private int gridRows;


	Thread gameThread = null;

	/**
	 * Cleared by run() itself when the game is won or lost, which ends the loop after that tick's
	 * frame is drawn.
	 */
	volatile boolean running;

	private Bitmap background;
	private Rect boardRect;

	private int score, mouseX, mouseY;
	int maxSnakeLength;
	/**
	 * Segment coordinates in tiles, with the head at index 0; only indices below snakeLength are
	 * live, and the shift in run() also writes one slot past them.
	 */
	private int[] snakeX;
	private int[] snakeY;

	public static final class Direction {
		public static final int UP = 1;
		public static final int RIGHT = 2;
		public static final int DOWN = 3;
		public static final int LEFT = 4;

		private static final int[] all = new int[]
				{ UP, RIGHT, DOWN, LEFT };

		/**
		 * Returns a copy, so callers can't alter the shared array.
		 */
		public static int[] values() {
			return all.clone();
		}
	}

	private int snakeLength;
	/**
	 * Set by taps on the UI thread and read by the game thread, hence volatile. movedDirection is
	 * the way the head last moved, which the game thread alone writes.
	 */
	private volatile int direction = Direction.RIGHT;
	private int movedDirection = Direction.RIGHT;

	/**
	 * One slot, loaded from and saved to the "Score1" preference.
	 */
	int highScores[] = new int[1];
	SharedPreferences prefs;

	/**
	 * Time in milliseconds when the next tick may run; the loop in run() spins until it is
	 * reached.
	 */
	private long nextTickTime;
	private final long speedFactor = 4;
	private final long maxDelay = 1000;
	boolean crashed;

	boolean gameOver, gameWon;

	public SnakeGameView(Context context, int w, int h) {
		super(context);
		this.context = context;
		
		this.viewWidth = w;
		this.viewHeight = h;

		// Reaching this length wins: the body shift in run() meets index 600 and takes its win
		// branch instead of writing past the arrays.
		maxSnakeLength = 600;

		this.gridColumns = 23;
		// The width fixes the tile size and the height sets how many whole rows fit; for example,
		// 1920 by 1080 gives tileSize 1920 / 23 = 83 and 1080 / 83 = 13 rows.
		tileSize  = this.viewWidth / gridColumns;
		this.gridRows = this.viewHeight / tileSize;
		// Initialize ours surfaceHolder and paint objects
		surfaceHolder = getHolder();
		paint = new Paint();

		snakeX = new int[maxSnakeLength];
		snakeY = new int[maxSnakeLength];

		gameOver = false;
		gameWon = false;

		
		score = 0;

		crashed = false;

		prefs  = context.getSharedPreferences("SNAKE_GAME_SCORES",
				Context.MODE_PRIVATE);

		highScores[0] = prefs.getInt("Score1", 0);

		background = BitmapFactory.decodeResource(this.getResources(), R.drawable.snaketile);

		// Covers only whole tiles, so any leftover pixels at the right and bottom edges stay
		// outside the board.
		boardRect = new Rect(0, 0,
				tileSize * gridColumns,
				gridRows * tileSize);

		running = true;

		snakeLength = 1;
		// Column 11 is the middle of 23 columns; the middle row is also the first side-portal row.
		snakeX[0] = 11;
		snakeY[0] = gridRows / 2;

		spawnMouse();

		score = 0;

		nextTickTime = System.currentTimeMillis();
	}

	// Happens every time a new mouse is spawned to the map
	private void spawnMouse()
	{
		Random random = new Random();
		// nextInt(n - 2) + 1 gives 1 to n - 2, keeping the mouse off the wall ring; with 23
		// columns that is column 1 to 21.
		mouseX = random.nextInt(gridColumns - 2) + 1;
		mouseY = random.nextInt(gridRows - 2) + 1;
	}

	@Override    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {


			// Each tap turns clockwise (RIGHT, DOWN, LEFT, UP), so a tap never reverses the snake
			// onto itself; nor do two within one tick, as run() does not take that turn.
			switch (direction) {
				case Direction.DOWN:
					direction = Direction.LEFT;
					break;
				case Direction.UP:
					direction = Direction.RIGHT;
					break;
				case Direction.LEFT:
					direction = Direction.UP;
					break;
				case Direction.RIGHT:
					direction = Direction.DOWN;
					break;
			}
		}

		// Launches the game activity with FLAG_ACTIVITY_CLEAR_TOP; the tap has also turned
		// direction above, but this view's loop has already stopped.
		if (gameOver || gameWon) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
				Intent intent = new Intent(getContext(), SnakeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				getContext().startActivity(intent);
			}
		}

		// Returning true consumes every event, so later events of the gesture keep arriving here.
		return true;

	}

	@Override    public void run()
	{
		while (running)
		{

			boolean canMove = false;
			// Ticks are 250 ms apart, counted from the start of each tick; between ticks the loop
			// spins without sleeping.
			if (nextTickTime <= System.currentTimeMillis()) {
				nextTickTime = System.currentTimeMillis() + 250;
				canMove = true;
			}

			if (canMove) {
				// Player vs mouse
				if (snakeX[0] == mouseX && snakeY[0] == mouseY) {
					snakeLength++;
					spawnMouse();

					score++;
					if (highScores[0] < score) {
						highScores[0] = score;
					}
                    // Saved on every eat, not only when the game ends.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("Score1", highScores[0]);
                    editor.apply();
				}

				// Move body
				for (int i = snakeLength; i > 0; i--) {
					if (i < maxSnakeLength) {
						snakeX[i] = snakeX[i - 1];
						snakeY[i] = snakeY[i - 1];
					} else {
						// Snake reached its maximum length: turn depending on the mouse position, then win
						if (mouseX == 1) {
							if (mouseY == 1) {
								switch (direction) {
									case Direction.UP:
										direction = Direction.RIGHT;
										break;
									case Direction.LEFT:
										direction = Direction.DOWN;
										break;
								}
							} else if (mouseY == gridRows - 2) {
								switch (direction) {
									case Direction.LEFT:
										direction = Direction.UP;
										break;
									case Direction.DOWN:
										direction = Direction.RIGHT;
										break;
								}
							}
						}
						if (mouseX == gridColumns - 2) {
							if (mouseY == 1) {
								switch (direction) {
									case Direction.UP:
										direction = Direction.LEFT;
										break;
									case Direction.RIGHT:
										direction = Direction.DOWN;
										break;
								}
							} else if (mouseY == gridRows - 2) {
								switch (direction) {
									case Direction.DOWN:
										direction = Direction.LEFT;
										break;
									case Direction.RIGHT:
										direction = Direction.UP;
										break;
								}
							}
						}
						if (mouseX > 1 && mouseX < gridColumns - 2) {
							if (mouseY == 1) {
								switch (direction) {
									case Direction.UP:
										direction = Direction.RIGHT;
										break;
									case Direction.LEFT:
									case Direction.RIGHT:
										direction = Direction.DOWN;
										break;
								}
							} else if (mouseY == gridRows - 2) {
								switch (direction) {
									case Direction.LEFT:
									case Direction.RIGHT:
										direction = Direction.UP;
										break;
									case Direction.DOWN:
										direction = Direction.RIGHT;
										break;
								}
							}
						}
						if (mouseY > 1 && mouseY < gridRows - 2) {
							if (mouseX == 1) {
								switch (direction) {
									case Direction.UP:
									case Direction.DOWN:
										direction = Direction.RIGHT;
										break;
									case Direction.LEFT:
										direction = Direction.DOWN;
										break;
								}
							} else if (mouseX == gridColumns - 2) {
								switch (direction) {
									case Direction.UP:
									case Direction.DOWN:
										direction = Direction.LEFT;
										break;
									case Direction.RIGHT:
										direction = Direction.DOWN;
										break;
								}
							}
						}
						// Ends the loop after this tick, but the head still moves and the frame
						// with the win text is drawn first.
						running = false;
						gameWon = true;
					}
				}





				// Two taps within one tick add up to a reversal onto the neck, which is not taken: the
				// snake goes on the way it last moved, and is drawn heading the way it moves.
				int turn = direction;
				// Opposite directions differ by exactly 2 (UP 1 and DOWN 3, RIGHT 2 and LEFT 4).
				// For example, while moving RIGHT, two quick taps give LEFT, and |4 - 2| = 2, so
				// movedDirection stays RIGHT.
				if (Math.abs(turn - movedDirection) != 2) {
					movedDirection = turn;
				}
				// Move head in proper direction
				switch (movedDirection) {
					case Direction.UP:
						snakeY[0]--;
						break;
					case Direction.LEFT:
						snakeX[0]--;
						break;
					case Direction.DOWN:
						snakeY[0]++;
						break;
					case Direction.RIGHT:
						snakeX[0]++;
						break;
				}


				// Reset each tick so only this tick's move decides the outcome.
				crashed = false;
				// Colid with walls
				if (snakeX[0] == gridColumns - 1) { // right wall
					// Side portals are the middle row gridRows / 2 and the row below it, rows 6
					// and 7 with 13 rows; the head reappears on the inner column next to the
					// opposite wall.
					if (snakeY[0] == gridRows / 2 || snakeY[0] == (gridRows / 2) + 1) {
						snakeX[0] = 1;
					} else {
						crashed = true;
					}
				} else if (snakeX[0] == 0) { // left wall
					if (snakeY[0] == gridRows / 2 || snakeY[0] == (gridRows / 2) + 1) {
						snakeX[0] = gridColumns - 2;
					} else {
						crashed = true;

					}
				}

				if (snakeY[0] == gridRows - 1) { // bottom wall
					// Top and bottom portals are the three middle columns, 10, 11 and 12 for 23
					// columns; passing through puts the head on row 1 or on row gridRows - 2.
					if (snakeX[0] == gridColumns / 2 || snakeX[0] == (gridColumns / 2) + 1 || snakeX[0] == (gridColumns / 2) - 1) {
						snakeY[0] = 1;
					} else {
						crashed = true;
					}
				} else if (snakeY[0] == 0) { // top wall
					if (snakeX[0] == gridColumns / 2 || snakeX[0] == (gridColumns / 2) + 1 || snakeX[0] == (gridColumns / 2) - 1) {
						snakeY[0] = gridRows - 2;
					} else {
						crashed = true;
					}
				}
				// Collide with own body
				for (int i = (snakeLength - 1); i > 0; i--) {
					// The head, which never turns back, can't reach segments 1 to 3, so they are not
					// checked; four turns in a row bring it back onto segment 4.
					if ((i > 3) && (snakeX[0] == snakeX[i])
							&& (snakeY[0] == snakeY[i])) {
						crashed = true;
					}
				}
				// If you died
				if (crashed) {
					running = false;
					gameOver = true;
				}

				// When the surface isn't ready the tick's moves still happen, only undrawn.
				if (surfaceHolder.getSurface().isValid())
				{
					// Initializing Canvas
					canvas = surfaceHolder.lockCanvas();

					// Draw the background
					canvas.drawBitmap(background, null, boardRect, null);

					// Draw the border
					for (int i = 0; i <  gridColumns ; i++) {
						if ((i != gridColumns / 2) && (i != (gridColumns / 2) + 1) && (i != (gridColumns / 2) - 1)) {

							// Wall tiles go on the top and bottom rows in every column but the
							// three portal columns; the loops below draw the side walls, then fill
							// the gaps with portals.
							canvas.drawBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.wall6), tileSize * i, 0, null);
							canvas.drawBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.wall6), tileSize * i, tileSize * gridRows - tileSize, null);
						}
					}
					for (int i = 0; i <  gridRows ; i++) {
						if ((i != gridRows / 2) && (i != (gridRows / 2) + 1)) {

							canvas.drawBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.wall6), 0, tileSize * i, null);
							canvas.drawBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.wall6), tileSize * gridColumns - tileSize, tileSize * i, null);
						}
					}
					// Draw the portals
					for (int i = 0; i <  gridColumns ; i++) {
						if ((i == gridColumns / 2) || (i == (gridColumns / 2) + 1) || (i == (gridColumns / 2) - 1)) {

							canvas.drawBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.portal3), tileSize * i, 0, null);
							canvas.drawBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.portal3), tileSize * i, tileSize * gridRows - tileSize, null);
						}

					}

					for (int i = 0; i <  gridRows ; i++) {
						if ((i == gridRows / 2) || (i == (gridRows / 2) + 1)) {

							canvas.drawBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.portal3), 0, tileSize * i, null);
							canvas.drawBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.portal3), tileSize * gridColumns - tileSize, tileSize * i, null);
						}

					}

					// Draw the mouse
					canvas.drawBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.mouse2), mouseX * tileSize, mouseY * tileSize, null);

					// Draw the Snake's Head
					switch (movedDirection)
					{
						case Direction.UP:
							canvas.drawBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.snakeup4), snakeX[0] * tileSize, snakeY[0] * tileSize, null);
							break;

						case Direction.DOWN:
							canvas.drawBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.snakedown4), snakeX[0] * tileSize, snakeY[0] * tileSize, null);

							break;

						case Direction.LEFT:
							canvas.drawBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.snakeleft4), snakeX[0] * tileSize, snakeY[0] * tileSize, null);
							break;

						case Direction.RIGHT:
							canvas.drawBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.snakeright4), snakeX[0] * tileSize, snakeY[0] * tileSize, null);
							break;
					}

					// Draw Snake's Body
					for (int i = 1; i < snakeLength; i++)
					{
						// Every body segment uses the sprite for the head's current heading, not
						// its own.
						switch (movedDirection)
						{
						case Direction.UP:
							canvas.drawBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bodyup6), snakeX[i] * tileSize, snakeY[i] * tileSize, null);
							break;

						case Direction.DOWN:
							canvas.drawBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bodydown6), snakeX[i] * tileSize, snakeY[i] * tileSize, null);
							break;

						case Direction.LEFT:
							canvas.drawBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bodyleft6), snakeX[i] * tileSize, snakeY[i] * tileSize, null);
							break;

						case Direction.RIGHT:
							canvas.drawBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bodyright6), snakeX[i] * tileSize, snakeY[i] * tileSize, null);
							break;
						}
					}

					// Text size for the score
					int textSize = getResources().getDimensionPixelSize(R.dimen.myFontSize);
					// Make a WHITE_COLOR paint
					paint.setColor(Color.WHITE);
					paint.setStyle(Paint.Style.FILL_AND_STROKE);
					paint.setShadowLayer(7, 2, 2, Color.DKGRAY);
					// Set paint to be anti aliased and text size
					paint.setAntiAlias(true);
					paint.setTextSize(textSize);

					paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
					// Drawn one tile in from the top-left corner, so it sits inside the wall ring.
					canvas.drawText("Score :" + score, 5 + tileSize, tileSize + textSize, paint);

					if (gameOver) {
						textSize = getResources().getDimensionPixelSize(R.dimen.textSize);
						paint.setColor(Color.RED);
						paint.setTextSize(textSize);
						// Centre alignment makes the x of width / 2 the middle of the text.
						paint.setTextAlign(Paint.Align.CENTER);

						// Handle the text spacing
						float textHeight = paint.descent() + paint.ascent();
						float textOffset = (textHeight / 2);
						int verticalTextOffset = (int) ((canvas.getHeight() / 3) - textOffset);

						canvas.drawText("Game Over", canvas.getWidth() / 2, verticalTextOffset, paint);

						paint.setColor(Color.CYAN);

						verticalTextOffset = (int) ((canvas.getHeight() / 2) - textOffset);
						canvas.drawText("Try Again", canvas.getWidth() / 2, verticalTextOffset, paint);
					}

					if (gameWon) {
						textSize = getResources().getDimensionPixelSize(R.dimen.textSize);
						paint.setColor(Color.CYAN);
						paint.setTextSize(textSize);

						float textHeight = paint.descent() + paint.ascent();
						float textOffset = (textHeight / 2);
						int verticalTextOffset = (int) ((canvas.getHeight() / 2) - textOffset);
						// Alignment here is whatever the paint last had, and only the game-over
						// branch sets it to centre; otherwise the default left alignment starts
						// the text a third of the way across.
						canvas.drawText("You Won!", (canvas.getWidth() / 3),
								verticalTextOffset, paint);
					}
					// Posts the frame and releases the canvas from lockCanvas, which must happen
					// before the next lock.
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}

}
