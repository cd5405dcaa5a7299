// Stand-in for the ads SDK's logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zd {
	public static void c(String msg, Throwable t) {
		Log.w("Ads", msg, t);
	}
}
