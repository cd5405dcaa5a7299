// Stand-in for an ads SDK marker annotation.
package com.google.android.gms.internal.ads;

public @interface pv {
}
