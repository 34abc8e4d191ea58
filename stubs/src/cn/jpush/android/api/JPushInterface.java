// Stand-in for the JPush SDK (push service not available here): records what the app hands it.
package cn.jpush.android.api;

import android.content.Context;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps lifecycle calls, notification builders and tags in static fields; nothing reaches a push
 * service.
 */
public class JPushInterface {
	public static final Map<Integer, CustomPushNotificationBuilder> builders = new HashMap<Integer, CustomPushNotificationBuilder>();
	public static final List<String> calls = new ArrayList<String>();
	public static Set<String> tags;

	public static void onResume(Context context) {
		calls.add("onResume");
	}

	public static void onPause(Context context) {
		calls.add("onPause");
	}

	public static void setPushNotificationBuilder(Integer id, CustomPushNotificationBuilder builder) {
		builders.put(id, builder);
	}

	public static void setTags(Context context, Set<String> tags) {
		JPushInterface.tags = tags;
	}
}
