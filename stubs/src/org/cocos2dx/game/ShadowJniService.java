// Stand-in for the game's native (C++) side, which is not part of these sources: a Robolectric
// shadow of JniService's native callbacks that records each call with its arguments.
package org.cocos2dx.game;

import android.content.Context;
import com.elvario.service.JniService;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Replaces JniService's native methods under Robolectric so each call only appends its text to
 * calls, guarded by the list's lock; reached checks whether that exact text was logged.
 */
@Implements(JniService.class)
public class ShadowJniService {
	public static final List<String> calls = new ArrayList<String>();

	private static void record(String call) {
		synchronized (calls) {
			calls.add(call);
		}
	}

	public static boolean reached(String call) {
		synchronized (calls) {
			return calls.contains(call);
		}
	}

	@Implementation protected static void payFail() { record("payFail()"); }
	@Implementation protected static void paySuccess() { record("paySuccess()"); }
	@Implementation protected static void shareSuccess() { record("shareSuccess()"); }
	@Implementation protected static void shareFail() { record("shareFail()"); }
	@Implementation protected static void setPushGift(int id) { record("setPushGift(" + id + ")"); }
	@Implementation protected static void sendOnlineConfig(String str) { record("sendOnlineConfig(" + str + ")"); }
	@Implementation protected static void httpResponseMsg(String str) { record("httpResponseMsg(" + str + ")"); }
	@Implementation protected static void resumeSound() { record("resumeSound()"); }
	@Implementation protected static void setSound(boolean music, boolean effects) { record("setSound(" + music + "," + effects + ")"); }
	@Implementation protected static void updateNavicat(String navicat, int id) { record("updateNavicat(" + navicat + "," + id + ")"); }
	@Implementation protected static void downloadFinished(int index) { record("downloadFinished(" + index + ")"); }
	@Implementation protected static void getTestValue() { record("getTestValue()"); }
	@Implementation protected static void setTest(int id) { record("setTest(" + id + ")"); }
	@Implementation protected static int getUMengVersion() { record("getUMengVersion()"); return 0; }
	@Implementation protected static String signData(Context context) { record("signData()"); return ""; }
}
