/*
 * Pause menu drawn over the frozen game, with four buttons at top 250 and step 100. Resume returns
 * without resetting the game. Shop and gift call init before switching so their images load. Menu
 * swaps the music and goes through toMenu.
 */
package com.game.nmdMM312;

import android.graphics.Canvas;
import android.graphics.Paint;

// 暂停界面
public class PauseScene extends ButtonScene {
	public PauseScene(MC mc) {
		super(mc, 250, 100, "resume", "shop", "gift", "menu");
	}

	public void render(Canvas canvas, Paint paint) {
		mc.bg.render(canvas, paint);
		mc.game.render(canvas, paint);
		super.render(canvas, paint);
	}

	void act(int i) {
		switch (i) {
			case 0:
				MC.canvasIndex = MC.CANVAS_GAME;
				break;
			case 1:
				mc.shop.init();
				MC.canvasIndex = MC.CANVAS_SHOP;
				break;
			case 2:
				mc.lb.init();
				MC.canvasIndex = MC.CANVAS_LB;
				break;
			case 3:
				Game.menuMusic();
				toMenu();
				break;
		}
	}
}
