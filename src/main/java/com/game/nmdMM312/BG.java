/*
 * Scrolls the level's background down 3 pixels per frame and draws it twice, one screen height
 * apart, so the wrap at SH leaves no gap. init loads the image for the static level, so level must
 * be set first.
 */
package com.game.nmdMM312;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

// 滚动的关卡背景
public class BG {
	MC mc;
	static int level;
	Bitmap im;
	int y;

	public BG(MC mc) {
		this.mc = mc;
	}

	public void reset() {
		y = 0;
	}

	public void init() {
		im = Tools.getImageFromAssetsFile("bg/bg" + level + ".png", MID.mid);
	}

	public void upData() {
		y = (y + 3) % MC.SH;
	}

	public void render(Canvas canvas, Paint paint) {
		canvas.drawBitmap(im, 0, y, paint);
		canvas.drawBitmap(im, 0, y - MC.SH, paint);
	}
}
