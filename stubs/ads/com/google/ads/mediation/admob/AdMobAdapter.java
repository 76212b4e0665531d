// Stand-in for Google's ads SDK (stubs/ads): the real one needs Google's ad servers and Play services.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
