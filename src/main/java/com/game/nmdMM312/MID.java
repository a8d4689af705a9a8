/*
 * Activity entry point: reads the screen size, builds the MC view and passes key, lifecycle and
 * purchase events to it. A purchase stores the product index in buyIndex, sets STOP to freeze
 * updates and hands the index to PayAgent; isSucess then credits the product, saves and clears
 * STOP. Orders go through a Handler that turns the product index into a pay code and calls the
 * purchase SDK.
 */
package com.game.nmdMM312;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.garsavik.iap.IAPHandler;
import com.garsavik.iap.IAPListener;
import com.garsavik.iap.PayAgent;

import mm.purchasesdk.Purchase;

/**
 * 游戏入口
 */
public class MID extends Activity {
	MC mc;

	/**
	 * Set in onCreate before MC is built, since MC's constructor compares them with 480 by 800 to
	 * choose scaling.
	 */
	public static int SW, SH; // 屏幕的宽度和高度
	public static MID mid;
	private static final String APPID = "YOUR_APP_ID"; // SDK初始化必备参数:应用ID
	private static final String APPKEY = "YOUR_APP_KEY";
	private static String purchaseCode = ""; // 商品计费点
	public static Purchase purchase;
	public static Handler chinamobile_mm_Handler;
	public IAPListener listener;

	public MID() {
		mid = this;
	}

	// 支付初始化
	public void chinamobile_init() {

		listener = new IAPListener(MID.this, new IAPHandler(MID.this));

		purchase = Purchase.getInstance();
		try {

			purchase.setAppInfo(APPID, APPKEY);
			purchase.setTimeout(7000, 7000);
			purchase.init(MID.this, listener);

		} catch (Exception e) {
			e.printStackTrace();
		}

		chinamobile_mm();// 初始化商品计费点

	}

	public static final int DCBQ_ARR = 0, DCBQ_BBQ = 1, DCBQ_DMHB = 2, DCBQ_DWML = 3, DCBQ_FFBX = 4,
							DCBQ_FZRC = 5, DCBQ_SY_036 = 6, DCBQ_SY_065 = 7, DCBQ_SY_096 = 8;

	int buyIndex;

	/**
	 * STOP stays set until isSucess or CancelListener clears it.
	 */
	public void buy(int index) {
		mc.STOP = true;
		buyIndex = index;
		PayAgent.jdpay(index);
	}

	/**
	 * Both arrays hold nine entries in product-constant order; entries 4 and 5 line up with
	 * DCBQ_FFBX and DCBQ_FZRC, the two products that set LiBao.libao.b.
	 */
	final String[] TITLE = { "提示", "提示", "提示", "提示", "礼包1", "礼包2", "提示", "提示", "提示" };
	final String[] TS_NAME = {
							   "花费6元-获得8个火力道具",
							   "花费1元-召唤僚机协助您进行战斗",
							   "花费4元-获得15个防护盾",
							   "花费8元-获得9个炸弹",
							   "花费10元-获得火力*5、僚机*5、防护盾*5 和 炸弹*5",
							   "花费20元-获得火力*20、僚机*20、防护盾*20 和 炸弹*20",
							   "花费2元-提高机体生命数量",
							   "花费6元-获得8个火力道具",
							   "花费0.01元-增加机体血液总量" };

	public void chinamobile_mm() {
		// Bound to the looper of the thread calling chinamobile_mm; msg.what picks the pay code,
		// and a value outside 0 to 8 orders with the purchaseCode set before.
		chinamobile_mm_Handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				try {
					switch (msg.what) {
					case DCBQ_ARR:
						purchaseCode = "YOUR_PAY_CODE_06";
						break;
					case DCBQ_BBQ:
						purchaseCode = "YOUR_PAY_CODE_02";
						break;
					case DCBQ_DMHB:
						purchaseCode = "YOUR_PAY_CODE_05";
						break;
					case DCBQ_DWML:
						purchaseCode = "YOUR_PAY_CODE_07";
						break;
					case DCBQ_FFBX:
						purchaseCode = "YOUR_PAY_CODE_08";
						break;
					case DCBQ_FZRC:
						purchaseCode = "YOUR_PAY_CODE_09";
						break;
					case DCBQ_SY_036:
						purchaseCode = "YOUR_PAY_CODE_04";
						break;
					case DCBQ_SY_065:
						purchaseCode = "YOUR_PAY_CODE_03";
						break;
					case DCBQ_SY_096:
						purchaseCode = "YOUR_PAY_CODE_01";
						break;
					}
					purchase.order(MID.this, purchaseCode, listener);
				} catch (Throwable e) {
					// rethrow never returns; its RuntimeException return type only lets this be
					// written as a throw, so the block needs no return.
					throw rethrow(e);
				}
			}

			// 原样抛出捕获到的异常
			@SuppressWarnings("unchecked")
			private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
				// T is inferred as RuntimeException at the call and the cast is erased, so the
				// original throwable, checked or not, propagates unwrapped.
				throw (T) thrown;
			}
		};
	}

	/**
	 * Credits buyIndex only when b is true, then saves and resumes updates either way; for example
	 * DCBQ_DMHB adds 15 to SelectScene.SX[1].
	 */
	public void isSucess(boolean b) {
		if (b) {
			switch (buyIndex) {
			case DCBQ_ARR:
				SelectScene.SX[6] += 8;
				break;
			case DCBQ_BBQ:
				SelectScene.SX[7]++;
				break;
			case DCBQ_DMHB:
				SelectScene.SX[1] += 15;
				break;
			case DCBQ_DWML:
				SelectScene.SX[3] += 9;
				break;
			case DCBQ_FZRC:
				LiBao.libao.b = true;
				break;
			case DCBQ_FFBX:
				LiBao.libao.b = true;
				break;
			case DCBQ_SY_036:
				SelectScene.SX[0] += 1;
				break;
			case DCBQ_SY_065:
				OverScene.over.b = true;
				OverScene.over.btnIndex = 0;
				break;
			case DCBQ_SY_096:
				// SX[4] is capped at 16 and hp rises only while below it: SX[4] 15 and hp 15 both
				// become 16, while 16 and 16 stay unchanged.
				if (SelectScene.SX[4] < 16) {
					SelectScene.SX[4]++;
				}
				if (mc.game.player.hp < SelectScene.SX[4]) {
					mc.game.player.hp++;
				}
				break;
			}
		}
		Data.save();
		mc.STOP = false;
	}

	public void issend(int index) {
		mc.STOP = true;
		buyIndex = index;
		PayAgent.jdpay(index);
	}

	/**
	 * Screen size is read before new MC, which depends on it; PayAgent is initialised before the
	 * view exists.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		SW = dm.widthPixels;
		SH = dm.heightPixels;
		PayAgent.init(this);
		mc = new MC(this);
		mc.setKeepScreenOn(true);
		this.setContentView(mc);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ends the process, which also stops MC's loop thread, since that loop has no exit of its
		// own.
		System.exit(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (mc.keyDown(keyCode))
			return true;
		else
			return super.onKeyDown(keyCode, event);
	}

	// 进入后台 取消背景音乐

	@Override
	public void onPause() {
		super.onPause();
		// Scenes from menu through load use the menu player and the rest the game player, so only
		// the one playing is paused.
		switch (MC.canvasIndex) {
		case MC.CANVAS_MENU:// 菜单界面
		case MC.CANVAS_HELP:// 帮助界面
		case MC.CANVAS_GY:
		case MC.CANVAS_SELECT:// 选择界面
		case MC.CANVAS_LOAD:// 加载界面
			MC.menump.pause();
			break;
		case MC.CANVAS_GAME:// 游戏界面
		case MC.CANVAS_PAUSE:// 暂停界面
		case MC.CANVAS_SHOP:
		case MC.CANVAS_LB:
		case MC.CANVAS_OVER:// 游戏结束界面
			MC.gamemp.pause();
			break;
		}
		mc.STOP = true;

	}

	// 回到前台 恢复背景音乐

	@Override
	public void onResume() {
		super.onResume();
		// Music resumes only with sound on, but STOP is cleared regardless.
		if (MC.isSound) {
			switch (MC.canvasIndex) {
			case MC.CANVAS_MENU:// 菜单界面
			case MC.CANVAS_HELP:// 帮助界面
			case MC.CANVAS_GY:
			case MC.CANVAS_SELECT:// 选择界面
			case MC.CANVAS_LOAD:// 加载界面
				MC.menump.start();
				break;
			case MC.CANVAS_GAME:// 游戏界面
			case MC.CANVAS_PAUSE:// 暂停界面
			case MC.CANVAS_SHOP:
			case MC.CANVAS_LB:
			case MC.CANVAS_OVER:// 游戏结束界面
				MC.gamemp.start();
				break;
			}
		}
		mc.STOP = false;

	}

	public void showButtonDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("英雄请留步，您真的要放弃拯救世界么？");
		// Confirm saves before exiting the process; cancel only closes the dialog.
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Data.save();
				MID.this.finish();
				System.exit(0);
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	// 确认购买: 按 buyIndex 下单
	static class OrderListener implements DialogInterface.OnClickListener {
		final MID mid;

		OrderListener(MID mid) {
			this.mid = mid;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Forwards buyIndex unchanged as msg.what, so only indices 0 to 8 send a message.
			switch (this.mid.buyIndex) {
			case MID.DCBQ_ARR:
				MID.chinamobile_mm_Handler.sendEmptyMessage(MID.DCBQ_ARR);
				break;
			case MID.DCBQ_BBQ:
				MID.chinamobile_mm_Handler.sendEmptyMessage(MID.DCBQ_BBQ);
				break;
			case MID.DCBQ_DMHB:
				MID.chinamobile_mm_Handler.sendEmptyMessage(MID.DCBQ_DMHB);
				break;
			case MID.DCBQ_DWML:
				MID.chinamobile_mm_Handler.sendEmptyMessage(MID.DCBQ_DWML);
				break;
			case MID.DCBQ_FFBX:
				MID.chinamobile_mm_Handler.sendEmptyMessage(MID.DCBQ_FFBX);
				break;
			case MID.DCBQ_FZRC:
				MID.chinamobile_mm_Handler.sendEmptyMessage(MID.DCBQ_FZRC);
				break;
			case MID.DCBQ_SY_036:
				MID.chinamobile_mm_Handler.sendEmptyMessage(MID.DCBQ_SY_036);
				break;
			case MID.DCBQ_SY_065:
				MID.chinamobile_mm_Handler.sendEmptyMessage(MID.DCBQ_SY_065);
				break;
			case MID.DCBQ_SY_096:
				MID.chinamobile_mm_Handler.sendEmptyMessage(MID.DCBQ_SY_096);
				break;
			}
		}
	}

	// 取消购买: 游戏继续
	static class CancelListener implements DialogInterface.OnClickListener {
		final MID mid;

		CancelListener(MID mid) {
			this.mid = mid;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Only clears STOP; buyIndex stays and nothing is saved.
			this.mid.mc.STOP = false;
		}
	}
}
