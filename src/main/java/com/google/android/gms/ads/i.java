package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.reward.a;
import com.google.android.gms.ads.reward.c;
import com.google.android.gms.internal.ads.af;
import com.google.android.gms.internal.ads.dlk;

public final class i {
    private final af a;

    public i(Context context) {
        this.a = new af(context);
        com.google.android.gms.common.internal.Preconditions.checkNotNull(context, "Context cannot be null");
    }

    public final void a(d_2 request) {
        this.a.a(request.a());
    }

    public final void a(String unitId) {
        this.a.a(unitId);
    }

    public final void a() {
        this.a.b();
    }

    public final void a(b_2 listener) {
        this.a.a(listener);
        if (listener == null || !(listener instanceof dlk)) {
            if (listener == null) {
                this.a.a((dlk) null);
                return;
            }
            return;
        }
        this.a.a((dlk) listener);
    }

    public final void a(c listener) {
        this.a.a(listener);
    }

    public final void b(boolean enabled) {
        this.a.b(enabled);
    }

    public final void a(a callback) {
        this.a.a(callback);
    }

    public final Bundle b() {
        return this.a.a();
    }

    public final void a(boolean enabled) {
        this.a.a(enabled);
    }
}
