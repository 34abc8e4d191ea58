// Stand-in for Umeng game analytics (no analytics service here): records sessions and events.
package com.umeng.analytics.game;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UMGameAgent {
	public static final List<String> calls = new ArrayList<String>();

	public static void onResume(Context context) {
		calls.add("onResume");
	}

	public static void onPause(Context context) {
		calls.add("onPause");
	}

	public static void onEvent(Context context, String id) {
		calls.add("onEvent " + id);
	}

	public static void onEvent(Context context, String id, Map<String, String> map) {
		calls.add("onEvent " + id + " " + map);
	}
}
