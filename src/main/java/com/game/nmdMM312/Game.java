/*
 * Runs one level. A touch either picks a HUD button or starts dragging the player. Unless pause
 * was pressed, each upData does these steps in order: spends the pending item, counts down item
 * timers, lets ZL spawn enemies, fires player bullets every fourth frame, moves them against
 * NPCManager, applies damage, then switches scene on a boss kill or on death. The player's hp is
 * refilled from SelectScene.SX[4] on reset and whenever a life from SX[0] is spent. render draws
 * bullets, enemies, shield, player, wingman, then the HP line and HUD counts.
 */
package com.game.nmdMM312;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

// 游戏界面: 玩家飞机, 敌人 (ZL 按时间表生成), 道具按钮
public class Game {
	MC mc;
	Player player;
	NPCManager nm;
	ZL zl;

	// 按钮: 炸弹, 防护盾, 火力, 僚机 (各用一个 SelectScene.SX[HUD_SX[i]]), 暂停
	static final String[] HUD = { "bomb", "shield", "fire", "wingman", "pause" };
	/**
	 * HUD[i] spends SX[HUD_SX[i]]: bomb 3, shield 1, fire 6, wingman 7. Pause has no entry, so
	 * render checks i < HUD_SX.length before drawing a count.
	 */
	static final int[] HUD_SX = { 3, 1, 6, 7 };
	static final int[] HUD_X = { 10, 80, 150, 220, 410 }, HUD_Y = { 730, 730, 730, 730, 10 };
	static final int ITEM_TIME = 180; // 防护盾, 火力, 僚机持续的帧数

	Bitmap[] hudIm = new Bitmap[HUD.length];
	Bitmap playerIm, bulletIm, shieldIm, wingmanIm;
	ArrayList<float[]> bullets = new ArrayList<>(); // 玩家的子弹: x, y, vx
	/**
	 * Indexed like HUD so that time[btn] works for buttons 1 to 3. Slot 0 stays 0 because the bomb
	 * acts at once.
	 */
	int[] time = new int[4]; // 剩下的帧数: 1 防护盾, 2 火力, 3 僚机
	int btn = -1, t;
	static final Paint TEXT = ButtonScene.text(22);
	boolean drag;
	float lastX, lastY;

	public Game(MC mc) {
		this.mc = mc;
		player = new Player();
		nm = new NPCManager();
		zl = new ZL(mc);
	}

	public void init() {
		for (int i = 0; i < HUD.length; i++) {
			hudIm[i] = Tools.getImageFromAssetsFile("game/" + HUD[i] + ".png", MID.mid);
		}
		playerIm = Tools.getImageFromAssetsFile("game/player.png", MID.mid);
		bulletIm = Tools.getImageFromAssetsFile("game/bullet.png", MID.mid);
		shieldIm = Tools.getImageFromAssetsFile("game/shieldon.png", MID.mid);
		wingmanIm = Tools.getImageFromAssetsFile("game/wingmanship.png", MID.mid);
		nm.init();
	}

	public void reset() {
		player.x = 240;
		player.y = 680;
		player.hp = SelectScene.SX[4];
		bullets.clear();
		nm.reset();
		zl.reset();
		time = new int[4];
		btn = -1;
		t = 0;
	}

	// 游戏音乐换成菜单音乐
	static void menuMusic() {
		if (MC.isSound) {
			MC.gamemp.pause();
			MC.menump.seekTo(0);
			MC.menump.start();
		}
	}

	public void touchDown(float x, float y) {
		for (int i = 0; i < HUD.length; i++) {
			// Each button is a 60x60 square. A touch on a button never starts a drag.
			if (x > HUD_X[i] && x < HUD_X[i] + 60 && y > HUD_Y[i] && y < HUD_Y[i] + 60) {
				btn = i;
				return;
			}
		}
		drag = true;
		lastX = x;
		lastY = y;
	}

	public void touchMove(float x, float y) {
		if (drag) {
			// Moves by the finger's change, not to the finger, clamped to 0..SW and 0..SH. For
			// example, player at 240 and finger from 240 to 300 puts the player at 300.
			player.x = Math.max(0, Math.min(MC.SW, player.x + x - lastX));
			player.y = Math.max(0, Math.min(MC.SH, player.y + y - lastY));
			lastX = x;
			lastY = y;
		}
	}

	public void touchUp(float x, float y) {
		drag = false;
	}

	void shoot(float x) {
		bullets.add(new float[] { x, player.y - 30, 0 });
		if (time[2] > 0) { // 火力: 三发
			bullets.add(new float[] { x, player.y - 30, -4 });
			bullets.add(new float[] { x, player.y - 30, 4 });
		}
	}

	public void upData() {
		// Pause returns before anything updates, so the game stays frozen under the pause screen.
		if (btn == HUD.length - 1) {
			btn = -1;
			mc.ps.init();
			MC.canvasIndex = MC.CANVAS_PAUSE;
			return;
		}
		// A press with zero stock does nothing, but btn is still cleared below.
		if (btn >= 0 && SelectScene.SX[HUD_SX[btn]] > 0) {
			SelectScene.SX[HUD_SX[btn]]--;
			if (btn == 0) {
				nm.bomb();
			} else {
				// For example, shield sets time[1] to 180, which lasts 180 upData calls.
				time[btn] = ITEM_TIME;
			}
		}
		btn = -1;
		for (int i = 1; i < time.length; i++) {
			if (time[i] > 0) {
				time[i]--;
			}
		}
		zl.upData(this);
		// t is 0 after reset, so the first shot comes on the 4th frame. Fire makes a shot three
		// bullets, and the wingman adds a second shot 60 px to the right.
		if (++t % 4 == 0) {
			shoot(player.x);
			if (time[3] > 0) {
				shoot(player.x + 60);
			}
		}
		for (int i = bullets.size() - 1; i >= 0; i--) {
			float[] b = bullets.get(i);
			// Bullets rise 25 px per frame and drift by vx (0 or ±4). A bullet that hits is
			// removed, so each one takes at most one hp.
			b[0] += b[2];
			b[1] -= 25;
			if (b[1] < 0 || nm.hit(b[0], b[1])) {
				bullets.remove(i);
			}
		}
		int hurt = nm.hurt(player);
		// The shield only blocks hp loss. Collisions are still counted, and colliding non-boss
		// enemies still die.
		if (hurt > 0 && time[1] == 0) {
			player.hp -= hurt;
			MC.Vibrate(MID.mid, 100);
		}
		// Runs after hurt, so enemies killed by contact this frame are removed in the same frame.
		if (nm.upData(player)) { // boss 被打掉: 过关, 回到选关
			menuMusic();
			mc.ss.reset();
			mc.ss.init();
			MC.canvasIndex = MC.CANVAS_SELECT;
		} else if (player.hp <= 0) {
			// For example, with SX[0] 1, hp 1 and one hit: hp becomes SX[4], and SX[0] becomes 0.
			if (SelectScene.SX[0] > 0) {
				SelectScene.SX[0]--;
				player.hp = SelectScene.SX[4];
			} else {
				mc.os.reset();
				mc.os.init();
				MC.canvasIndex = MC.CANVAS_OVER;
			}
		}
	}

	public void render(Canvas canvas, Paint paint) {
		for (float[] b : bullets) {
			canvas.drawBitmap(bulletIm, b[0] - 4, b[1] - 8, paint);
		}
		nm.render(canvas, paint);
		if (time[1] > 0) {
			canvas.drawBitmap(shieldIm, player.x - 48, player.y - 48, paint);
		}
		canvas.drawBitmap(playerIm, player.x - 32, player.y - 32, paint);
		if (time[3] > 0) {
			canvas.drawBitmap(wingmanIm, player.x + 60 - 16, player.y - 16, paint);
		}
		canvas.drawText("HP " + player.hp + "/" + SelectScene.SX[4] + "   Lives " + SelectScene.SX[0], 10, 40, TEXT);
		for (int i = 0; i < HUD.length; i++) {
			canvas.drawBitmap(hudIm[i], HUD_X[i], HUD_Y[i], paint);
			if (i < HUD_SX.length) {
				canvas.drawText("" + SelectScene.SX[HUD_SX[i]], HUD_X[i] + 4, HUD_Y[i] - 6, TEXT);
			}
		}
	}
}
