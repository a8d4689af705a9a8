/*
 * Main menu scene: draws the background, four buttons, title and a sound toggle, and turns taps
 * into scene changes. touchDown only records the chosen button in btnIndex and into; the next
 * upData does the switch, freeing the menu images, initialising the target scene and setting
 * MC.canvasIndex.
 */
package com.game.nmdMM312;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Menu {
	MC mc;

	public Menu(MC mc) {
		this.mc = mc;
	}

	Bitmap sound1Im, sound0Im, suoIm, titleIm, bgIm;

	Bitmap[] btnIm = new Bitmap[4];

	public void free() {
		sound1Im = null;
		sound0Im = null;
		suoIm = null;
		titleIm = null;
		bgIm = null;
		for (int i = 0; i < btnIm.length; i++) {
			btnIm[i] = null;
		}
	}

	public void init() {
		bgIm = Tools.getImageFromAssetsFile("menu/menuback.png", MID.mid);
		titleIm = Tools.getImageFromAssetsFile("menu/title.png", MID.mid);
		suoIm = Tools.getImageFromAssetsFile("menu/suolian.png", MID.mid);
		sound0Im = Tools.getImageFromAssetsFile("menu/unmusic.png", MID.mid);
		sound1Im = Tools.getImageFromAssetsFile("menu/music.png", MID.mid);
		for (int i = 0; i < btnIm.length; i++) {
			btnIm[i] = Tools.getImageFromAssetsFile("menu/menubar" + (i + 1) + ".png", MID.mid);
		}
	}

	public void render(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bgIm, 0, 0, paint);
		canvas.drawBitmap(suoIm, 240 - suoIm.getWidth() / 2, 170, paint);
		for (int i = 0; i < btnIm.length; i++) {
			canvas.drawBitmap(btnIm[i], 91, 250 + i * 100, paint);
		}
		canvas.drawBitmap(titleIm, 240 - titleIm.getWidth() / 2, 100, paint);
		if (MC.isSound) {
			canvas.drawBitmap(sound0Im, 417, 732, paint);
		} else {
			canvas.drawBitmap(sound1Im, 417, 732, paint);
		}
	}

	int btnIndex, into;

	public void reset() {
		btnIndex = 0;
		into = 0;
	}

	public void touchDown(float x, float y) {
		// The sound toggle's hit box is 56 by 46 at 417,732 in logical coordinates; turning sound
		// on restarts menu music from the beginning.
		if (x > 417 && x < 473 && y > 732 && y < 732 + 46) {
			MC.isSound = !MC.isSound;
			if (MC.isSound) {
				MC.playSound(0);
				MC.menump.seekTo(0);
				MC.menump.start();
			}
			else {
				MC.menump.pause();
			}
		}
		else {
			for (int i = 0; i < btnIm.length; i++) {
				// Buttons are 77 pixels tall every 100, so a tap at y 370 falls in button 1,
				// spanning 350 to 427, and leads to CANVAS_HELP.
				if (x > 90 && x < 390 && y > 250 + i * 100 && y < 250 + i * 100 + 77) {
					btnIndex = i;
					into = 2;
					MC.playSound(0);
					break;
				}
			}
		}
	}

	public void upData() {
		switch (into) {
			case 2:
				switch (btnIndex) {
					case 0:
						free();
						System.gc();
						mc.bg.reset();
						mc.bg.init();
						mc.ss.reset();
						mc.ss.init();
						MC.canvasIndex = MC.CANVAS_SELECT;
						break;
					case 1:
						free();
						System.gc();
						mc.hs.reset();
						mc.hs.init();
						MC.canvasIndex = MC.CANVAS_HELP;
						break;
					case 2:
						free();
						System.gc();
						mc.gy.reset();
						mc.gy.init();
						MC.canvasIndex = MC.CANVAS_GY;
						break;
					case 3:
						// Saves first, then finishes the activity, whose onDestroy ends the
						// process.
						Data.save();
						MID.mid.finish();
						break;
				}
				break;
		}
	}
}
