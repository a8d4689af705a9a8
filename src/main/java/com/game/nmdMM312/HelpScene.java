/*
 * Full-page screen with no buttons. The base gets top 0, step 0 and no names, init and render are
 * replaced, and any touch sets btnIndex 0. The next upData's act drops the page image and returns
 * to the menu.
 */
package com.game.nmdMM312;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

// 帮助界面: 一整页, 点一下回到菜单
public class HelpScene extends ButtonScene {
	String page;
	Bitmap pageIm;

	public HelpScene(MC mc) {
		this(mc, "help");
	}

	HelpScene(MC mc, String page) {
		super(mc, 0, 0);
		this.page = page;
	}

	public void init() {
		pageIm = Tools.getImageFromAssetsFile("menu/" + page + ".png", MID.mid);
	}

	public void render(Canvas canvas, Paint paint) {
		canvas.drawBitmap(pageIm, 0, 0, paint);
	}

	public void touchDown(float x, float y) {
		btnIndex = 0;
	}

	void act(int i) {
		pageIm = null;
		toMenu();
	}
}
