/*
 * Shows the stored snake-game score on a landscape screen with two ads: a Google banner taken from
 * the layout and a Facebook native banner inflated into a container. onCreate reads the score and
 * starts both ad loads. The native ad's listener adds its layout to the container only after a
 * load succeeds. The lifecycle methods pause and resume the banner, and onDestroy releases both
 * ads through destroyAds.
 */
package com.app.amgames.snakegame;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.amgames.R;
import com.app.amgames.ads.AdHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.internal.settings.AdInternalSettings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ScoresOfSnakeGame extends Activity {
    protected static final String TAG = ScoresOfSnakeGame.class.getSimpleName();
    private SharedPreferences prefs;
    private TextView scoreText;
   private AdView admobBanner;
    private AdRequest adRequest;

    /**
     * Releases the native ad first by unregistering its views, destroying it and clearing the
     * field, so later listener calls see null. The Google banner is destroyed, but its field keeps
     * the reference.
     */
    private void destroyAds() {

        if (bannerAd != null) {
            bannerAd.unregisterView();
            bannerAd.destroy();
            bannerAd = null;
        }

        if (admobBanner != null)
            admobBanner.destroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    Context context;
    LinearLayout adContainer;
    NativeBannerAd bannerAd;
    LinearLayout nativeAdLayout;
    /**
     * Created on the first load and then reused, so the choices icon is inserted at index 0 of its
     * container only once.
     */
    AdChoicesView adChoicesView;
    RelativeLayout adChoicesContainer;
    /**
     * Set on the first successful native load, so the inflated layout is added to the container at
     * most once even if the ad loads again.
     */
    boolean adShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoresofsnakegame);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        context = this;
        scoreText = findViewById(R.id.sc1);
        adContainer = findViewById(R.id.mNativeBannerAdContainer3);
        // A missing "Score1" key shows 0.
        prefs = getSharedPreferences("SNAKE_GAME_SCORES", Context.MODE_PRIVATE);
        scoreText.setText(prefs.getInt("Score1", 0) + "");


        // Runs before either ad is set up, so it finds nothing to release.
        destroyAds();
        admobBanner = findViewById(R.id.admobAdView2);
        adRequest = new AdRequest.Builder().build();
        // Turns off test mode in the native ad SDK before the native request is made further down.
        AdInternalSettings.setTestMode(false);
        admobBanner.loadAd(adRequest);

        admobBanner.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The failure is only logged, with no retry, so the banner stays empty after a
                // failed load.
                Log.e(TAG, "Banner_Ad_2 failed to load Error Code: " + String.valueOf(errorCode));
            }
        });

        // Inflated with attachToRoot false, so the container stays empty until onAdLoaded adds
        // this layout.
        nativeAdLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit2, adContainer, false);
        adChoicesContainer = nativeAdLayout.findViewById(R.id.ad_choices_container);
        bannerAd = new NativeBannerAd(context, getString(R.string.FacebookNativeBanner_id_4));
        bannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                if (bannerAd == ad) {
                    Log.d(TAG, "onMediaDownloaded");
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for a different ad object, and callbacks that arrive after
                // destroyAds has cleared the field, so a late load never touches a released ad.
                if (bannerAd == null || bannerAd != ad) {
                    return;
                }
                if (!adShown) {
                    adShown = true;
                    adContainer.addView(nativeAdLayout);
                }

                // Unregisters the views from an earlier load before the same layout is bound
                // again.
                bannerAd.unregisterView();

                if (adChoicesView == null) {
                    adChoicesView = new AdChoicesView(context, bannerAd, true);
                    adChoicesContainer.addView(adChoicesView, 0);
                }

                AdHelper.bindNativeAd(bannerAd, nativeAdLayout);

                // Only logs which part was pressed on ACTION_DOWN. Returning false leaves the
                // touch unconsumed, so the ad's own click handling still runs.
                bannerAd.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            switch (view.getId()) {
                                case R.id.native_ad_call_to_action:
                                    Log.d(TAG, "Call to action button clicked");
                                    break;
                                case R.id.native_icon_view:
                                    Log.d(TAG, "Main image clicked");
                                    break;
                                default:
                                    Log.d(TAG, "Other ad component clicked");
                            }
                        }
                        return false;
                    }
                });
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Requests the native ad with all media cached; the result arrives through the listener
        // set above.
        bannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }

    @Override
    public void onDestroy() {
        // The ads are released before the superclass tears the activity down.
        destroyAds();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses the banner while the activity is in the background; onResume resumes it.
        if (admobBanner != null)
            admobBanner.pause();
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        if (admobBanner != null)
            admobBanner.resume();
        super.onResume();
    }
}
