// Stand-in for the Duoku/Baidu single-game platform SDK (its service is not available here). init
// reports success; a payment answers unpaid unless a test sets paid.
package com.duoku.platform.single;

import android.app.Activity;
import android.content.Context;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import java.util.ArrayList;
import java.util.List;

/**
 * Logs each call in calls and answers every callback at once on the caller's thread; payment
 * reports state 1001 only when paid is set.
 */
public class DKPlatform {
	private static final DKPlatform instance = new DKPlatform();
	public static final List<String> calls = new ArrayList<String>();
	public static boolean paid = false;

	public static DKPlatform getInstance() {
		return instance;
	}

	public void init(Activity activity, boolean landscape, DKPlatformSettings.SdkMode mode, Object settings, Object extra, IDKSDKCallBack callback) {
		calls.add("init");
		callback.onResponse("{\"function_code\":5001}");
	}

	public void bdgameInit(Activity activity, IDKSDKCallBack callback) {
		calls.add("bdgameInit");
		callback.onResponse("{}");
	}

	public void bdgameExit(Activity activity, IDKSDKCallBack callback) {
		calls.add("bdgameExit");
		callback.onResponse("{}");
	}

	public void resumeBaiduMobileStatistic(Context context) {
		calls.add("resumeBaiduMobileStatistic");
	}

	public void pauseBaiduMobileStatistic(Context context) {
		calls.add("pauseBaiduMobileStatistic");
	}

	public void invokePayCenterActivity(Activity activity, String productId, String price, String title, IDKSDKCallBack callback) {
		calls.add("pay " + productId + " " + price + " " + title);
		callback.onResponse("{\"state_code\":" + (paid ? 1001 : 1002) + "}");
	}
}
