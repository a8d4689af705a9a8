/*
 * Robolectric tests of the menu and the app lifecycle: sound toggle, help and about pages, level
 * select through loading into the game, saving on exit and loading on restart, the back-key
 * dialog, and pausing. Menu taps use y 288, 388, 488 and 588 and a sound button at 440,750. Pixels
 * check what the render thread drew.
 */
package com.game.nmdMM312;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuTest extends Host {
	/**
	 * Colour the tests expect at the left of a menu button.
	 */
	static final int MENU_BLUE = 0xff2050a0;

	@Test
	public void soundButtonMutesAndUnmutesTheMenuMusic() {
		tap(440, 750);
		assertFalse(MC.isSound);
		assertFalse(MC.menump.isPlaying());
		tap(440, 750);
		assertTrue(MC.isSound);
		assertTrue(MC.menump.isPlaying());
		// The tap also played R.raw.anniu2 through MC.spool.
		assertTrue(shadowOf(MC.spool).wasResourcePlayed(R.raw.anniu2));
	}

	@Test
	public void helpAndAboutShowTheirPageAndATouchGoesBackToTheMenu() {
		tap(240, 388);
		assertScene(MC.CANVAS_HELP);
		// The top-left pixel shows which page image is drawn. A tap anywhere then returns.
		assertEquals(0xff203050, pixel(5, 5));
		tap(240, 400);
		assertScene(MC.CANVAS_MENU);
		assertEquals(MENU_BLUE, pixel(100, 355));
		tap(240, 488);
		assertScene(MC.CANVAS_GY);
		assertEquals(0xff302050, pixel(5, 5));
		tap(240, 400);
		assertEquals(MENU_BLUE, pixel(100, 455));
	}

	@Test
	public void selectGoesBackOrThroughLoadingIntoTheLevel() {
		tap(240, 288);
		assertScene(MC.CANVAS_SELECT);
		tap(240, 150 + 6 * 85 + 38);
		assertScene(MC.CANVAS_MENU);
		tap(240, 288);
		tap(240, 150 + 2 * 85 + 38);
		assertEquals(2, BG.level);
		assertScene(MC.CANVAS_LOAD);
		// Within 60 frames loading ends, and the game music replaces the menu music.
		step(60);
		assertScene(MC.CANVAS_GAME);
		assertFalse(MC.menump.isPlaying());
		assertTrue(MC.gamemp.isPlaying());
	}

	@Test
	public void exitSavesAndTheNextStartLoadsTheStockAndSound() {
		// Sound is switched off and exit (588) saves. After stop and start, the new activity loads
		// 9 bombs and the muted setting, so the menu music stays off.
		SelectScene.SX[3] = 9;
		tap(440, 750);
		tap(240, 588);
		assertTrue(mid.isFinishing());
		stop();
		SelectScene.SX[3] = 0;
		MC.isSound = true;
		start();
		assertEquals(9, SelectScene.SX[3]);
		assertFalse(MC.isSound);
		assertFalse(MC.menump.isPlaying());
	}

	@Test
	public void backKeyAsksAndCancelKeepsTheGameGoing() {
		mid.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The negative button closes the dialog and the activity keeps running; the later tap
		// still acts.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(mid.isFinishing());
		tap(240, 388);
		assertScene(MC.CANVAS_HELP);
	}

	@Test
	public void pauseStopsTheMusicAndUpdatesAndResumeStartsThem() {
		// While paused, the tap is taken but not acted on. After resume, the next frame performs
		// it.
		controller.pause();
		assertFalse(MC.menump.isPlaying());
		tap(240, 388);
		assertScene(MC.CANVAS_MENU);
		controller.resume();
		assertTrue(MC.menump.isPlaying());
		step(1);
		assertScene(MC.CANVAS_HELP);
	}
}
