/*
 * Receives purchase SDK callbacks and turns their status codes into results for the game. Billing
 * is the callback that feeds back: a success code calls isok(true) and anything else calls
 * isok(false), which reach the game through the static MID.mid. The billing, query and unsubscribe
 * callbacks each build a summary string that is only printed, and each closes PayAgent's progress
 * dialog. Init completion is forwarded to the IAPHandler as an INIT_FINISH message.
 */
package com.garsavik.iap;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.game.nmdMM312.MID;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener
  implements OnPurchaseListener
{
  private final String TAG = "IAPListener";
  private MID context;
  private IAPHandler iapHandler;

  public IAPListener(Context context, IAPHandler iapHandler)
  {
    // The cast means any Context that is not a MID throws ClassCastException here.
    this.context = ((MID)context);
    this.iapHandler = iapHandler;
  }

  /**
   * Passes the outcome to the static MID instance; both branches make the same call with the flag.
   */
  public void isok(boolean success)
  {
    if (success)
    {
      MID.mid.isSucess(true);
      return;
    }
    MID.mid.isSucess(false);
  }

  public void onAfterApply()
  {
  }

  public void onAfterDownload()
  {
  }

  public void onBeforeApply()
  {
  }

  public void onBeforeDownload()
  {
  }

  public void onInitFinish(String code)
  {
    Log.d("IAPListener", "Init finish, status code = " + code);
    Message message = this.iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
    // The reason text from Purchase.getReason is appended to a fixed prefix and carried as the
    // message object.
    message.obj = "\u521D\u59CB\u5316\u7ED3\u679C\uFF1A" + Purchase.getReason(code);
    message.sendToTarget();
  }

  public void onBillingFinish(String code, HashMap info)
  {
    Log.d("IAPListener", "billing finish, status code = " + code);
    String str = "\u8BA2\u8D2D\u7ED3\u679C\uFF1A\u8BA2\u8D2D\u6210\u529F";
    this.iapHandler.obtainMessage(10001);
    // Either of these two codes counts as a successful order; compareTo==0 is plain string
    // equality.
    if ((code.compareTo("1030000") == 0) || (code.compareTo("1090003") == 0))
    {
      // If info is null, success is still reported and the summary keeps only its prefix.
      if (info != null)
      {
        String leftDay = (String)info.get("LeftDay");
        // Missing or blank fields are skipped, so only present keys are appended.
        if ((leftDay != null) && (leftDay.trim().length() != 0))
          str = str + ",\u5269\u4F59\u65F6\u95F4 \uFF1A " + leftDay;
        String orderId = (String)info.get("OrderId");
        if ((orderId != null) && (orderId.trim().length() != 0))
          str = str + ",OrderID \uFF1A " + orderId;
        String paycode = (String)info.get("Paycode");
        if ((paycode != null) && (paycode.trim().length() != 0))
          str = str + ",Paycode:" + paycode;
        String tradeId = (String)info.get("TradeID");
        if ((tradeId != null) && (tradeId.trim().length() != 0))
          str = str + ",tradeID:" + tradeId;
        String orderType = (String)info.get("OrderType");
        if ((orderType != null) && (orderType.trim().length() != 0))
          str = str + ",ORDERTYPE:" + orderType;
      }
      isok(true);
    } else {
      str = "\u8BA2\u8D2D\u7ED3\u679C\uFF1A" + Purchase.getReason(code);
      isok(false);
    }
    // Dismissed on both outcomes, after the game has been told the result.
    PayAgent.dismissProgressDialog();
    System.out.println(str);
  }

  public void onQueryFinish(String code, HashMap info)
  {
    Log.d("IAPListener", "license finish, status code = " + code);
    this.iapHandler.obtainMessage(10002);
    String str = "\u67E5\u8BE2\u6210\u529F,\u8BE5\u5546\u54C1\u5DF2\u8D2D\u4E70";
    // Any other code yields only the reason text; order details are listed only when it matches.
    if (code.compareTo("1050000") != 0)
    {
      str = "\u67E5\u8BE2\u7ED3\u679C\uFF1A" + Purchase.getReason(code);
    }
    else
    {
      String leftDay = (String)info.get("LeftDay");
      if ((leftDay != null) && (leftDay.trim().length() != 0))
        str = str + ",\u5269\u4F59\u65F6\u95F4 \uFF1A " + leftDay;
      String orderId = (String)info.get("OrderId");
      if ((orderId != null) && (orderId.trim().length() != 0))
        str = str + ",OrderID \uFF1A " + orderId;
      String paycode = (String)info.get("Paycode");
      if ((paycode != null) && (paycode.trim().length() != 0))
        str = str + ",Paycode:" + paycode;
    }
    System.out.println(str);
    PayAgent.dismissProgressDialog();
  }

  public void onUnsubscribeFinish(String code)
  {
    String str = "\u9000\u8BA2\u7ED3\u679C\uFF1A" + Purchase.getReason(code);
    System.out.println(str);
    PayAgent.dismissProgressDialog();
  }
}
