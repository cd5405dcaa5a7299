/*
 * Checks UserSdk through a fresh AppActivity, with a fake WeChat installed before each test. It
 * covers channel info, payments with the anti-addiction checks for minors, the play-time logout
 * for minors, sharing, and the routing of WeChat answers back to UserSdk. Effects are observed as
 * started activities, log lines and toasts, after the main looper has been idled.
 */
package com.game;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.game.userSdk.UserSdk;
import com.game.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.time.Duration;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserSdkTest {
	/**
	 * Start of a WeChat pay order in single-quoted JSON; the tests finish it with a price and a
	 * closing brace, as in WECHAT_PAY + "60}".
	 */
	private static final String WECHAT_PAY = "{'payChannelId':5,'appid':'wx1','partnerid':'19','prepayid':'wx27',"
			+ "'package':'Sign=WXPay','noncestr':'n','timestamp':'1','sign':'s','price':";
	private static final String SHARE = ",'url':'https://example.com','title':'Play','description':'A game'}";
	/**
	 * Bumped by every signIn, so each sign-in uses a new account name.
	 */
	private static int accounts;
	private ActivityController<AppActivity> game;

	@Before
	public void launch() throws Exception {
		LuaHost.installWeChat();
		game = Robolectric.buildActivity(AppActivity.class).setup();
	}

	private static void signIn(boolean adult) {
		UserSdk.setPlayerInfo("{'account':'player" + ++accounts + "','adult':" + adult + "}");
	}

	/**
	 * Runs pending main-looper tasks, then takes the next started activity, or null if there is
	 * none; each intent is returned only once.
	 */
	private static Intent sentToWeChat() {
		shadowOf(getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static void idleMinutes(int minutes) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(minutes));
	}

	private static boolean logged(String tag, String msg) {
		// Substring match over the tag's whole log list, so "g_onUserLogout" matches the logged
		// call with or without its parentheses.
		return ShadowLog.getLogsForTag(tag).toString().contains(msg);
	}

	@Test
	public void launchMakesAppActivityTheEngineActivityAndGetInfoGivesTheChannel() throws Exception {
		assertSame(game.get(), Cocos2dxHelper.getActivity());
		assertEquals(5, new JSONObject(UserSdk.getInfo()).getInt("payChannelId2"));
	}

	@Test
	public void adultPaysAtOnceAndAMinorWithinTheAntiAddictionLimit() throws Exception {
		signIn(true);
		UserSdk.pay(WECHAT_PAY + "60}");
		assertEquals("wx27", sentToWeChat().getStringExtra("_wxapi_payreq_prepayid"));
		UserSdk.pay("{'price':6,'payChannelId':4,'orderInfo':'app_id=1'}");
		// The channel-4 answer is awaited for up to 5 s (50 × 100 ms), since it is not yet logged
		// when pay returns.
		for (int i = 0; i < 50 && !logged("UserSdk", "resultStatus=6001"); i++) {
			Thread.sleep(100);
		}
		assertTrue(logged("UserSdk", "resultStatus=6001"));
		signIn(false);
		// As a minor, a price of 50 is still sent to WeChat and 51 is not.
		UserSdk.pay(WECHAT_PAY + "50}");
		assertNotNull(sentToWeChat());
		UserSdk.pay(WECHAT_PAY + "51}");
		assertNull(sentToWeChat());
	}

	@Test
	public void minorIsLoggedOutWhenPlayTimeInTheForegroundRunsOut() {
		signIn(false);
		// Trace: 60 foreground minutes, then 60 in the background that must not count, then 29
		// more make 89 with no logout; the 90th minute logs the player out.
		idleMinutes(60);
		game.pause().stop();
		idleMinutes(60);
		game.restart().resume();
		idleMinutes(29);
		assertFalse(logged("Cocos2dxLuaJavaBridge", "g_onUserLogout"));
		idleMinutes(1);
		assertTrue(logged("Cocos2dxLuaJavaBridge", "g_onUserLogout()"));
		ShadowLog.clear();
		signIn(false);
		// After an explicit logout no play-time logout follows, even 91 minutes later.
		UserSdk.logout("{}");
		idleMinutes(91);
		assertFalse(logged("Cocos2dxLuaJavaBridge", "g_onUserLogout"));
	}

	@Test
	public void shareSendsAWebPageToChatTimelineOrFavourites() {
		for (int scene = 1; scene <= 3; scene++) {
			UserSdk.share("{'scene':" + scene + SHARE);
			Intent req = sentToWeChat();
			// Share scenes 1 to 3 arrive at WeChat as 0 to 2.
			assertEquals(scene - 1, req.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
			assertEquals("Play", req.getStringExtra("_wxobject_title"));
			assertEquals("https://example.com", req.getStringExtra("_wxwebpageobject_webpageUrl"));
			assertTrue(req.getByteArrayExtra("_wxobject_thumbdata").length > 0);
		}
		// With WeChat removed, a share shows one toast and starts nothing.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.tencent.mm");
		UserSdk.share("{'scene':1" + SHARE);
		assertEquals(1, ShadowToast.shownToastCount());
		assertNull(sentToWeChat());
	}

	@Test
	public void weChatAnswersReachHandleIntent() {
		answer("WXEntryActivity", new SendMessageToWX.Resp());
		assertTrue(logged("UserSdk", "onResp:respType=2"));
		answer("WXPayEntryActivity", new PayResp());
		assertTrue(logged("UserSdk", "onResp:respType=5"));
	}

	private static void answer(String activity, BaseResp resp) {
		Bundle extras = new Bundle();
		resp.toBundle(extras);
		// The token, sender package and checksum extras make the intent carry the fields of an
		// answer sent by WeChat.
		Intent intent = new Intent().setClassName("com.game", "com.game.wxapi." + activity).putExtras(extras)
				.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
				.putExtra("_mmessage_appPackage", "com.tencent.mm")
				.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 0, "com.tencent.mm"));
		ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
		// For the WXPayEntryActivity alias, the manifest names WXEntryActivity as targetActivity;
		// for WXEntryActivity itself targetActivity is null, so its own name is compared.
		assertEquals(WXEntryActivity.class.getName(), info.targetActivity == null ? info.name : info.targetActivity);
		// create() runs onCreate, which hands the intent to UserSdk.handleIntent.
		Robolectric.buildActivity(WXEntryActivity.class, intent).create();
	}
}
