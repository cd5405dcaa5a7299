// Stand-in for the ads SDK's reward listener interface.
package com.google.android.gms.ads.reward;

public interface c {
}
