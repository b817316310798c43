/*
 * Builds an enemy sprite: it decodes the enemy bitmap, keeps the screen size, picks a random speed
 * and a start point at the right screen edge, and makes a bounds rectangle from that point and the
 * bitmap size.
 */
package com.app.amgames.spacewar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.app.amgames.R;

import java.util.Random;

public final class EnemySprite {
	Bitmap bitmap;
	int screenWidth;
	int screenHeight;
	int speed = 1;
	int minX;
	int posX;
	int posY;
	private int counter;
	Context context;
	Activity activity;
	Rect bounds;

	public EnemySprite(Context context, int screenWidth, int screenHeight) {
		bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.enemy);

		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;

		minX = 0;
		counter = 0;
		this.context = context;
		// The cast needs the given context to be an Activity, or construction throws
		// ClassCastException.
		this.activity = (Activity)context;

		/* Speed between 10 and 15 */
		Random random = new Random();
		speed = random.nextInt(6) + 10;

		/* Set initial location as random Position just off right hand side
			of the screen */
		posX = screenWidth;
		// Random.nextInt throws unless screenHeight is positive. The draw is shifted up by the
		// bitmap height so the bitmap ends above the bottom edge; e.g. height 720, bitmap 80, draw
		// 30 gives -50, which the clamp below raises to 5.
		posY = random.nextInt(this.screenHeight) - bitmap.getHeight();
		if (posY < 5)
			posY = 5;

		bounds = new Rect(posX, posY, bitmap.getWidth(),
				bitmap.getHeight());
	}
}
