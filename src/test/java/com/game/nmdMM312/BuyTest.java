/*
 * Robolectric tests of purchases reached from the pause screen. Each order is started by taps
 * through Host, and the dialog that follows is answered. Unpaid and cancelled orders leave SX
 * unchanged and let the game run again. A paid answer goes through IAPListener.onBillingFinish,
 * and the next frame grants the pack or revives. Item grants are checked by calling mid.isSucess
 * directly.
 */
package com.game.nmdMM312;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.garsavik.iap.IAPHandler;
import com.garsavik.iap.IAPListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class BuyTest extends Host {
	/** The paid answer, which only a test gives: the billing stand-in never does. */
	void paid() {
		new IAPListener(mid, new IAPHandler(mid)).onBillingFinish("1030000", null);
	}

	/** The pause scene's button i, then the button j of the scene it leads to; the payment dialog that shows. */
	AlertDialog buy(int i, int top, int j) {
		play();
		// 440,40 falls in the pause HUD button (410..470, 10..70).
		tap(440, 40);
		// Pause buttons start at 250, 100 apart. +38 is about mid-button.
		tap(240, 250 + i * 100 + 38);
		// Shop (i 1) uses step 85; the gift screen uses step 100.
		tap(240, top + j * (i == 1 ? 85 : 100) + 38);
		// STOP is true while the order is open. idle runs the main looper so the dialog appears.
		assertTrue(mc.STOP);
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void aShopOrderIsAnsweredUnpaidAndTheGameGoesOn() {
		// Shop button 0 is fire. SX[6] stays at its starting 3. Zeroing it and loading gives 3
		// again, so the stored count is unchanged too.
		AlertDialog dialog = buy(1, 150, 0);
		assertTrue(shadowOf(dialog).getMessage().toString().contains("8个火力道具"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(mc.STOP);
		assertEquals(3, SelectScene.SX[6]);
		SelectScene.SX[6] = 0;
		Data.load();
		assertEquals(3, SelectScene.SX[6]);
		// Back is shop button 6.
		tap(240, 150 + 6 * 85 + 38);
		assertScene(MC.CANVAS_PAUSE);
	}

	@Test
	public void cancelledOrderGrantsNothingAndTheGameGoesOn() {
		// Shop button 5 is hp. SX[4] stays at 10.
		buy(1, 150, 5).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(mc.STOP);
		assertEquals(10, SelectScene.SX[4]);
	}

	@Test
	public void aPaidGiftPackGrantsFiveOrTwentyOfEach() {
		// Gift button 1 is pack 2, so 20 of each. A direct success for DCBQ_FFBX then adds 5 more
		// fire (23 + 5 = 28) and clears b.
		buy(2, 250, 1);
		paid();
		step(1);
		assertEquals(3 + 20, SelectScene.SX[6]);
		assertEquals(1 + 20, SelectScene.SX[7]);
		assertEquals(3 + 20, SelectScene.SX[1]);
		assertEquals(3 + 20, SelectScene.SX[3]);
		mid.buyIndex = MID.DCBQ_FFBX;
		mid.isSucess(true);
		step(1);
		assertEquals(3 + 25, SelectScene.SX[6]);
		assertFalse(LiBao.libao.b);
	}

	@Test
	public void aPaidReviveReturnsToTheGameWithFullHp() {
		// With no lives and hp 0, one frame ends the game. Tapping revive and confirming still
		// leaves the over scene until the paid answer; then hp is refilled to SX[4], 10.
		play();
		SelectScene.SX[0] = 0;
		mc.game.player.hp = 0;
		step(1);
		assertScene(MC.CANVAS_OVER);
		tap(240, 350 + 38);
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		step(1);
		assertScene(MC.CANVAS_OVER);
		paid();
		step(1);
		assertScene(MC.CANVAS_GAME);
		assertEquals(10, mc.game.player.hp);
	}

	@Test
	public void paidItemsAddToTheStockAndHpStopsAt16() {
		play();
		// Rows are {order, SX index, amount}. For example, DCBQ_DMHB adds 15 shields and
		// DCBQ_SY_096 adds one point of hp.
		int[][] grants = { { MID.DCBQ_ARR, 6, 8 }, { MID.DCBQ_BBQ, 7, 1 }, { MID.DCBQ_DMHB, 1, 15 },
				{ MID.DCBQ_DWML, 3, 9 }, { MID.DCBQ_SY_036, 0, 1 }, { MID.DCBQ_SY_096, 4, 1 } };
		for (int[] g : grants) {
			int before = SelectScene.SX[g[1]];
			mid.buyIndex = g[0];
			mid.isSucess(true);
			assertEquals(before + g[2], SelectScene.SX[g[1]]);
		}
		// The hp purchase also raised the player's current hp from 10 to 11.
		assertEquals(11, mc.game.player.hp);
		SelectScene.SX[4] = 16;
		mc.game.player.hp = 16;
		// buyIndex is still DCBQ_SY_096. With stock and hp at 16, the cap keeps both at 16.
		mid.isSucess(true);
		assertEquals(16, SelectScene.SX[4]);
		assertEquals(16, mc.game.player.hp);
	}
}
