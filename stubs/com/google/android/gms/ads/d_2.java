// Stand-in for the ads SDK's ad request.
package com.google.android.gms.ads;

public final class d_2 {
	public final d_2 a() {
		return this;
	}
}
