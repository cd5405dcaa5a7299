package com.google.android.gms.ads;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.au;
import com.google.android.gms.internal.ads.pv;
import com.google.android.gms.internal.ads.s;
import com.google.android.gms.internal.ads.zd;

import javax.annotation.concurrent.GuardedBy;

@pv
public final class j {
    @GuardedBy("lock")
    private s b;
    @GuardedBy("lock")
    private a c;
    private final Object a = new Object();

    public final void a(s controller) {
        synchronized (this.a) {
            this.b = controller;
            if (this.c != null) {
                a(this.c);
            }
        }
    }

    public final s a() {
        s result;
        synchronized (this.a) {
            result = this.b;
        }
        return result;
    }

    public final void a(a lifecycleCallbacks) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(lifecycleCallbacks, "VideoLifecycleCallbacks may not be null.");
        synchronized (this.a) {
            this.c = lifecycleCallbacks;
            if (this.b == null) {
                return;
            }
            try {
                this.b.a(new au(lifecycleCallbacks));
            } catch (RemoteException e) {
                zd.c("Unable to call setVideoLifecycleCallbacks on video controller.", e);
            }
        }
    }

    public static class a {
        public void a() {}

        public void a(boolean z) {}

        public void b() {}

        public void c() {}

        public void d() {}
    }
}
