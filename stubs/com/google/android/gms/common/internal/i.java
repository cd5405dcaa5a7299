// Stand-in for the ads SDK's precondition checks.
package com.google.android.gms.common.internal;

public final class i {
	public static <T> T a(T reference, Object errorMessage) {
		if (reference == null) {
			throw new NullPointerException(String.valueOf(errorMessage));
		}
		return reference;
	}
}
