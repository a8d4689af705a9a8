/*
 * Holds enemies and their bullets. Tables indexed by NPC.type give hp, a fixed downward speed that
 * overrides the vx, vy passed to create, and a firing interval. Types 8 and 9 have hp 0 and load
 * no image. Each frame Game calls hit per player bullet, then hurt, then upData. upData removes
 * dead enemies, moves the rest, fires aimed shots and reports whether a boss died. render tints an
 * enemy with MC.red while its hit counter is above zero.
 */
package com.game.nmdMM312;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

// 敌人 (ZL 生成) 和敌人的子弹
public class NPCManager {
	// 按种类 (0..7, boss 10..13): 血量; 自己的速度 (0: 按给的 vx, vy 飞); 开火间隔 (0: 不开火)
	static final int[] HP = { 2, 3, 2, 2, 12, 20, 4, 6, 0, 0, 300, 400, 500, 600 };
	static final int[] SPEED = { 7, 9, 0, 0, 4, 3, 0, 0, 0, 0, 3, 3, 3, 3 };
	static final int[] FIRE = { 0, 0, 0, 0, 40, 30, 0, 0, 0, 0, 16, 14, 12, 10 };

	/**
	 * x, y is the center, and w, h come from the type's image. hit counts down the tint, and t
	 * counts on-screen frames for firing.
	 */
	static class NPC {
		int type, hp, hit, t;
		float x, y, vx, vy, w, h;
	}

	ArrayList<NPC> npcs = new ArrayList<>();
	ArrayList<float[]> bullets = new ArrayList<>(); // x, y, vx, vy
	Bitmap[] im = new Bitmap[HP.length];
	Bitmap bulletIm;

	public void init() {
		for (int i = 0; i < im.length; i++) {
			if (HP[i] > 0) {
				im[i] = Tools.getImageFromAssetsFile("npc/npc" + i + ".png", MID.mid);
			}
		}
		bulletIm = Tools.getImageFromAssetsFile("npc/bullet.png", MID.mid);
	}

	public void reset() {
		npcs.clear();
		bullets.clear();
	}

	public void create(int type, float x, float y, float vx, float vy) {
		NPC n = new NPC();
		n.type = type;
		n.hp = HP[type];
		n.x = x;
		n.y = y;
		// For example, type 0 always moves 7 px per frame straight down, whatever vx and vy were
		// passed.
		n.vx = SPEED[type] > 0 ? 0 : vx;
		n.vy = SPEED[type] > 0 ? SPEED[type] : vy;
		// Size comes from the bitmap, so init must run before create.
		n.w = im[type].getWidth();
		n.h = im[type].getHeight();
		npcs.add(n);
	}

	// 玩家的子弹打到 (x, y): 那里的敌人掉血
	boolean hit(float x, float y) {
		for (NPC n : npcs) {
			// Only the first live enemy in list order that contains the point takes the hit.
			// Enemies at hp 0 are skipped, so they don't absorb bullets before removal.
			if (n.hp > 0 && Math.abs(x - n.x) < n.w / 2 && Math.abs(y - n.y) < n.h / 2) {
				n.hp--;
				n.hit = 2;
				return true;
			}
		}
		return false;
	}

	// 撞到玩家的子弹和敌人 (boss 以外的敌人撞毁), 返回玩家掉的血
	int hurt(Player p) {
		int hurt = 0;
		for (int i = bullets.size() - 1; i >= 0; i--) {
			float[] b = bullets.get(i);
			// A bullet within 24 px (SIZE/2) on both axes costs 1 hp and is removed.
			if (Math.abs(b[0] - p.x) < Player.SIZE / 2 && Math.abs(b[1] - p.y) < Player.SIZE / 2) {
				bullets.remove(i);
				hurt++;
			}
		}
		for (NPC n : npcs) {
			// Boxes overlap. A boss survives and costs 1 hp on every frame it touches the player.
			if (n.hp > 0 && Math.abs(n.x - p.x) < (n.w + Player.SIZE) / 2
					&& Math.abs(n.y - p.y) < (n.h + Player.SIZE) / 2) {
				if (n.type < 10) {
					n.hp = 0;
				}
				hurt++;
			}
		}
		return hurt;
	}

	// 炸弹: 屏幕上的敌人全灭, boss 掉血
	void bomb() {
		for (NPC n : npcs) {
			// Only enemies with their bottom below the top edge are hit. A boss loses 100 (type
			// 10: 300 to 200); others drop to 0.
			if (n.y + n.h / 2 > 0) {
				n.hp -= n.type >= 10 ? 100 : n.hp;
			}
		}
	}

	// 返回 true: boss 被打掉了
	public boolean upData(Player p) {
		boolean bossDown = false;
		for (int i = npcs.size() - 1; i >= 0; i--) {
			NPC n = npcs.get(i);
			// A dead enemy is removed on the next upData, with sound 2. bossDown is ORed so other
			// removals can't clear it.
			if (n.hp <= 0) {
				MC.playSound(2);
				bossDown |= n.type >= 10;
				npcs.remove(i);
				continue;
			}
			if (n.hit > 0) {
				n.hit--;
			}
			n.x += n.vx;
			n.y += n.vy;
			// A boss descends until y 150, then sweeps between x 100 and 380 at 4 px, always
			// turning toward the center.
			if (n.type >= 10 && n.y >= 150) { // boss 停在上方, 左右移动
				n.vy = 0;
				if (n.vx == 0 || n.x < 100 || n.x > 380) {
					n.vx = n.x > 240 ? -4 : 4;
				}
			}
			// t advances only while y > 0. For example, type 4 fires on every 40th such frame.
			// Bullet velocity is the direction to the player scaled to length 10.
			if (FIRE[n.type] > 0 && n.y > 0 && ++n.t % FIRE[n.type] == 0) { // 朝玩家开火
				float dx = p.x - n.x, dy = p.y - n.y, d = (float) Math.hypot(dx, dy);
				bullets.add(new float[] { n.x, n.y, dx * 10 / d, dy * 10 / d });
			}
			// Removed when fully below the screen, or fully past a side while moving away. Enemies
			// coming in from a side are kept.
			if (n.y - n.h / 2 > MC.SH || (n.x + n.w / 2 < 0 && n.vx < 0) || (n.x - n.w / 2 > MC.SW && n.vx > 0)) {
				npcs.remove(i);
			}
		}
		for (int i = bullets.size() - 1; i >= 0; i--) {
			float[] b = bullets.get(i);
			b[0] += b[2];
			b[1] += b[3];
			// Enemy bullets go once their center leaves the screen.
			if (b[0] < 0 || b[0] > MC.SW || b[1] < 0 || b[1] > MC.SH) {
				bullets.remove(i);
			}
		}
		return bossDown;
	}

	public void render(Canvas canvas, Paint paint) {
		for (NPC n : npcs) {
			canvas.drawBitmap(im[n.type], n.x - n.w / 2, n.y - n.h / 2, n.hit > 0 ? MC.red : paint);
		}
		for (float[] b : bullets) {
			canvas.drawBitmap(bulletIm, b[0] - 5, b[1] - 5, paint);
		}
	}
}
