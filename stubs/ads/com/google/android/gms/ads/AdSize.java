// Stand-in for Google's ads SDK (stubs/ads): the real one needs Google's ad servers and Play services.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
