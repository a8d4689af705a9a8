package com.game.nmdMM312;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.concurrent.Semaphore;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import static org.robolectric.Shadows.shadowOf;

/** Starts MID from the manifest, 480x800, and runs MC's render thread one frame per step(). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Frames.class, qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class Host {
	static final int[] SX0 = SelectScene.SX.clone();

	/** MC's surface: lockCanvas waits until the test lets a frame through. */
	@Implements(SurfaceView.class)
	public static class Frames extends ShadowSurfaceView {
		static Semaphore go, parked;
		static volatile boolean end;
		static Bitmap frame;

		final SurfaceHolder holder = new FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas(Rect dirty) {
				parked.release();
				go.acquireUninterruptibly();
				if (end) {
					parked.release();
					Thread.currentThread().setUncaughtExceptionHandler((t, e) -> { });
					throw new Error("test over: the render thread ends");
				}
				return new Canvas(frame);
			}

			@Override
			public void unlockCanvasAndPost(Canvas canvas) {
			}
		};

		@Implementation
		protected SurfaceHolder getHolder() {
			return holder;
		}
	}

	ActivityController<MID> controller;
	MID mid;
	MC mc;

	@Before
	public void launch() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		System.arraycopy(SX0, 0, SelectScene.SX, 0, SX0.length);
		MC.isSound = true;
		BG.level = 0;
		start();
	}

	void start() {
		Frames.go = new Semaphore(0);
		Frames.parked = new Semaphore(0);
		Frames.end = false;
		Frames.frame = Bitmap.createBitmap(MC.SW, MC.SH, Bitmap.Config.ARGB_8888);
		controller = Robolectric.buildActivity(MID.class).setup();
		mid = controller.get();
		mc = mid.mc;
		Frames.parked.acquireUninterruptibly();
	}

	@After
	public void stop() {
		Frames.end = true;
		Frames.go.release();
		Frames.parked.acquireUninterruptibly();
	}

	/** n frames of MC.run: each paints the scene, then runs its upData once. */
	void step(int n) {
		for (int i = 0; i < n; i++) {
			Frames.go.release();
			Frames.parked.acquireUninterruptibly();
		}
	}

	void touch(int action, float x, float y) {
		mc.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** A tap, then the frame whose upData acts on it. */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		step(1);
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The frame as the render thread paints it now. */
	int pixel(int x, int y) {
		step(1);
		return Frames.frame.getPixel(x, y);
	}

	/** Into the level as Loading starts it, with the enemies' timetable held back. */
	void play() {
		mc.game.reset();
		mc.game.init();
		mc.bg.init();
		MC.canvasIndex = MC.CANVAS_GAME;
		mc.game.zl.t = -100000;
	}

	void assertScene(int index) {
		assertEquals(index, MC.canvasIndex);
	}
}
