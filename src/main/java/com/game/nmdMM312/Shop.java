/*
 * Shop with six item buttons and back, at top 150 and step 85. Button i only starts purchase
 * ITEMS[i], whose name is drawn as its caption; nothing in SX changes in this class. Back returns
 * to the pause screen.
 */
package com.game.nmdMM312;

import android.graphics.Canvas;
import android.graphics.Paint;

// 商店: 每个按钮买一样道具
public class Shop extends ButtonScene {
	static final int[] ITEMS = { MID.DCBQ_ARR, MID.DCBQ_BBQ, MID.DCBQ_DMHB, MID.DCBQ_DWML, MID.DCBQ_SY_036,
			MID.DCBQ_SY_096 };

	public Shop(MC mc) {
		super(mc, 150, 85, "fire", "wingman", "shield", "bomb", "life", "hp", "back");
	}

	public void render(Canvas canvas, Paint paint) {
		SelectScene.drawSX(canvas);
		super.render(canvas, paint);
		for (int i = 0; i < ITEMS.length; i++) {
			caption(canvas, i, MID.mid.TS_NAME[ITEMS[i]]);
		}
	}

	void act(int i) {
		if (i < ITEMS.length) {
			MID.mid.buy(ITEMS[i]);
		} else {
			MC.canvasIndex = MC.CANVAS_PAUSE;
		}
	}
}
