/*
 * Handler that, for a message whose what is INIT_FINISH, shows msg.obj as a long toast in the
 * given activity and dismisses PayAgent's progress dialog. It ignores any other message.
 */
package com.garsavik.iap;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class IAPHandler extends Handler {
	public static final int INIT_FINISH = 10000;

	private Activity context;

	public IAPHandler(Activity context) {
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case INIT_FINISH:
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_LONG).show();
			PayAgent.dismissProgressDialog();
			break;
		}
	}
}
