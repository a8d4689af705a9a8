/*
 * Game-over screen drawn over the frozen game. Menu sets btnIndex 1 and b at once. Revive only
 * starts a purchase, and the static over gives access to this instance. upData acts only while b
 * is set: act(0) refills hp from SX[4] and resumes the game, and any other index goes to the menu.
 */
package com.game.nmdMM312;

import android.graphics.Canvas;
import android.graphics.Paint;

// 游戏结束: 复活 (付费) 或回到菜单
public class OverScene extends ButtonScene {
	static OverScene over;
	static final Paint OVER = text(50);
	boolean b; // upData 执行 btnIndex: 0 复活 (付款成功), 1 回到菜单

	public OverScene(MC mc) {
		super(mc, 350, 100, "revive", "menu");
		over = this;
	}

	public void render(Canvas canvas, Paint paint) {
		mc.bg.render(canvas, paint);
		mc.game.render(canvas, paint);
		canvas.drawText("GAME OVER", 110, 280, OVER);
		super.render(canvas, paint);
	}

	/**
	 * Replaces the base press, so a tap never reaches the base upData path.
	 */
	void press(int i) {
		if (i == 0) {
			MID.mid.buy(MID.DCBQ_SY_065);
		} else {
			btnIndex = 1;
			b = true;
		}
	}

	/**
	 * Replaces the base upData. btnIndex is not cleared here.
	 */
	public void upData() {
		if (b) {
			b = false;
			act(btnIndex);
		}
	}

	void act(int i) {
		if (i == 0) {
			mc.game.player.hp = SelectScene.SX[4];
			MC.canvasIndex = MC.CANVAS_GAME;
		} else {
			Game.menuMusic();
			toMenu();
		}
	}
}
