package english.grammar_test.quiz.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import english.grammar_test.quiz.R;

import java.util.Locale;

public class Methods {
    // Whether the player agreed to personalized ads; the banners follow it.
    public static boolean personalization_ad = false;

    private final Context context;

    public Methods(Context context) {
        this.context = context;
    }

    public static void showPersonalizedAds(LinearLayout linearLayout, AppCompatActivity activity) {
        showBanner(linearLayout, activity, new AdRequest.Builder().build());
    }

    public static void showNonPersonalizedAds(LinearLayout linearLayout, AppCompatActivity activity) {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        showBanner(linearLayout, activity, new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
    }

    private static void showBanner(LinearLayout linearLayout, AppCompatActivity activity, AdRequest adRequest) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.loadAd(adRequest);
        linearLayout.addView(adView);
    }

    public void setStatusColor(Window window, Toolbar toolbar) {
        int color = ContextCompat.getColor(context, R.color.skyblue);
        window.setStatusBarColor(color);
        toolbar.setBackgroundColor(color);
    }

    /**
     * Lays the window out right to left when the app's locale reads right to left.
     */
    public void forceRTLIfSupported(Window window) {
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
