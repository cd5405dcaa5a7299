// Stand-in for the ads SDK's wrapper of video lifecycle callbacks.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.j;

public final class au {
	public final j.a a;

	public au(j.a callbacks) {
		this.a = callbacks;
	}
}
