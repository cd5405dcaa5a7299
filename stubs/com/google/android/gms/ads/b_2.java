// Stand-in for the ads SDK's ad listener class.
package com.google.android.gms.ads;

public class b_2 {
}
