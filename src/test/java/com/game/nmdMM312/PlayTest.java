/*
 * Robolectric tests of play: dragging and firing, ZL's timetable and enemy movement by type, boss
 * behaviour and level clear, hp then lives then game over, HUD items, bomb and shield, fire and
 * wingman, and the pause screen's buttons. Most start with Host.play and drive the game frame by
 * frame. They place enemies with NPCManager.create, or set ZL.t just before a scheduled wave.
 */
package com.game.nmdMM312;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;

import org.junit.Test;

public class PlayTest extends Host {
	NPCManager.NPC last() {
		return mc.game.nm.npcs.get(mc.game.nm.npcs.size() - 1);
	}

	/** An enemy bullet where the player is, and the frame that takes it. */
	void shotAt() {
		mc.game.nm.bullets.add(new float[] { mc.game.player.x, mc.game.player.y, 0, 0 });
		step(1);
	}

	@Test
	public void thePlayerFollowsADragAndFiresAndTheBackgroundScrolls() {
		play();
		int bgY = mc.bg.y;
		touch(MotionEvent.ACTION_DOWN, 240, 500);
		touch(MotionEvent.ACTION_MOVE, 300, 450);
		touch(MotionEvent.ACTION_UP, 300, 450);
		// A move after lifting is ignored, so the player ends at 300,630 (240 + 60, 680 − 50).
		touch(MotionEvent.ACTION_MOVE, 400, 400);
		assertEquals(300, mc.game.player.x, 0);
		assertEquals(630, mc.game.player.y, 0);
		// Four frames give one shot, since Game fires when t reaches a multiple of 4.
		step(4);
		assertEquals(1, mc.game.bullets.size());
		assertNotEquals(bgY, mc.bg.y);
	}

	@Test
	public void wavesComeByTheTimetableMoveByTypeAndLeaveOrAreShotDown() {
		play();
		NPCManager nm = mc.game.nm;
		// The test expects a wave of ten type-0 enemies at y −70 on the next frame, moved down by
		// SPEED[0] in that same frame.
		mc.game.zl.t = 99;
		step(1);
		assertEquals(10, nm.npcs.size());
		assertEquals(-70 + NPCManager.SPEED[0], nm.npcs.get(0).y, 0);
		// The wave at 250 adds four. The last moves from −330 by 20, so it flies by its given vx.
		mc.game.zl.t = 249;
		step(1);
		assertEquals(-330 + 20, last().x, 0);
		assertEquals(14, nm.npcs.size());
		nm.npcs.clear();
		// One enemy below the screen and one past the right edge moving right are both removed in
		// one frame.
		nm.create(7, 240, MC.SH + 30, 0, 10);
		nm.create(6, MC.SW + 30, 300, 14, 12);
		step(1);
		assertTrue(nm.npcs.isEmpty());
		// A type-0 enemy in the player's path dies within 12 frames, and its removal plays the
		// explosion sound.
		nm.create(0, 240, 450, 0, 0);
		step(12);
		assertTrue(nm.npcs.isEmpty());
		assertTrue(shadowOf(MC.spool).wasResourcePlayed(R.raw.baozha));
	}

	@Test
	public void theLevelsBossComesLastStopsNearTheTopAndClearsTheLevelWhenDown() {
		BG.level = 2;
		play();
		// The test expects level 2's boss, type 12, on the next frame.
		mc.game.zl.t = 3149;
		step(1);
		NPCManager.NPC boss = last();
		assertEquals(12, boss.type);
		// 148 + 3 passes 150, so it stops descending and starts sweeping sideways.
		boss.y = 148;
		step(1);
		assertEquals(0, boss.vy, 0);
		assertNotEquals(0, boss.vx, 0);
		// At hp 1 a player bullet kills it within 25 frames; clearing the level returns to select
		// with the menu music.
		boss.hp = 1;
		step(25);
		assertScene(MC.CANVAS_SELECT);
		assertTrue(MC.menump.isPlaying());
	}

	@Test
	public void enemiesAndTheirBulletsTakeHpThenALifeThenTheGameIsOver() {
		play();
		Player p = mc.game.player;
		shotAt();
		// One enemy bullet costs 1 hp (10 to 9) and vibrates for 100 ms.
		assertEquals(9, p.hp);
		Vibrator vibrator = (Vibrator) mid.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(100, shadowOf(vibrator).getMilliseconds());
		// A type-0 enemy on the player dies by contact and costs 1 hp.
		mc.game.nm.create(0, p.x, p.y, 0, 0);
		step(2);
		assertEquals(8, p.hp);
		assertTrue(mc.game.nm.npcs.isEmpty());
		// With one life, reaching hp 0 spends it and refills hp to 10. With none, the game is
		// over, and the over scene's second button (450 + 38) returns to the menu.
		SelectScene.SX[0] = 1;
		p.hp = 1;
		shotAt();
		assertEquals(10, p.hp);
		assertEquals(0, SelectScene.SX[0]);
		p.hp = 1;
		shotAt();
		assertScene(MC.CANVAS_OVER);
		tap(240, 450 + 38);
		assertScene(MC.CANVAS_MENU);
		assertTrue(MC.menump.isPlaying());
	}

	@Test
	public void hudButtonsUseOneOfTheirStockEachAndNothingAtZero() {
		play();
		// Each HUD tap spends one of its stock, then the stock is zeroed.
		for (int i = 0; i < 4; i++) {
			int before = SelectScene.SX[Game.HUD_SX[i]];
			tap(Game.HUD_X[i] + 30, Game.HUD_Y[i] + 30);
			assertEquals(before - 1, SelectScene.SX[Game.HUD_SX[i]]);
			SelectScene.SX[Game.HUD_SX[i]] = 0;
		}
		// With all stock at 0 and timers cleared, taps change nothing: no timer starts and the
		// enemy survives.
		mc.game.time = new int[4];
		mc.game.nm.create(0, 240, 300, 0, 0);
		for (int i = 0; i < 4; i++) {
			tap(Game.HUD_X[i] + 30, Game.HUD_Y[i] + 30);
			assertEquals(0, SelectScene.SX[Game.HUD_SX[i]]);
		}
		assertEquals(0, mc.game.time[1] + mc.game.time[2] + mc.game.time[3]);
		assertEquals(1, mc.game.nm.npcs.size());
	}

	@Test
	public void bombClearsTheScreenAndHurtsTheBossAndShieldStopsDamage() {
		play();
		NPCManager nm = mc.game.nm;
		nm.create(0, 240, 300, 0, 0);
		nm.create(0, 240, -300, 0, 0);
		nm.create(10, 240, 100, 0, 0);
		// Bomb at 40,760: the on-screen enemy dies, the one at y −300 is kept, and the boss drops
		// from 300 to 200. Then the shield (110,760) blocks the next shot.
		tap(40, 760);
		step(1);
		assertEquals(2, nm.npcs.size());
		assertEquals(NPCManager.HP[10] - 100, last().hp);
		tap(110, 760);
		shotAt();
		assertEquals(10, mc.game.player.hp);
	}

	@Test
	public void fireAndWingmanAddBullets() {
		play();
		// Fire makes each shot three bullets; the wingman's second shot makes six.
		tap(180, 760);
		mc.game.bullets.clear();
		step(4);
		assertEquals(3, mc.game.bullets.size());
		tap(250, 760);
		mc.game.bullets.clear();
		step(4);
		assertEquals(6, mc.game.bullets.size());
	}

	@Test
	public void pauseLeadsToResumeShopGiftPacksAndTheMenu() {
		play();
		// Pause buttons: 288 resume, 388 shop, 488 gift, 588 menu. Shop back is button 6 at step
		// 85, and gift back is 450 + 38.
		tap(440, 40);
		assertScene(MC.CANVAS_PAUSE);
		tap(240, 288);
		assertScene(MC.CANVAS_GAME);
		tap(440, 40);
		tap(240, 388);
		assertScene(MC.CANVAS_SHOP);
		tap(240, 150 + 6 * 85 + 38);
		assertScene(MC.CANVAS_PAUSE);
		tap(240, 488);
		assertScene(MC.CANVAS_LB);
		tap(240, 450 + 38);
		assertScene(MC.CANVAS_PAUSE);
		tap(240, 588);
		assertScene(MC.CANVAS_MENU);
		assertFalse(MC.gamemp.isPlaying());
		assertTrue(MC.menump.isPlaying());
	}
}
