/*
 * Gift-pack screen with two pack buttons and back, at top 250 and step 100. A pack button only
 * starts purchase DCBQ_FFBX or the index after it. Once b is set, and the static libao gives
 * access to this instance, the next upData adds 5 (DCBQ_FFBX) or 20 to fire, wingman, shield and
 * bomb, then saves.
 */
package com.game.nmdMM312;

import android.graphics.Canvas;
import android.graphics.Paint;

// 礼包界面: 礼包 1 (各 5 个) 和礼包 2 (各 20 个) 火力, 僚机, 防护盾, 炸弹
public class LiBao extends ButtonScene {
	static LiBao libao;
	boolean b; // 付款成功, 下一次 upData 发礼包
	static final Paint NAME = text(14);

	public LiBao(MC mc) {
		super(mc, 250, 100, "pack1", "pack2", "back");
		libao = this;
	}

	public void render(Canvas canvas, Paint paint) {
		mc.bg.render(canvas, paint);
		SelectScene.drawSX(canvas);
		super.render(canvas, paint);
		for (int i = 0; i < 2; i++) {
			caption(canvas, i, MID.mid.TITLE[MID.DCBQ_FFBX + i]);
			// Name line sits 94 px below the button's top, under the caption at 70.
			canvas.drawText(MID.mid.TS_NAME[MID.DCBQ_FFBX + i], 20, top + i * step + 94, NAME);
		}
	}

	public void upData() {
		super.upData();
		if (b) {
			int n = MID.mid.buyIndex == MID.DCBQ_FFBX ? 5 : 20;
			SelectScene.SX[6] += n;
			SelectScene.SX[7] += n;
			SelectScene.SX[1] += n;
			SelectScene.SX[3] += n;
			Data.save();
			b = false;
		}
	}

	void act(int i) {
		if (i < 2) {
			MID.mid.buy(MID.DCBQ_FFBX + i);
		} else {
			MC.canvasIndex = MC.CANVAS_PAUSE;
		}
	}
}
