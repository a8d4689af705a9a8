/*
 * Base for screens that show a column of 300x77 button images at x 90, starting at top and spaced
 * step apart. A touch only records the index in btnIndex and plays sound 0. The next upData clears
 * it and hands it to the subclass's act, so actions run on the update pass, not in the touch
 * handler. Subclasses can override press to do something else at touch time, or replace upData.
 */
package com.game.nmdMM312;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

// 一列按钮的界面, 按钮 300x77, 排法同菜单: touchDown 选 btnIndex, upData 执行
public abstract class ButtonScene {
	MC mc;
	String[] names;
	Bitmap[] btnIm;
	int top, step;
	int btnIndex = -1;
	static final Paint CAPTION = text(15);

	ButtonScene(MC mc, int top, int step, String... names) {
		this.mc = mc;
		this.top = top;
		this.step = step;
		this.names = names;
		btnIm = new Bitmap[names.length];
	}

	static Paint text(float size) {
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setColor(Color.WHITE);
		p.setTextSize(size);
		return p;
	}

	public void reset() {
		btnIndex = -1;
	}

	public void init() {
		for (int i = 0; i < names.length; i++) {
			btnIm[i] = Tools.getImageFromAssetsFile("btn/" + names[i] + ".png", MID.mid);
		}
	}

	public void render(Canvas canvas, Paint paint) {
		for (int i = 0; i < btnIm.length; i++) {
			canvas.drawBitmap(btnIm[i], 90, top + i * step, paint);
		}
	}

	// 按钮 i 上, 字的下面的一行小字
	void caption(Canvas canvas, int i, String s) {
		// Caption baseline sits 70 px below the button's top, inside its 77 px height.
		canvas.drawText(s, 98, top + i * step + 70, CAPTION);
	}

	public void touchDown(float x, float y) {
		for (int i = 0; i < names.length; i++) {
			// Same box as the drawn image: x 90..390, y from top+i*step for 77 px. For example,
			// with top 250 and step 100, y 388 falls in button 1 (350..427).
			if (x > 90 && x < 390 && y > top + i * step && y < top + i * step + 77) {
				MC.playSound(0);
				press(i);
				break;
			}
		}
	}

	void press(int i) {
		btnIndex = i;
	}

	public void upData() {
		// Read and cleared before act, so one press acts only once, even if act switches scenes.
		int i = btnIndex;
		btnIndex = -1;
		if (i >= 0) {
			act(i);
		}
	}

	abstract void act(int i);

	void toMenu() {
		mc.menu.reset();
		mc.menu.init();
		MC.canvasIndex = MC.CANVAS_MENU;
	}
}
