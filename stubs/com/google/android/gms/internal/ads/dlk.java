// Stand-in for an ads SDK internal listener interface.
package com.google.android.gms.internal.ads;

public interface dlk {
}
