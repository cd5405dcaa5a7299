// Stand-in for the cocos2d-x engine's helper: with no GL thread here, GL-thread tasks run on the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
	private static Activity sActivity;

	public static void init(Activity activity) {
		sActivity = activity;
	}

	public static Activity getActivity() {
		return sActivity;
	}

	public static void runOnGLThread(Runnable runnable) {
		// Runs on the UI thread; the engine queues the task onto its GL thread.
		sActivity.runOnUiThread(runnable);
	}
}
