/*
 * Calls JniService's static entry points the way the game does, and checks what reaches the fake
 * SDKs, the started Intents and ShadowJniService. Each test runs after a fresh AppStartTest.start.
 * serve and awaitGame are shared helpers, also used by InterstitialAdTest. serve answers on the
 * port the settings point at, and awaitGame pumps the main looper while background fetches finish.
 */
package com.elvario.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.elvario.Zombie.AppActivity;
import com.elvario.Zombie.AppStartTest;
import com.elvario.Zombie.util.PhoneInfoUtil;
import com.elvario.webview.WebActivity;
import com.sun.net.httpserver.HttpServer;
import com.umeng.analytics.game.UMGameAgent;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;

import org.cocos2dx.game.ShadowJniService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.util.ReflectionHelpers;

/** The rest of the JniService bridge, called as the game calls it after the start. */
@RunWith(RobolectricTestRunner.class)
public class JniBridgeTest {
	private AppActivity activity;

	@Before
	public void startApp() {
		activity = AppStartTest.start("46000").get();
		// Drops the calls made during start, so each test sees only its own calls.
		ShadowJniService.calls.clear();
	}

	/** Serves the settings' 127.0.0.1 address: path /ok and the online config answer 200, others 404. */
	public static HttpServer serve(final String body) throws Exception {
		// The fixed port 18931 matches the addresses in the test settings. Only one server can
		// bind it at a time, so callers stop it in finally.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18931), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// /ad must match exactly, unlike the suffix checks for /ok and /onlineConfig.
			boolean found = path.endsWith("/ok") || path.endsWith("/onlineConfig") || path.equals("/ad");
			byte[] bytes = body.getBytes("UTF-8");
			// A length of -1 means no body, so a 404 carries none; the body bytes are written only
			// for 200.
			exchange.sendResponseHeaders(found ? 200 : 404, found ? bytes.length : -1);
			OutputStream out = exchange.getResponseBody();
			if (found)
				out.write(bytes);
			out.close();
		});
		server.start();
		return server;
	}

	/** Runs the main looper until the game has been reached with call, for 10 s at most. */
	public static void awaitGame(String call) throws InterruptedException {
		// 500 rounds of 20 ms give the 10 s limit, and idling lets posted Runnables run.
		for (int i = 0; i < 500 && !ShadowJniService.reached(call); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(call, ShadowJniService.reached(call));
	}

	@Test
	public void eventsReachUmeng() {
		UMGameAgent.calls.clear();
		JniService.onEvent(12);
		JniService.onEvent(13, "lvl", 5);
		JniService.onEvent(14, "", 5);
		JniService.onEvent(15, null, 6);
		JniService.onEventNew(16, "ignored");
		JniService.onEventNewValue(17, 8, "boss");
		// An empty key drops the event entirely, so 14 is absent, while a null key is kept.
		// onEventNew's text is not passed on.
		assertEquals(Arrays.asList("onEvent 12", "onEvent 13 {lvl=5}", "onEvent 15 {null=6}", "onEvent 16",
				"onEvent 17 {boss=8}"), UMGameAgent.calls);
	}

	@Test
	public void webGamePageOpensInWebActivity() {
		// Activity 3 opens the web game page.
		JniService.onActivity(3);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
		WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
		// The address comes from the webGameUrl setting.
		assertEquals("http://127.0.0.1:18931/web/", shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void customerDialCallsTheNumberUnlessItIsEmpty() {
		JniService.customerDial();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4008001234", call.getDataString());
		// PropertyService is a process-wide singleton that loads once, so the setting is changed
		// in place and restored in finally to leave other tests unaffected.
		Properties settings = ReflectionHelpers.getField(PropertyService.getInstance(), "properties");
		settings.setProperty("customerNumber", "");
		try {
			JniService.customerDial();
		} finally {
			settings.setProperty("customerNumber", "4008001234");
		}
		// An empty number starts nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void pushTagsGoToJPush() {
		JniService.setPushTag("3");
		// The level string becomes rmblevel_3, placed next to the channel tag.
		assertEquals(new HashSet<String>(Arrays.asList("channelId_1001", "rmblevel_3")), JPushInterface.tags);
	}

	@Test
	public void downloadPageOpensInTheBrowser() {
		JniService.downGameURL();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The channelId 1001 is appended as a query parameter to the download page address.
		assertEquals("http://127.0.0.1:18931/game/assign/toAssignPage.action?channelId=1001", view.getDataString());
	}

	@Test
	public void httpAnswersReachTheGameAndAnErrorStatusDoesNot() throws Exception {
		HttpServer server = serve("hello");
		try {
			JniService.httpUrl("http://127.0.0.1:18931/missing");
			// The pause lets the 404 request finish first. Its absence from calls then shows that
			// an error status never reaches the game.
			Thread.sleep(500);
			JniService.httpUrl("http://127.0.0.1:18931/ok");
			awaitGame("httpResponseMsg(hello)");
		} finally {
			server.stop(0);
		}
		assertEquals(Arrays.asList("httpResponseMsg(hello)"), ShadowJniService.calls);
	}

	@Test
	public void onlineConfigReachesTheGame() throws Exception {
		HttpServer server = serve("{\"gift\":1}");
		try {
			JniService.requestOnlineConfig();
			// requestOnlineConfig fetches a path ending in onlineConfig, which serve answers with
			// 200.
			awaitGame("sendOnlineConfig({\"gift\":1})");
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void bannerMessageVideoAndUmengUpdateRun() {
		JniService.showBanner();
		JniService.sendMessage(4);
		JniService.playVideo();
		JniService.upDateUM();
		// Checks only that none of these calls throws; idling runs anything they posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void progressDialogShowsAndHides() {
		ChannelService.getInstance().showProgressDialog();
		// progressDialog is a static field, which start clears before each run.
		assertTrue(ChannelService.progressDialog.isShowing());
		ChannelService.getInstance().dismissProgressDialog();
		assertFalse(ChannelService.progressDialog.isShowing());
	}

	@Test
	public void phoneInfoAnswersFromTheHost() {
		// PhoneInfoUtil keeps its TelephonyManager in a static field, which is read here so its
		// shadow can be set.
		TelephonyManager tm = ReflectionHelpers.getStaticField(PhoneInfoUtil.class, "tm");
		shadowOf(tm).setDeviceId("860000000000001");
		shadowOf(tm).setSubscriberId("460001234567890");
		shadowOf(tm).setSimOperatorName("CMCC");
		assertEquals("860000000000001", PhoneInfoUtil.getDeviceId());
		assertEquals("460001234567890", PhoneInfoUtil.getSubscriberId());
		assertEquals("CMCC", PhoneInfoUtil.getSimOperatorName());
		WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		assertEquals(wifi.getConnectionInfo().getMacAddress(), PhoneInfoUtil.getMacAddress(activity));
		ShadowContextImpl base = Shadow.extract(activity.getBaseContext());
		// Without the wifi service, getMacAddress gives null.
		base.removeSystemService(Context.WIFI_SERVICE);
		assertNull(PhoneInfoUtil.getMacAddress(activity));
		assertTrue(PhoneInfoUtil.IsHaveInternet(activity));
		// No active network makes IsHaveInternet return false.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(PhoneInfoUtil.IsHaveInternet(activity));
	}
}
