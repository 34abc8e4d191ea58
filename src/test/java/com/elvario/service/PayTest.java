/*
 * Drives JniService.toPay through each billing route and checks two records: what the billing stub
 * received, and which native callback ShadowJniService logged. The stubs' static paid flags decide
 * success or failure. Answers come back as posted main-looper work, so pay idles the looper before
 * anything is asserted. startApp clears the calls made during launch, and unpaid resets the flags
 * that every test shares.
 */
package com.elvario.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.billing.channel.ChannelPlugin;
import com.duoku.platform.single.DKPlatform;
import com.elvario.Zombie.AppStartTest;
import com.msdk.billing.MSDKBilling;

import java.util.Arrays;

import org.cocos2dx.game.ShadowJniService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** JniService.toPay as the game calls it, through each route back to the game. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

	@Before
	public void startApp() {
		AppStartTest.start("46000");
		// Cleared after start, so only this test's payment callbacks are compared.
		ShadowJniService.calls.clear();
	}

	@After
	public void unpaid() {
		ChannelPlugin.paid = MSDKBilling.paid = DKPlatform.paid = false;
	}

	private static void pay(int id) {
		JniService.toPay(id);
		// The channel plug-in's answer is posted through runOnGLThread to the main looper; without
		// idling, ShadowJniService.calls would still be empty.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void itemsUpTo13GoThroughTheChannelPlugin() {
		ChannelPlugin.calls.clear();
		pay(3);
		// Flipping paid between the two calls makes the expected callbacks payFail then
		// paySuccess, in that order.
		ChannelPlugin.paid = true;
		pay(13);
		assertEquals(Arrays.asList("onPay 3", "onPay 13"), ChannelPlugin.calls);
		assertEquals(Arrays.asList("payFail()", "paySuccess()"), ShadowJniService.calls);
	}

	@Test
	public void itemsUpTo13GoThroughMsdkWhenItsTypeIs2Or3() {
		ChannelPlugin.calls.clear();
		JniService.msdk_type = "2";
		pay(0);
		MSDKBilling.paid = true;
		JniService.msdk_type = "3";
		pay(13);
		// With msdk_type 2 or 3, items 0 and 13 must bypass the channel plug-in entirely.
		assertEquals(Arrays.asList(), ChannelPlugin.calls);
		assertEquals(Arrays.asList("payFail()", "paySuccess()"), ShadowJniService.calls);
	}

	@Test
	public void itemsFrom14AreDkProductsPaidUnpaidOrUnparsable() {
		DKPlatform.calls.clear();
		pay(15);
		DKPlatform.paid = true;
		pay(16);
		// A non-JSON answer such as "<html>" must end in payFail just like an unpaid answer.
		new DKPayCallBack(ChannelService.getInstance()).onResponse("<html>");
		shadowOf(Looper.getMainLooper()).idle();
		// Traced from the stub's record: item 15 became dk_gold_2 at 6.00 and item 16 became
		// dk_gift at 10.00.
		assertEquals(Arrays.asList("pay dk_gold_2 6.00 gold2", "pay dk_gift 10.00 gift"), DKPlatform.calls);
		assertEquals(Arrays.asList("payFail()", "paySuccess()", "payFail()"), ShadowJniService.calls);
	}
}
