/*
 * Wraps an af built from the given context and forwards each call to it, so every setter, load
 * call and getter here is a one-line delegation.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.reward.a;
import com.google.android.gms.ads.reward.c;
import com.google.android.gms.internal.ads.af;
import com.google.android.gms.internal.ads.dlk;

public final class i {
    private final af ad;

    public i(Context context) {
        this.ad = new af(context);
        com.google.android.gms.common.internal.Preconditions.checkNotNull(context, "Context cannot be null");
    }

    public final void a(d_2 request) {
        this.ad.a(request.a());
    }

    public final void a(String unitId) {
        this.ad.a(unitId);
    }

    public final void a() {
        this.ad.b();
    }

    /**
     * The listener always reaches af's general setter. It is also set as dlk when it is one; null
     * clears that slot, while any other listener leaves it unchanged.
     */
    public final void a(b_2 listener) {
        this.ad.a(listener);
        if (listener == null || !(listener instanceof dlk)) {
            if (listener == null) {
                this.ad.a((dlk) null);
                return;
            }
            return;
        }
        this.ad.a((dlk) listener);
    }

    public final void a(c listener) {
        this.ad.a(listener);
    }

    public final void b(boolean enabled) {
        this.ad.b(enabled);
    }

    public final void a(a callback) {
        this.ad.a(callback);
    }

    /**
     * Returns the Bundle that af.a() supplies.
     */
    public final Bundle b() {
        return this.ad.a();
    }

    public final void a(boolean enabled) {
        this.ad.a(enabled);
    }
}
