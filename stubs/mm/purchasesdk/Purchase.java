// Stand-in for the operator's billing SDK: it starts and takes orders, but charges nobody,
// so every order is answered unpaid. No setting makes it answer paid.
package mm.purchasesdk;

import android.content.Context;

public class Purchase {
	public static final String INIT_OK = "100", NO_APP_INFO = "101", UNPAID = "401";

	private static Purchase instance;
	private String appId;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
	}

	public void setTimeout(int connect, int read) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(appId == null ? NO_APP_INFO : INIT_OK);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		listener.onBillingFinish(UNPAID, null);
	}

	public static String getReason(String code) {
		switch (code) {
		case INIT_OK:
			return "billing ready";
		case NO_APP_INFO:
			return "no app id given";
		case UNPAID:
			return "not paid: this build has no billing";
		default:
			return "unknown code " + code;
		}
	}
}
