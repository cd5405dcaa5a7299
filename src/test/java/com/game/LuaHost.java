/*
 * Replays a script of UserSdk calls against a launched AppActivity under Robolectric and prints
 * what each call causes. Each script line names a static UserSdk method, optionally followed by
 * one String argument, or is "idle N" to advance the main looper N minutes. After each call it
 * idles the main looper and waits for threads the call started. It then prints every started
 * activity and every new log line, skipping the WeChat SDK's MicroMsg tracing.
 */
package com.game;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.game.userSdk.UserSdk;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Set;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LuaHost {
	// a package com.tencent.mm with the signature that the WeChat SDK checks
	static void installWeChat() throws Exception {
		// Reads the SDK's private expected signature by reflection, so the fake package passes the
		// SDK's check without the test keeping its own copy.
		Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
		signature.setAccessible(true);
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		wechat.signatures = new Signature[] { new Signature((String) signature.get(null)) };
		wechat.applicationInfo = new ApplicationInfo();
		wechat.applicationInfo.metaData = new Bundle();
		wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "PayEntry");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
	}

	@Test
	public void run() throws Exception {
		installWeChat();
		// setup() drives create, start and resume, so AppActivity has forwarded those to UserSdk
		// before the first script line runs.
		Robolectric.buildActivity(AppActivity.class).setup();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "calls.txt")))) {
			// The limit of 2 keeps everything after the first space together, so "pay {'price':60,
			// 'x':1}" gives "pay" plus the whole JSON, and "getInfo" gives a one-element array.
			String[] call = line.trim().split(" ", 2);
			System.out.println("> " + line);
			// Log count and thread set are taken before the call, so only the logs and threads it
			// adds are handled below.
			int logs = ShadowLog.getLogs().size();
			Set<Thread> threads = Thread.getAllStackTraces().keySet();
			if (call[0].equals("idle")) {
				shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(Long.parseLong(call[1])));
			} else if (call.length == 1) {
				// Prints null for a void method.
				System.out.println("  returned " + UserSdk.class.getMethod(call[0]).invoke(null));
			} else {
				UserSdk.class.getMethod(call[0], String.class).invoke(null, call[1]);
			}
			shadowOf(getMainLooper()).idle();
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (!threads.contains(thread)) {
					// Waits at most 5 s for each new thread; output from a thread still running
					// after that shows up under a later line.
					thread.join(5000);
				}
			}
			Intent intent;
			while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				System.out.println("  started " + intent);
				for (String key : intent.getExtras().keySet()) {
					Object value = intent.getExtras().get(key);
					// Byte arrays are printed only as their length.
					System.out.println("    " + key + " = " + (value instanceof byte[] ? ((byte[]) value).length + " bytes" : value));
				}
			}
			for (ShadowLog.LogItem item : ShadowLog.getLogs().subList(logs, ShadowLog.getLogs().size())) {
				if (!item.tag.startsWith("MicroMsg.")) { // the WeChat SDK's own tracing
					System.out.println("  log " + item.tag + ": " + item.msg);
				}
			}
		}
	}
}
