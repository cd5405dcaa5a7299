/*
 * Connects a Cocos2d-x game to the WeChat Open SDK and Alipay for payment and sharing, and routes
 * payments for players who are not adults through b_2 first. The host activity must forward its
 * lifecycle here: onCreate builds wxApi and registers the broadcast receiver and the b_2 listener,
 * onResume and onStop forward to b_2, and onDestroy unregisters the receiver. setPlayerInfo sets
 * the static account and isAdult that pay reads. pay stores the request in pendingPay and either
 * dispatches it at once through payByChannel or hands the amount to b_2, whose listener later
 * resumes pendingPay or calls the Lua logout hook.
 */
package com.game.userSdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.antiaddiction.sdk.b_2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class UserSdk {
	public static final String APP_CHANNEL = "official";
	/**
	 * App id passed both to createWXAPI and to every registerApp call.
	 */
	public static final String WECHAT_APP_ID = "";

	private static IWXAPI wxApi;
	/**
	 * Last account accepted by setPlayerInfo; logout clears it so the same account is treated as
	 * new again.
	 */
	private static String account;
	/**
	 * Last pay request, kept so the b_2 listener can resume it after code 1020.
	 */
	private static JSONObject pendingPay;
	/**
	 * Starts false, so a pay before any setPlayerInfo goes through b_2 rather than straight to a
	 * channel.
	 */
	private static boolean isAdult;
	private static BroadcastReceiver receiver;

	/**
	 * Registered with b_2 in onCreate; any result code other than 1020 or 1030 is only logged.
	 */
	private static b_2.a antiAddictionListener = new b_2.a() {
		@Override
		public void a(int resultCode, String msg) {
			Log.d("UserSdk", "onAntiAddictionResult:resultCode=" + resultCode + ",msg=" + msg);
			// 1020 continues the pending payment, 1030 logs the user out
			switch (resultCode) {
			case 1020:
				resumePendingPay(pendingPay);
				break;
			case 1030:
				notifyLogout(null);
				break;
			}
		}
	};

	static void resumePendingPay(JSONObject pendingPay) {
		payByChannel(pendingPay);
	}

	public static void attachBaseContext(Context base) {
	}

	public static void onCreate(Bundle savedInstanceState) {
		// pay, share and handleIntent all use the wxApi built here, so onCreate must run before
		// them.
		wxApi = WXAPIFactory.createWXAPI(Cocos2dxHelper.getActivity(), WECHAT_APP_ID, true);
		wxApi.registerApp(WECHAT_APP_ID);

		// Registers the app with WeChat again each time the refresh broadcast arrives.
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				wxApi.registerApp(WECHAT_APP_ID);
			}
		};
		// The same receiver instance is unregistered in onDestroy.
		Cocos2dxHelper.getActivity().registerReceiver(
				receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

        // b_2 is configured before the listener is attached with the activity.
        b_2.e().a(false);
		b_2.a(Cocos2dxHelper.getActivity(), antiAddictionListener);
	}

	public static void onStart() {
	}

	public static void onResume() {
		b_2.b();
	}

    public static void onPause() {
    }

	public static void onStop() {
		b_2.c();
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public static void onConfigurationChanged(Configuration newConfig) {
	}

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public static void onNewIntent(Intent intent) {
	}

	public static void onRestart() {
	}

	public static void onDestroy() {
		Cocos2dxHelper.getActivity().unregisterReceiver(receiver);
	}

	public static void onBackPressed() {
	}

	/**
	 * Returns the settings as a JSON string, or an empty string if building it throws. The pay ids
	 * 4 and 5 are the two cases payByChannel handles.
	 */
	public static String getInfo() {
		String info = "";
		try {
			JSONObject j = new JSONObject();
			j.put("channelId", 2);
			j.put("payChannelId", 4);
			j.put("payChannelId2", 5);
			j.put("appChannel", APP_CHANNEL);
			j.put("customExit", false);
			j.put("supportShare", true);
			info = j.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}

	public static void login(String jsonStrParam) {
		Log.d("UserSdk", "login: " + jsonStrParam);
	}

	public static void logout(String jsonStrParam) {
		Log.d("UserSdk", "logout: " + jsonStrParam);
		// With account cleared, the next setPlayerInfo re-reads the adult flag even for the same
		// account.
		account = null;
		b_2.a();
	}

	public static void pay(String jsonStrParam) {
		Log.d("UserSdk", "pay: " + jsonStrParam);
		try {
			JSONObject j = new JSONObject(jsonStrParam);
			// A missing or non-numeric price throws here, so nothing is stored and no payment
			// starts.
			int price = j.getInt("price");
			// Stored before branching so the 1020 result can resume this exact request.
			pendingPay = j;
			if (isAdult) {
				payByChannel(pendingPay);
			} else {
				// minors go through the anti-addiction payment check first
                b_2.a((int) (price * 100));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private static void payByChannel(JSONObject pendingPay) {
		try {
			// Any id other than 4 or 5 is ignored without a message.
			int payChannelId = pendingPay.getInt("payChannelId");
			switch (payChannelId) {
			case 4:
				payWithAlipay(pendingPay);
				break;
			case 5:
				payWithWechat(pendingPay);
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private static void payWithAlipay(final JSONObject payInfo) {
		try {
			// orderInfo is read on the calling thread; payV2 blocks until the payment flow ends,
			// so it runs on a new thread and its result is only logged.
			final String orderInfo = payInfo.getString("orderInfo");
			Runnable payRunnable = new Runnable() {
				@Override
				public void run() {
					PayTask alipay = new PayTask(Cocos2dxHelper.getActivity());
					Map<String, String> result = alipay.payV2(orderInfo, true);
					Log.d("UserSdk", result.toString());
				}
			};
			new Thread(payRunnable).start();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns silently when WeChat is unavailable. Every key is read inside the runnable, so one
	 * missing key logs a stack trace and no request is sent.
	 */
	private static void payWithWechat(final JSONObject payInfo) {
		if (!isWxInstalled()) {
			return;
		}
		Cocos2dxHelper.getActivity().runOnUiThread(
			new Runnable() {
				@Override
				public void run() {
					try {
						PayReq req = new PayReq();
						req.appId			= payInfo.getString("appid");
						req.partnerId		= payInfo.getString("partnerid");
						req.prepayId		= payInfo.getString("prepayid");
						req.packageValue	= payInfo.getString("package");
						req.nonceStr		= payInfo.getString("noncestr");
						req.timeStamp		= payInfo.getString("timestamp");
						req.sign			= payInfo.getString("sign");
						wxApi.sendReq(req);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		);
	}

	public static void setPlayerInfo(String jsonStrParam) {
		Log.d("UserSdk", "setPlayerInfo: " + jsonStrParam);
		try {
			JSONObject j = new JSONObject(jsonStrParam);
			String tempAccount = j.getString("account");
			// Repeating the current account does nothing, so a changed adult flag for the same
			// account is picked up only after logout.
			if (!tempAccount.equals(account)) {
				// account is set before adult is read, so a missing adult key still records the
				// account while isAdult keeps its old value.
				account = tempAccount;
				isAdult = j.getBoolean("adult");
				if (!isAdult) {
					b_2.a(tempAccount, 0);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void exit(String jsonStrParam) {
		Log.d("UserSdk", "exit: " + jsonStrParam);
	}

	public static void share(final String jsonStrParam) {
		Log.d("UserSdk", "share: " + jsonStrParam);
		if (!isWxInstalled()) {
			return;
		}
		try {
			JSONObject j = new JSONObject(jsonStrParam);
			int scene = j.getInt("scene");
			final String url = j.getString("url");
			final String title = j.getString("title");
			final String description = j.getString("description");
			// scene 2 becomes timeline, 3 favorite, anything else a chat session.
			final int wxScene = toWxScene(scene);
			Cocos2dxHelper.getActivity().runOnUiThread(
				new Runnable() {
					@Override
					public void run() {
						WXWebpageObject webpage = new WXWebpageObject();
						webpage.webpageUrl = url;
						WXMediaMessage msg = new WXMediaMessage(webpage);
						msg.title = title;
						msg.description = description;
						Activity ctx = Cocos2dxHelper.getActivity();
						// Uses the launcher icon from mipmap as the thumbnail; the bitmap is
						// recycled once converted.
						Bitmap thumb = BitmapFactory.decodeResource(ctx.getResources(),
								ctx.getResources().getIdentifier("ic_launcher", "mipmap", ctx.getPackageName()));
                        msg.thumbData = bitmapToByteArray(thumb, true);
						SendMessageToWX.Req req = new SendMessageToWX.Req();
						// Transaction id is the prefix followed by the current milliseconds.
						req.transaction = generateOrderId("webpage");
						req.message = msg;
						req.scene = wxScene;
						wxApi.sendReq(req);
					}
				}
			);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private static void notifyLogout(final JSONObject payload) {
		// The Lua bridge call is posted to the GL thread; a null payload is sent as an empty
		// string.
		Cocos2dxHelper.runOnGLThread(
			new Runnable() {
				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(
						"g_onUserLogout", payload == null ? "" : payload.toString()
					);
				}
			}
		);
	}

	/**
	 * Returns false without a toast when onCreate has not yet created wxApi, and with a toast when
	 * WeChat is not installed.
	 */
	private static boolean isWxInstalled() {
		if (wxApi == null)
			return false;
		if (!wxApi.isWXAppInstalled()) {
			Toast.makeText(Cocos2dxHelper.getActivity(), "", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	public static void handleIntent(Intent intent) {
		// Requests and responses coming back from WeChat are only logged.
		wxApi.handleIntent(intent, new IWXAPIEventHandler() {
			@Override
			public void onReq(BaseReq baseReq) {
				Log.d("UserSdk", "onReq:respType=" + baseReq.getType());
			}

			@Override
			public void onResp(BaseResp baseResp) {
				Log.d("UserSdk", "onResp:respType=" + baseResp.getType());
			}
		});
	}

	private static String generateOrderId(String prefix) {
		// A null prefix yields just the millisecond count; two calls in the same millisecond
		// return the same id.
		return (prefix == null) ? String.valueOf(System.currentTimeMillis()) :
                (prefix + System.currentTimeMillis());
	}

	private static int toWxScene(int scene) {
		int wxScene = SendMessageToWX.Req.WXSceneSession;
		switch (scene) {
		case 2:
			wxScene = SendMessageToWX.Req.WXSceneTimeline;
			break;
		case 3:
			wxScene = SendMessageToWX.Req.WXSceneFavorite;
			break;
		}
		return wxScene;
	}

	/**
	 * Encodes as JPEG at quality 100; recycling happens after compress, so the caller must not
	 * reuse the bitmap when needRecycle is true.
	 */
	private static byte[] bitmapToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
		if (needRecycle)
			bmp.recycle();
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("UserSdk", "bmpToByteArray:result.length=" + result.length);
		return result;
	}
}
