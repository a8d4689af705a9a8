/*
 * Checks startup: the application class, the progress dialog already dismissed, the toast with the
 * purchase library's init result, menu music, a menu pixel, and a tap into level select. The drawn
 * menu frame is also written to target/menu.png for viewing.
 */
package com.game.nmdMM312;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.garsavik.iap.MyApplication;

import java.io.FileOutputStream;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends Host {
	@Test
	public void startsIntoTheMenu() throws Exception {
		assertTrue(mid.getApplication() instanceof MyApplication);
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait instanceof ProgressDialog);
		assertFalse(wait.isShowing());
		// IAPHandler shows this text as the toast: the prefix plus Purchase.getReason(INIT_OK).
		assertEquals("初始化结果：" + Purchase.getReason(Purchase.INIT_OK), ShadowToast.getTextOfLatestToast());
		assertTrue(MC.menump.isPlaying());

		assertEquals(0xff2050a0, pixel(100, 255)); // the Start button
		try (FileOutputStream out = new FileOutputStream("target/menu.png")) {
			Frames.frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		tap(240, 288);
		assertScene(MC.CANVAS_SELECT);
	}
}
