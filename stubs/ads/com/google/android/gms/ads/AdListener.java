// Stand-in for Google's ads SDK (stubs/ads): the real one needs Google's ad servers and Play services.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
