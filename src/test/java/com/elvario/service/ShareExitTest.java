/*
 * Exercises JniService's share, exit and more-games entry points against a started AppActivity.
 * For a share, the UMShareAPI stub answers by starting WXEntryActivity with an errCode extra.
 * Robolectric only records that intent, so answer launches it itself and idles the main looper
 * until the result reaches ShadowJniService. The exit tests switch the Migu_only setting on
 * PropertyService by reflection and assert which path exit takes.
 */
package com.elvario.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.billing.channel.ChannelPlugin;
import com.duoku.platform.single.DKPlatform;
import com.elvario.Zombie.AppActivity;
import com.elvario.Zombie.AppStartTest;
import com.elvario.ZombieTerminator.bd.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;

import java.util.Arrays;
import java.util.Properties;

import org.cocos2dx.game.ShadowJniService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Share to WeChat, exit and more games, as the game calls them. */
@RunWith(RobolectricTestRunner.class)
public class ShareExitTest {
	private AppActivity activity;

	@Before
	public void startApp() {
		// The activity is kept so tests can read the intents it started and check whether it is
		// finishing.
		activity = AppStartTest.start("46000").get();
		ShadowJniService.calls.clear();
		ChannelPlugin.calls.clear();
	}

	private static WXEntryActivity answer(Intent intent) {
		// setup runs create, start and resume, so the entry activity reads errCode and reacts
		// before it is returned.
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return entry;
	}

	@Test
	public void shareReachesShareSuccessThroughWeChatsAnswer() {
		JniService.share(1, "text", "http://127.0.0.1/page", "pic.png");
		Intent wechatAnswer = shadowOf(activity).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), wechatAnswer.getComponent().getClassName());
		answer(wechatAnswer);
		assertEquals(Arrays.asList("shareSuccess()"), ShadowJniService.calls);
	}

	@Test
	public void wxEntryShowsEachOutcomeAndFinishes() {
		// -5 is a code the stub's ErrCode does not list; like ERR_AUTH_DENIED, it must still show
		// the failure toast.
		int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED, -5};
		// Paired by index with codes: success, cancel, then failure for the last two.
		String[] toasts = {"分享成功", "分享取消", "分享失败", "分享失败"};
		for (int i = 0; i < codes.length; i++) {
			WXEntryActivity entry = answer(new Intent(activity, WXEntryActivity.class).putExtra("errCode", codes[i]));
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			// Every outcome, success or not, must close the entry activity.
			assertTrue(entry.isFinishing());
		}
		// Only the ERR_OK answer reaches the game; the cancel and failure answers add no native
		// call, not even shareFail.
		assertEquals(Arrays.asList("shareSuccess()"), ShadowJniService.calls);
	}

	@Test
	public void exitGoesToThePluginWhenMiguOnlyEndsIn1() {
		// Reads the private field named "properties"; renaming that field breaks this test.
		Properties settings = ReflectionHelpers.getField(PropertyService.getInstance(), "properties");
		settings.setProperty("Migu_only", "1");
		try {
			JniService.exitGame();
		} finally {
			settings.setProperty("Migu_only", "0");
		}
		assertEquals(Arrays.asList("onExit"), ChannelPlugin.calls);
	}

	@Test
	public void exitOtherwiseFinishesThroughDkAndKillsTheProcess() {
		// Clears earlier kill records, so wasKilled reflects this exit only.
		ShadowProcess.clearKilledProcesses();
		JniService.exitGame();
		assertTrue(DKPlatform.calls.contains("bdgameExit"));
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// On this path the channel plug-in is never told about the exit.
		assertEquals(Arrays.asList(), ChannelPlugin.calls);
	}

	@Test
	public void moreGamesGoesToThePlugin() {
		JniService.moreGame();
		assertEquals(Arrays.asList("onMore"), ChannelPlugin.calls);
	}
}
