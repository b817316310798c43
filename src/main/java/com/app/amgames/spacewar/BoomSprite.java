/*
 * Holds the explosion bitmap decoded from resources and a position that starts at (-300, -300),
 * off the visible screen.
 */
package com.app.amgames.spacewar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.app.amgames.R;

public final class BoomSprite {
	Bitmap boomBitmap;
	int posX;
	int posY;


	public BoomSprite(Context context) {
		boomBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.boom);
		posX = -300;
		posY = -300;
	}
}
