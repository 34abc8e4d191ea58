/*
 * Drives InterstitialAd end to end under Robolectric against a local HttpServer from
 * JniBridgeTest.serve. The load helper records listener calls in heard and pumps the main looper,
 * because AdManager posts its answer there and an idle looper would never deliver it. The first
 * test follows a good answer through show and AdActivity's three views. The second runs with no
 * server, so the fetch fails and the listener hears -1.
 */
package com.dalsanex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsanex.sdk.internal.AdActivity;
import com.dalsanex.sdk.internal.AdInfo;
import com.dalsanex.sdk.utils.PreferenceCache;
import com.elvario.Zombie.AppActivity;
import com.elvario.Zombie.AppStartTest;
import com.elvario.service.JniBridgeTest;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The interstitial ad: load from the ad server, tell the listener, show it in AdActivity. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {
	/**
	 * A fresh list for each test, since JUnit makes a new instance for every test method.
	 */
	private final List<String> heard = new ArrayList<String>();

	private InterstitialAd load(AppActivity activity) throws InterruptedException {
		InterstitialAd ad = new InterstitialAd();
		ad.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				heard.add("loaded");
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				heard.add("failed " + errorCode);
			}
		});
		ad.loadAd(activity);
		// Up to 500 rounds of 20 ms, 10 s in all, stopping as soon as the listener has been
		// called.
		for (int i = 0; i < 500 && heard.isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ad;
	}

	@Test
	public void loadedAdIsShownInAdActivity() throws Exception {
		AppActivity activity = AppStartTest.start("46000").get();
		HttpServer server = JniBridgeTest.serve("{\"code\":0,\"id\":\"a7\",\"title\":\"Zombie Party\","
				+ "\"image\":\"http://127.0.0.1:18931/none.png\",\"url\":\"http://127.0.0.1:18931/shop\"}");
		InterstitialAd ad;
		try {
			ad = load(activity);
		} finally {
			// Stopped right after loading, so AdActivity's later image fetch fails and is only
			// printed; the test does not check the image.
			server.stop(0);
		}
		assertEquals("[loaded]", heard.toString());
		assertTrue(ad.isLoaded());

		ad.show();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(AdActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("a7", ((AdInfo) intent.getSerializableExtra(AdActivity.ADINFO_KEY)).id);
		// show wrote the shown mark under shown_ plus the id, here shown_a7.
		assertNotNull(PreferenceCache.get(activity, "shown_a7"));
		assertFalse(ad.isLoaded());

		AdActivity adActivity = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
		// Child order follows AdActivity's building order: 0 is the title, 1 the image and 2 the
		// close button.
		ViewGroup layout = (ViewGroup) ((ViewGroup) adActivity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Zombie Party", ((TextView) layout.getChildAt(0)).getText().toString());
		layout.getChildAt(1).performClick();
		assertEquals("http://127.0.0.1:18931/shop", shadowOf(adActivity).getNextStartedActivity().getDataString());
		layout.getChildAt(2).performClick();
		assertTrue(adActivity.isFinishing());
	}

	@Test
	public void failedLoadIsToldAndShowDoesNothing() throws Exception {
		AppActivity activity = AppStartTest.start("46000").get();
		InterstitialAd ad = load(activity);
		// No server listens, so NetService.get returns null and AdManager reports its -1.
		assertEquals("[failed -1]", heard.toString());
		ad.show();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
