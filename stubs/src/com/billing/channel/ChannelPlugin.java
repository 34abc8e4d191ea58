// Stand-in for the channel billing plug-in that Channel.load calls by name (not part of these
// sources): records each hook; a payment answers unpaid unless a test sets paid.
package com.billing.channel;

import android.app.Activity;
import com.elvario.service.JniService;
import java.util.ArrayList;
import java.util.List;
import org.cocos2dx.lib.Cocos2dxActivity;

public class ChannelPlugin {
	public static final List<String> calls = new ArrayList<String>();
	public static boolean paid = false;

	public static void initWithActivity(Cocos2dxActivity activity) { calls.add("initWithActivity"); }
	public static void onResume(Activity activity) { calls.add("onResume"); }
	public static void onPause(Activity activity) { calls.add("onPause"); }
	public static void onExit(Activity activity) { calls.add("onExit"); }
	public static void onMore(Activity activity) { calls.add("onMore"); }

	public static void onPay(int id, Cocos2dxActivity activity) {
		calls.add("onPay " + id);
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				if (paid) JniService.paySuccess(); else JniService.payFail();
			}
		});
	}
}
