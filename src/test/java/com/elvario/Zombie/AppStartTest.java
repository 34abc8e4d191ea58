/*
 * Boots the app as the host would: the application's onCreate, then AppActivity through its full
 * setup. The SIM operator is set first because the mobile type is chosen from it. start is shared
 * with the other test classes. The tests here check the start itself, the forwarding of resume and
 * pause to the SDK fakes, and the operator-to-type table.
 */
package com.elvario.Zombie;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import cn.jpush.android.api.JPushInterface;

import com.billing.channel.ChannelPlugin;
import com.duoku.platform.single.DKPlatform;
import com.elvario.ZombieTerminator.bd.R;
import com.elvario.service.ChannelService;
import com.elvario.service.JniService;
import com.excelliance.kxqp.nat.NativeHelper;
import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.game.ShadowJniService;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The app's start as the host does it: MyApplication, then AppActivity from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	/** Starts the app afresh: the singletons that a previous start left are dropped first. */
	public static ActivityController<AppActivity> start(String simOperator) {
		// ChannelService keeps static state. Clearing it makes the next start build a new instance
		// and dialog instead of keeping ones tied to an earlier activity.
		ReflectionHelpers.setStaticField(ChannelService.class, "instance", null);
		ReflectionHelpers.setStaticField(ChannelService.class, "progressDialog", null);
		Application app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(simOperator);
		// onCreate is run again by hand so that each start redoes the application's setup on the
		// same application object.
		app.onCreate();
		return Robolectric.buildActivity(AppActivity.class).setup();
	}

	@Test
	public void appStarts() {
		ShadowLog.stream = System.out;
		// The call logs are static and shared, so each is cleared before the start to record only
		// this start's calls.
		ShadowJniService.calls.clear();
		DKPlatform.calls.clear();
		ChannelPlugin.calls.clear();
		AppActivity activity = start("46001").get();

		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		assertTrue(NativeHelper.baseContext != null);
		// The first content child is the GL surface view, and its EGL config array is pinned value
		// for value.
		assertArrayEquals(new int[] {5, 6, 5, 0, 16, 8}, ((Cocos2dxGLSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).eglConfig);
		assertEquals(activity, JniService.activity);
		// 46001 falls in type 2 by the table in mobileTypeFollowsTheSimOperator.
		assertEquals(2, ChannelService.getInstance().getMobileType());
		assertTrue(ChannelPlugin.calls.contains("initWithActivity"));
		assertEquals(R.layout.customer_notitfication_layout, JPushInterface.builders.get(1).layout);
		assertEquals(R.layout.customer_notitfication_layout02, JPushInterface.builders.get(2).layout);
		assertEquals(R.layout.customer_notitfication_layout03, JPushInterface.builders.get(3).layout);
		assertTrue(DKPlatform.calls.contains("bdgameInit"));
		System.out.println("DK platform: " + DKPlatform.calls + "; channel plug-in: " + ChannelPlugin.calls
				+ "; reached the game: " + ShadowJniService.calls);
	}

	@Test
	public void resumeAndPauseReachTheSdksAndDeliverAPendingGiftOnce() {
		// Paused once before the logs are cleared, so the start's own resume is not counted.
		ActivityController<AppActivity> controller = start("46000").pause();
		JPushInterface.calls.clear();
		UMGameAgent.calls.clear();
		DKPlatform.calls.clear();
		ChannelPlugin.calls.clear();
		ShadowJniService.calls.clear();
		// A pending gift is set before resuming. The first resume hands it to the game and resets
		// it to 0, so the second resume sends nothing.
		JniService.pushGiftId = 7;

		controller.resume().pause().resume();

		assertEquals(java.util.Arrays.asList("onResume", "onPause", "onResume"), JPushInterface.calls);
		assertEquals(JPushInterface.calls, UMGameAgent.calls);
		assertEquals(JPushInterface.calls, ChannelPlugin.calls);
		assertEquals(java.util.Arrays.asList("resumeBaiduMobileStatistic", "pauseBaiduMobileStatistic",
				"resumeBaiduMobileStatistic"), DKPlatform.calls);
		assertEquals(java.util.Arrays.asList("setPushGift(7)"), ShadowJniService.calls);
		assertEquals(0, JniService.pushGiftId);
	}

	@Test
	public void mobileTypeFollowsTheSimOperator() {
		Context context = RuntimeEnvironment.getApplication();
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Row index plus one is the expected type: row 0 is type 1, row 1 is type 2 and row 2 is
		// type 3.
		String[][] operators = {{"46000", "46002", "46004", "46007", "46008"}, {"46001", "46006", "46009"},
				{"46003", "46005", "46011"}};
		for (int type = 1; type <= 3; type++) {
			for (String operator : operators[type - 1]) {
				shadowOf(tm).setSimOperator(operator);
				assertEquals(operator, type, ChannelService.getMobileType(context));
			}
		}
		// Any other code, including the empty string, maps to 0.
		for (String operator : new String[] {"46010", "31026", ""}) {
			shadowOf(tm).setSimOperator(operator);
			assertEquals(operator, 0, ChannelService.getMobileType(context));
		}
	}
}
