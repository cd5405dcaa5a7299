/*
 * Keeps a video controller and a lifecycle callbacks object under one lock and links them
 * whichever is set second, so the two setters can be called in either order. The callbacks are
 * wrapped in au before being handed to the controller.
 */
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
    private s controller;
    @GuardedBy("lock")
    private a callbacks;
    private final Object lock = new Object();

    public final void a(s controller) {
        synchronized (this.lock) {
            this.controller = controller;
            if (this.callbacks != null) {
                // The nested call takes the same lock again, which Java monitors allow, and
                // re-applies the stored callbacks to the new controller.
                a(this.callbacks);
            }
        }
    }

    public final s a() {
        synchronized (this.lock) {
            return this.controller;
        }
    }

    /**
     * Null callbacks are rejected before locking. They are stored even when no controller exists
     * yet, and a RemoteException is logged and swallowed.
     */
    public final void a(a lifecycleCallbacks) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(lifecycleCallbacks, "VideoLifecycleCallbacks may not be null.");
        synchronized (this.lock) {
            this.callbacks = lifecycleCallbacks;
            if (this.controller == null) {
                return;
            }
            try {
                this.controller.a(new au(lifecycleCallbacks));
            } catch (RemoteException e) {
                zd.c("Unable to call setVideoLifecycleCallbacks on video controller.", e);
            }
        }
    }

    /**
     * Every method is an empty default, so a subclass overrides only the events it needs.
     */
    public static class a {
        public void a() {}

        public void a(boolean z) {}

        public void b() {}

        public void c() {}

        public void d() {}
    }
}
