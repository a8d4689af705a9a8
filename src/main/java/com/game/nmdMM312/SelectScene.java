/*
 * Level select: six level buttons and back, at top 150 and step 85. SX is the shared item stock,
 * read or changed by Game, Shop, LiBao, OverScene and Data. Picking level i sets BG.level before
 * bg.init so the matching image loads, then resets and enters the loading scene.
 */
package com.game.nmdMM312;

import android.graphics.Canvas;
import android.graphics.Paint;

// 选关界面: 玩家的道具和六个关卡
public class SelectScene extends ButtonScene {
	// 道具: 0 生命, 1 防护盾, 3 炸弹, 4 血量 (最多 16), 6 火力, 7 僚机; 2 和 5 不用
	public static int[] SX = { 3, 3, 0, 3, 10, 0, 3, 1 };
	static final Paint SX_TEXT = text(26);

	public SelectScene(MC mc) {
		super(mc, 150, 85, "level1", "level2", "level3", "level4", "level5", "level6", "back");
	}

	// 选关, 商店和礼包界面上方的道具数量
	static void drawSX(Canvas canvas) {
		canvas.drawText("Lives " + SX[0] + "   HP " + SX[4] + "   Shields " + SX[1], 30, 60, SX_TEXT);
		canvas.drawText("Bombs " + SX[3] + "   Fire " + SX[6] + "   Wingmen " + SX[7], 30, 100, SX_TEXT);
	}

	public void render(Canvas canvas, Paint paint) {
		drawSX(canvas);
		super.render(canvas, paint);
	}

	void act(int i) {
		if (i < 6) {
			BG.level = i;
			mc.bg.init();
			mc.ld.reset();
			mc.ld.init();
			MC.canvasIndex = MC.CANVAS_LOAD;
		} else {
			toMenu();
		}
	}
}
