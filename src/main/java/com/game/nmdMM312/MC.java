/*
 * Runs the game on a SurfaceView: a thread started by the constructor loops forever, updating and
 * then drawing whichever scene the static canvasIndex names, while touch events go to that same
 * scene. Scenes change screens just by assigning canvasIndex. Everything is laid out on a 480 by
 * 800 logical canvas; when the screen differs, frames are drawn into an offscreen bitmap and
 * stretched, and touch points are scaled back.
 */
package com.game.nmdMM312;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.inputmethod.InputMethodManager;

import java.util.Random;

public class MC extends SurfaceView implements Runnable {
	public static MC mc;
	public static Context context;
	SurfaceHolder sh;
	/**
	 * Set by the activity on pause, resume and purchases; while true the loop skips updates but
	 * keeps drawing, and volatile lets the loop thread see writes from the UI thread.
	 */
	volatile boolean STOP;

	int fps;
	Bitmap logo;
	public static final int SW = 480;
	public static final int SH = 800;
	/**
	 * Minimum length of one loop iteration in milliseconds, so at most about 18 ticks per second.
	 */
	public static final int WAIT_TIME = 55;
	public static Random ran = new Random();

	public static final int UPDATA_NUM = 18;

	Menu menu;
	HelpScene hs;
	SelectScene ss;
	BG bg;
	Loading ld;
	Game game;
	PauseScene ps;
	OverScene os;
	Shop shop;
	GuanYu gy;
	LiBao lb;

	public static int JiaSu = 1;

	Canvas bufg;
	Bitmap buf;

	/**
	 * Read twice per tick, once for the update and once for drawing, so a scene that switches
	 * during its update, as Loading does, has the new scene drawn in that same tick.
	 */
	public static byte canvasIndex = MC.CANVAS_MENU;

	Resources res;
	InputMethodManager input;

	public static Paint red, black, hui, bai;

	public MC(MID context) {
		super(context);
		MC.context = context;
		sh = this.getHolder();
		ran = new Random();
		// buf and bufg exist only on this scaled path; run and onTouchEvent test the same
		// condition before using them.
		if (SW != MID.SW || SH != MID.SH) {
			buf = Bitmap.createBitmap(SW, SH, Bitmap.Config.ARGB_8888);
			bufg = new Canvas(buf);
			bufg.setDrawFilter(new PaintFlagsDrawFilter(0,
					Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		}
		res = context.getResources();
		mc = this;
		red = new Paint();
		ColorMatrix cMatrix = new ColorMatrix();
		float hueValue = 200f;
		// The first row adds 200 to each pixel's red channel and keeps green, blue and alpha, so
		// bitmaps drawn with the red paint come out tinted red.
		cMatrix.set(new float[] { 1, 0, 0, 0, hueValue,
								  0, 1, 0, 0, 0,
								  0, 0, 1, 0, 0,
								  0, 0, 0, 1, 0 });
		ColorMatrixColorFilter cmFilter = new ColorMatrixColorFilter(cMatrix);
		red.setColorFilter(cmFilter);

		// Saved data, sound and menu images are prepared before the thread starts, so its first
		// tick finds every scene field assigned.
		Data.load();
		initMic();
		menu = new Menu(this);
		hs = new HelpScene(this);
		ss = new SelectScene(this);
		bg = new BG(this);
		ld = new Loading(this);
		game = new Game(this);
		ps = new PauseScene(this);
		os = new OverScene(this);
		shop = new Shop(this);
		gy = new GuanYu(this);
		lb = new LiBao(this);
		menu.init();
		canvasIndex = CANVAS_MENU;
		t = 0;
		new Thread(this).start();
	}

	public static void gameSound(int soundID) {
	}

	public static void Vibrate(MID mid, long milliseconds) {
		if (isZhendong) {
			Vibrator vibrator = (Vibrator) mid.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(milliseconds);
		}
	}

	public static MediaPlayer menump; // 背景音乐
	public static MediaPlayer gamemp;
	public static MediaPlayer losemp, cgmp, motuomp, yump, leimp, levelmp, fxqmp;

	public static boolean isSound = true;
	public static boolean isZhendong = true;
	public static SoundPool spool;
	public static AudioManager mgr;
	public static int[] soundID = new int[23];

	/**
	 * Indices outside soundID are ignored; the music stream's current volume goes to both
	 * channels, at priority 1, with no loop and normal rate.
	 */
	public static void playSound(int si) {
		if (isSound && si >= 0 && si < soundID.length) {
			int volume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
			spool.play(soundID[si], volume, volume, 1, 0, 1.0f);
		}
	}

	public void initMic() {
		mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		menump = MediaPlayer.create(MID.mid, R.raw.title); // 背景音乐
		menump.setLooping(true); // 循环播放

		gamemp = MediaPlayer.create(MID.mid, R.raw.bg1);
		gamemp.setLooping(true);

		// Only menu music starts here; the loading scene starts game music.
		if (isSound) {
			menump.start();
		}

		spool = new SoundPool(6, AudioManager.STREAM_MUSIC, 100);
		soundID[0] = spool.load(MID.mid, R.raw.anniu2, 1);
		soundID[1] = spool.load(MID.mid, R.raw.anniu3, 1);
		soundID[2] = spool.load(MID.mid, R.raw.baozha, 1);
	}

	int t;

	/**
	 * True means the key was consumed, so the activity skips its default handling.
	 */
	public boolean keyDown(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MID.mid.showButtonDialog();
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			MID.mid.onPause();
		} else
			return false;
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// Touches come in screen pixels; on a 720-pixel-wide screen, x 360 becomes 360 * 480 / 720
		// = 240 on the logical canvas.
		if (SW != MID.SW || SH != MID.SH) {
			x = x * SW / MID.SW;
			y = y * SH / MID.SH;
		}
		// Presses reach most scenes but not the loading scene; release and move go to the game
		// scene alone, and every event is reported handled.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			switch (canvasIndex) {
				case CANVAS_MENU:
					menu.touchDown(x, y);
					break;
				case CANVAS_HELP:
					hs.touchDown(x, y);
					break;
				case CANVAS_GY:
					gy.touchDown(x, y);
					break;
				case CANVAS_SELECT:
					ss.touchDown(x, y);
					break;
				case CANVAS_GAME:
					game.touchDown(x, y);
					break;
				case CANVAS_PAUSE:
					ps.touchDown(x, y);
					break;
				case CANVAS_SHOP:
					shop.touchDown(x, y);
					break;
				case CANVAS_LB:
					lb.touchDown(x, y);
					break;
				case CANVAS_OVER:
					os.touchDown(x, y);
					break;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (canvasIndex) {
				case CANVAS_GAME:
					game.touchUp(x, y);
					break;
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			switch (canvasIndex) {
				case CANVAS_GAME:
					game.touchMove(x, y);
					break;
			}
		}

		return true;
	}

	public static final int CANVAS_MENU = 0, CANVAS_HELP = 1, CANVAS_GY = 2, CANVAS_SELECT = 10,
							CANVAS_LOAD = 20, CANVAS_GAME = 30, CANVAS_PAUSE = 31,
							CANVAS_SHOP = 32, CANVAS_LB = 33, CANVAS_OVER = 40;

	/**
	 * Select, load, game and shop draw the shared bg layer before their own, so it sits
	 * underneath; a new Paint is built on each call.
	 */
	public void paint(Canvas canvas, int index) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		switch (index) {
			case CANVAS_MENU:
				menu.render(canvas, paint);
				break;
			case CANVAS_HELP:
				hs.render(canvas, paint);
				break;
			case CANVAS_GY:
				gy.render(canvas, paint);
				break;
			case CANVAS_SELECT:
				bg.render(canvas, paint);
				ss.render(canvas, paint);
				break;
			case CANVAS_LOAD:
				bg.render(canvas, paint);
				ld.render(canvas, paint);
				break;
			case CANVAS_GAME:
				bg.render(canvas, paint);
				game.render(canvas, paint);
				break;
			case CANVAS_PAUSE:
				ps.render(canvas, paint);
				break;
			case CANVAS_SHOP:
				bg.render(canvas, paint);
				shop.render(canvas, paint);
				break;
			case CANVAS_LB:
				lb.render(canvas, paint);
				break;
			case CANVAS_OVER:
				os.render(canvas, paint);
				break;
		}

	}

	private long t1;

	@Override
	public void run() {
		Paint paint = new Paint();
		Canvas canvas;
		paint.setAntiAlias(true);
		int timer = 0;
		while (true) {
			try {
				t1 = System.currentTimeMillis();
				// While STOP is set the scene is not updated but is still drawn, so the screen
				// keeps showing its last state.
				if (!STOP) {
					switch (canvasIndex) {
						case CANVAS_MENU:
							menu.upData();
							break;
						case CANVAS_HELP:
							hs.upData();
							break;
						case CANVAS_GY:
							gy.upData();
							break;
						case CANVAS_SELECT:
							bg.upData();
							ss.upData();
							break;
						case CANVAS_LOAD:
							bg.upData();
							ld.upData();
							break;
						case CANVAS_GAME:
							bg.upData();
							game.upData();
							break;
						case CANVAS_PAUSE:
							ps.upData();
							break;
						case CANVAS_SHOP:
							bg.upData();
							shop.upData();
							break;
						case CANVAS_LB:
							lb.upData();
							break;
						case CANVAS_OVER:
							os.upData();
							break;
					}
				}
				canvas = sh.lockCanvas(null);
				if (SW == MID.SW && SH == MID.SH) {
					paint(canvas, canvasIndex);
				} else {
					// The whole 480 by 800 buffer is stretched to the full screen rectangle in one
					// draw.
					paint(bufg, canvasIndex);
					canvas.drawBitmap(buf, null, new Rect(0, 0, MID.SW, MID.SH), paint);
				}
				sh.unlockCanvasAndPost(canvas);
				// Pads each iteration to WAIT_TIME: a tick that took 20 ms sleeps 35 more, one
				// taking 55 ms or longer does not sleep.
				timer = (int) (System.currentTimeMillis() - t1);
				if (timer < WAIT_TIME) {
					Thread.sleep(WAIT_TIME - timer);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
	}

}
