// Small working replacement for the anti-addiction SDK (not served): signs a minor in, checks a minor's payments
// and runs a minor's play-time clock while the game is in the foreground.
package com.antiaddiction.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class b_2 {
	public interface a {
		void a(int resultCode, String msg);
	}

	private static final int PAY_LIMIT_FEN = 5000;
	private static final long PLAY_LIMIT_MS = 90 * 60 * 1000L;
	private static final b_2 settings = new b_2();
	private static Handler handler;
	private static a listener;
	private static String user;
	private static boolean foreground;
	private static long played;
	private static long clockStart = -1;
	private static final Runnable timeUp = new Runnable() {
		@Override
		public void run() {
			stopClock();
			answer(1030, "play time is up");
		}
	};

	public static b_2 e() {
		return settings;
	}

	public void a(boolean flag) {
	}

	public static void a(Activity activity, a l) {
		handler = new Handler(Looper.getMainLooper());
		listener = l;
		a();
	}

	public static void a(String minor, int type) {
		a();
		user = minor;
		played = 0;
		startClock();
	}

	public static void a(int fen) {
		if (fen > PAY_LIMIT_FEN) {
			answer(1025, "over the limit");
		} else {
			answer(1020, "allowed");
		}
	}

	public static void b() {
		foreground = true;
		startClock();
	}

	public static void c() {
		foreground = false;
		stopClock();
	}

	public static void a() {
		stopClock();
		user = null;
	}

	private static void startClock() {
		if (foreground && user != null && clockStart < 0) {
			clockStart = SystemClock.uptimeMillis();
			handler.postDelayed(timeUp, PLAY_LIMIT_MS - played);
		}
	}

	private static void stopClock() {
		handler.removeCallbacks(timeUp);
		if (clockStart >= 0) {
			played += SystemClock.uptimeMillis() - clockStart;
			clockStart = -1;
		}
	}

	private static void answer(final int resultCode, final String msg) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.a(resultCode, msg);
			}
		});
	}
}
