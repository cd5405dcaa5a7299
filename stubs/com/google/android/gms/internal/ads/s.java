// Stand-in for the ads SDK's video controller interface; the ads engine hands it in.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface s {
	void a(au callbacks) throws RemoteException;
}
