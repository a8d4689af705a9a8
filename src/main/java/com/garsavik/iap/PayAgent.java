/*
 * Gives the game a static entry point to in-app payment. init stores the context and activity,
 * creates a Handler on the calling thread, and calls initPay, which builds the progress dialog,
 * the listener and the Purchase instance. Game code requests an item with jdpay(id). That posts a
 * message so mmpay runs on the handler's thread and shows a confirm dialog; confirming orders the
 * pay code at the same index, and cancelling reports failure to MID.mid. init must run before
 * jdpay, since mhandlers is null until then.
 */
package com.garsavik.iap;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.game.nmdMM312.MID;

import mm.purchasesdk.Purchase;

public class PayAgent {
    private static final String APPID = "YOUR_APP_ID";
    private static final String APPKEY = "YOUR_APP_KEY";
    private static IAPListener mListener;
    private static ProgressDialog mProgressDialog;

    public static Handler mhandlers;
    public static Purchase purchase;
    public static String tag = "PayAgent";
    
    private static Context context;

    public static Context mcontext =null;

    public static void init(Context cc)
    {
        mcontext = cc;
        // cc must be an Activity, or the cast throws; IAPHandler is built from it.
        mactivity = (Activity) cc;
        Log.e(tag, "init------"+cc);
        
        mhandlers = new Handler(){
    		@Override
    		public void handleMessage(Message msg) {
    			switch (msg.what)
    			{
      			  case 1 :
      			   {
      			    // The id arrives boxed in msg.obj and is turned back into an int through its
      			    // string form.
      			    String str = msg.obj.toString();
      			    mmpay(Integer.parseInt(str));
      			    break;
      			   }
      			default:
      			    break;
      			}
    		}  		
    	};
        
        initPay();
    }

    public static void initPay()
    {
    	Log.e(tag, "initPay------");
        // Created here, so that showProgressDialog below and the listener's dismiss calls find an
        // existing dialog.
        mProgressDialog = new ProgressDialog(mcontext);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("请稍候...");

        context = mcontext;
        IAPHandler iapHandler = new IAPHandler(mactivity);
        mListener = new IAPListener(mcontext, iapHandler);

        purchase = Purchase.getInstance();
        try
        {
          purchase.setAppInfo(APPID, APPKEY);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }

        // If init throws, the method returns without showing the dialog. A setAppInfo failure
        // above only prints its stack trace and carries on.
        try
        {
            purchase.init(mcontext, mListener);
        }
        catch (Exception e)
        {
          e.printStackTrace();
          return;
        }
        showProgressDialog();
    }
    
    
    
    /**
     * Callable from any thread: the id is handed to the handler's thread, where mmpay builds the
     * dialog.
     */
    public static void jdpay(int num){  //获取子线程消息 
        Message msg = new Message();     
        msg.obj = num;
        msg.what = 1;      
       mhandlers.sendMessage(msg);
   }
    
    public static void Finish(){
        Message msg = new Message();      
        msg.what = 0;      
      mhandlers.sendMessage(msg);
   }

	public static void onPause()
	{
		Log.e(tag, "onPause------");
	}

	public static void onResume()
	{
		Log.e(tag, "onResume------");
	}

  
  private static void showProgressDialog()
  {

     // Falls back to the saved context if the dialog has not been built yet.
     if (mProgressDialog == null)
   {
      mProgressDialog = new ProgressDialog(context);
      mProgressDialog.setIndeterminate(true);
      mProgressDialog.setMessage("请稍候.....");
}
    
    // Skips show when the dialog is already visible, so repeated calls do not stack dialogs.
    if (!mProgressDialog.isShowing())
   {
    mProgressDialog.show();
   }
 }

  public static void dismissProgressDialog()
  {
     // The null and visibility checks make this do nothing before initPay or after the dialog has
     // closed.
     if (mProgressDialog != null)
         if (mProgressDialog.isShowing())
             mProgressDialog.dismiss();
   }
  
  
  
	public static Activity mactivity = null;
	public static void mmpay(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
		builder.setTitle("提示");
		// The prompt msgstr[id] pairs by index with mmcodestr[id]; for example, id 1 shows the
		// 1-yuan wingman prompt and orders the second code.
		builder.setMessage(msgstr[id]);
		builder.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						try {
							
							// An id beyond the code table reports failure instead of placing an
							// order.
							if (id< mmcodestr.length) {
								String paycode = mmcodestr[id];
								purchase.order(mcontext, paycode,
										PayAgent.mListener);
							}else{
								MID.mid.isSucess(false);	
							}
							
						} catch (Exception e) {
							e.printStackTrace();
							return;
						}
					}
				});

		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						MID.mid.isSucess(false);
					}
				});

		builder.show();

	}

	/**
	 * Prompt texts, one per item. Both tables hold nine entries, so each index has both a prompt
	 * and a code.
	 */
	static String[] msgstr = {
		"花费RMB6元购买火力-获得8个火力道具，确认支付？",
	    "花费RMB1元购买召唤僚机-召唤僚机协助您进行战斗，确认支付？",
		"花费RMB4元购买防护盾-获得15个防护盾，确认支付？",
		"花费RMB8元购买炸弹-获得9个炸弹，确认支付？",
		"花费RMB10元购买道具礼包-获得火力*5、僚机*5、防护盾*5 和 炸弹*5，确认支付？",
		"花费RMB20元购买特殊礼包-获得火力*20、僚机*20、防护盾*20 和 炸弹*20，确认支付？",
		"花费RMB2元购买生命数量-提高机体生命数量，确认支付？",
		"花费RMB2元购买复活，确认支付？",
		"花费RMB0.01元购买血量数值-增加机体血液总量，确认支付？"
		};
	

	static String[]  mmcodestr={"YOUR_PAYCODE_06","YOUR_PAYCODE_02","YOUR_PAYCODE_05","YOUR_PAYCODE_07","YOUR_PAYCODE_08","YOUR_PAYCODE_09",
		"YOUR_PAYCODE_04","YOUR_PAYCODE_03","YOUR_PAYCODE_01"
	};

}
