/*
 * Holds a dmk reference in field a, returned by a().
 */
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.dmk;
import com.google.android.gms.internal.ads.pv;

@pv
public final class h {
    dmk a;

    public final dmk a() {
        return this.a;
    }
}
