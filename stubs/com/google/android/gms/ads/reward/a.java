// Stand-in for an ads SDK listener interface.
package com.google.android.gms.ads.reward;

public interface a {
}
