/*
 * Loading screen: a three-frame animation runs for 30 ticks, then the two images drawn at x 0 and
 * 240 slide apart 10 pixels per tick, and at 260 the game scene is built and made current.
 */
package com.game.nmdMM312;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Loading {
	MC mc;
	public Loading(MC mc) {
		this.mc = mc;
	}

	Bitmap[] menIm = new Bitmap[2];

	Bitmap[] loadIm = new Bitmap[3];

	public void free() {
		for (int i = 0; i < menIm.length; i++) {
			menIm[i] = null;
		}
		for (int i = 0; i < loadIm.length; i++) {
			loadIm[i] = null;
		}

	}

	public void init() {

		for (int i = 0; i < menIm.length; i++) {
			menIm[i] = Tools.getImageFromAssetsFile("loading/men" + i + ".png", MID.mid);
		}
		for (int i = 0; i < loadIm.length; i++) {
			loadIm[i] = Tools.getImageFromAssetsFile("loading/loading" + i + ".png", MID.mid);
		}
	}

	public void render(Canvas canvas, Paint paint) {

		canvas.drawBitmap(menIm[0], -PX, 0, paint);
		canvas.drawBitmap(menIm[1], 240 + PX, 0, paint);
		if (timer < 30) {
			canvas.drawBitmap(loadIm[timer % 3], 90, 368, paint);
		}
	}

	int timer, PX;

	public void reset() {
		timer = 0;
		PX = 0;
	}

	public void upData() {
		if (timer < 30) {
			timer++;
		}
		if (timer >= 30) {
			PX += 10;
		}
		// Timer reaches 30 on the 30th tick, which also moves PX to 10, so PX reaches 260 on the
		// 55th tick.
		if (PX >= 260) {
			free();
			System.gc();
			mc.game.reset();
			mc.game.init();
			MC.canvasIndex = MC.CANVAS_GAME;
			if (MC.isSound) {
				MC.menump.pause();
				MC.gamemp.seekTo(0);
				MC.gamemp.start();
			}
		}
	}

}
