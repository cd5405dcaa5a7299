// Stand-in for the ads SDK's interstitial ad engine: it has no ad to show.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.reward.a;
import com.google.android.gms.ads.reward.c;

/**
 * Ignores all arguments; the SDK's engine stores the ad unit and listeners.
 */
public final class af {
	public af(Context context) {
	}

	public final void a(String adUnitId) {
	}

	public final void a(d_2 request) {
	}

	public final void b() {
	}

	public final void a(b_2 listener) {
	}

	public final void a(dlk listener) {
	}

	public final void a(c listener) {
	}

	public final void a(a listener) {
	}

	public final void b(boolean immersiveMode) {
	}

	public final void a(boolean flag) {
	}

	public final Bundle a() {
		return new Bundle();
	}
}
