/*
 * Shows a portrait launcher with two game tiles and a link, and fills two ad slots on the same
 * screen. Tapping a tile stores the chosen game in openSpaceWar, shows a blocking progress dialog
 * and requests a rewarded AdColony ad. rewardListener's callbacks then show the ad and dismiss the
 * dialog, and they start the chosen game's activity when the ad closes or when no ad fills. A
 * Facebook rectangle banner and a native banner are created and loaded in onCreate, and releaseAds
 * destroys both in onDestroy. The dialog, the game choice and the zone ids are fields shared
 * between the click handlers and the listener callbacks.
 */
package com.app.amgames.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.adcolony.sdk.ae;
import com.adcolony.sdk.bd;
import com.app.amgames.R;
import com.app.amgames.ads.AdHelper;
import com.app.amgames.snakegame.SnakeGameMainActivity;
import com.app.amgames.spacewar.SpaceWarMainActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.internal.settings.AdInternalSettings;

public class LauncherActivity extends Activity
{
    /**
     * Tag for every Log.e call in this class, including those made from the ad callbacks.
     */
    static final String TAG = "LauncherActivity";

    // user content
    private SharedPreferences prefs;

    // views
    private LinearLayout spaceWarContainer;
    private LinearLayout snakeContainer;
    private TextView pvpcText;
    private LinearLayout logoutButton;

    /**
     * Assigned to this activity at the start of the try in onCreate; the listeners,
     * showLoadingDialog and openPvpcUrl all read it, so they depend on that assignment having run.
     */
    Context context;
    /**
     * A new Dialog replaces this on each tile tap; the rewarded-ad callbacks null-check it and
     * dismiss whichever dialog is current.
     */
    Dialog progressDialog;
    /**
     * Choice from the last tap: true for Space War, false for Snake. It is read only when the
     * rewarded ad closes or fails to fill, to pick the activity to start.
     */
    boolean openSpaceWar;

    // Ads
    private String[] zoneIds;
    /**
     * Empty until onCreate reads the zone ids from string resources; both are passed to
     * AdColony.configure, but only rewardedZoneId is ever requested in this class.
     */
    private String zoneId1 = "";
    private String zoneId2 = "";
    /**
     * The only zone whose events rewardListener acts on; each callback compares it with equals
     * against the zone id it receives.
     */
    String rewardedZoneId = "";

    // Rewarded Ad
    AdColonyInterstitial rewardedAd;

    // Ad Listeners.
    private AdColonyInterstitialListener rewardListener;

    /**
     * Holds the Facebook AdView that onCreate creates and adds; releaseAds destroys that view but
     * does not remove it from this container.
     */
    private RelativeLayout bannerAdContainer;
    private AdView bannerAd;

    LinearLayout nativeBannerContainer;
    LinearLayout nativeBannerView;
    RelativeLayout adChoicesContainer;
    /**
     * Compared by reference with the ad passed to each native listener callback, so callbacks for
     * any other ad are ignored; releaseAds sets it to null.
     */
    NativeBannerAd nativeBannerAd;
    AdChoicesView adChoicesView;

    /**
     * Keeps nativeBannerView from being added to nativeBannerContainer twice when onAdLoaded runs
     * again; adding a view that already has a parent throws IllegalStateException.
     */
    boolean adShown;

    /**
     * Called when the activity is first created
     *
     * @param savedInstanceState - Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The ad steps run inside one try, so any failure is only printed and the ad steps after it
        // are skipped. The click listeners are attached before it, so the tiles work either way.
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or the lookups return null.
        setContentView(R.layout.activity_launcher);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        pvpcText = findViewById(R.id.pvpc);
        spaceWarContainer = findViewById(R.id.sp);
        snakeContainer = findViewById(R.id.snake);
        // when the space war logo is clicked
        spaceWarContainer.setOnClickListener(this::onSpaceWarClicked);
        // when the snake icon is clicked
        snakeContainer.setOnClickListener(this::onSnakeClicked);
        // Bound to openPvpcUrl through a method reference.
        pvpcText.setOnClickListener(this::openPvpcUrl);

        try
        {
            // Assigned first inside the try because AdColony.configure, the dialogs, the toasts
            // and the Intents below all use it.
            context = LauncherActivity.this;
            zoneId1 = this.getString(R.string.AdColony_Zone_id_1);
            zoneId2 = this.getString(R.string.AdColony_Zone_id_2);
            rewardedZoneId = this.getString(R.string.AdColony_Rewarded_Zone_id_1);
            // All three zones are listed so that configure registers each of them, including the
            // rewarded one requested later by showLoadingDialog.
            zoneIds = new String[] {zoneId1, zoneId2, rewardedZoneId};
            AdColonyAppOptions adColonyAppOptions = new AdColonyAppOptions();
            bd.a(adColonyAppOptions.d, "keep_screen_on", true);
            bd.a(adColonyAppOptions.d, "consent_string", "0");
            if (ae.d("gdpr_required")) {
                bd.a(adColonyAppOptions.d, "gdpr_required", false);
            }
            // Has to run before AdColony.requestInterstitial in showLoadingDialog, which uses the
            // same rewarded zone id passed in here.
            AdColony.configure((Activity) context, adColonyAppOptions, this.getString(R.string.adcolony_app_id), zoneIds);
            // Set once per onCreate; every reward it receives produces a toast built from the
            // reward's amount and name.
            AdColony.setRewardListener(new AdColonyRewardListener() {
                @Override
                public final void onReward(AdColonyReward reward) {
                    Log.e(TAG, "adColony_rewardedVideo_ad_1 Rewarded");
                    AdHelper.showToast(context, "You have been rewarded with " + reward.getRewardAmount() + " " + reward.getRewardName());
                }
            });


            // For a filled request the callbacks run as onRequestFilled (show), then onOpened
            // (dismiss dialog), then onClosed (start game). For an unfilled one only
            // onRequestNotFilled runs, and it does both the dismissal and the game launch.
            rewardListener = new AdColonyInterstitialListener() {
                @Override
                public final void onRequestFilled(AdColonyInterstitial ad) {
                    // Each callback acts only when the ad's zone id equals rewardedZoneId, so
                    // events from the other zones are ignored.
                    if (ad.getZoneID().equals(rewardedZoneId)) {
                        Log.e(TAG, "adColony_rewardedVideo_ad_1 request Filled");

                        // The filled ad is kept in rewardedAd before it is shown.
                        rewardedAd = ad;
                        // Shown as soon as it fills, so the progress dialog stays up only for the
                        // length of the request.
                        rewardedAd.show();
                    }
                }
                @Override
                public final void onOpened(AdColonyInterstitial ad) {
                    if (ad.getZoneID().equals(rewardedZoneId)) {
                        Log.e(TAG, "adColony_rewardedVideo_ad_1 Opened");
                        if (progressDialog != null) {
                            try {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            } catch (final Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    }
                }
                @Override
                public final void onClosed(AdColonyInterstitial ad) {
                    if (ad.getZoneID().equals(rewardedZoneId)) {
                        Log.e(TAG, "adColony_rewardedVideo_ad_1 Closed");
                        // Example: after a Snake tap openSpaceWar is false, so closing the ad
                        // starts SnakeGameMainActivity.
                        if (openSpaceWar)
                            startActivity(new Intent(context, SpaceWarMainActivity.class));
                        else
                            startActivity(new Intent(context, SnakeGameMainActivity.class));
                    }
                }
                @Override
                public final void onRequestNotFilled(AdColonyZone error) {
                    if (error.getZoneID().equals(rewardedZoneId)) {
                        Log.e(TAG, "adColony_rewardedVideo_ad_1 request Not_Filled");
                        // The dismissal is wrapped so that a failure there is only printed, and
                        // the toast and game launch below still run.
                        if (progressDialog != null) {
                            try {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            } catch (final Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                        // The game still opens when no ad is available; the toast only tells the
                        // user that the ad step failed.
                        AdHelper.showToast(context, getString(R.string.somethingWentWrong));
                        if (openSpaceWar)
                            startActivity(new Intent(context, SpaceWarMainActivity.class));
                        else
                            startActivity(new Intent(context, SnakeGameMainActivity.class));


                    }
                }
            };

            // Private preferences file "user_details", readable only by this app.
            prefs = getSharedPreferences("user_details", Context.MODE_PRIVATE);

            // set references
            logoutButton = findViewById(R.id.btn_logout);
            bannerAdContainer = findViewById(R.id.bannerAdContainer5);
            nativeBannerContainer = findViewById(R.id.mNativeBannerAdContainer5);

            // Turns Facebook test mode off, so the banner and native requests below ask for live
            // ads.
            AdInternalSettings.setTestMode(false);

            /** bannerAd **/
            releaseAds();

            if (bannerAd != null) {
                bannerAd.destroy();
                bannerAd = null;
            }

            // Instantiate an AdView object.
            bannerAd = new AdView(context, this.getString(R.string.FacebookBanner_id_1), AdSize.RECTANGLE_HEIGHT_250);

            // Add the ad view to your activity layout
            bannerAdContainer.addView(bannerAd);

            // Only onError does anything here: it logs the error message. The load, click and
            // impression callbacks are empty.
            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    Log.e(TAG, "Ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });

            // Request an ad
            bannerAd.loadAd();

            /** native banner ad **/
            nativeBannerView = (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit2, nativeBannerContainer, false);
            // nativeBannerView was inflated with attachToRoot false, so it stays off screen until
            // onAdLoaded adds it; the AdChoices container is looked up inside it now.
            adChoicesContainer = nativeBannerView.findViewById(R.id.ad_choices_container);

            // Instantiate a NativeBannerAd object.
            nativeBannerAd = new NativeBannerAd(context, this.getString(R.string.FacebookNativeBanner_id_5));
            // This listener is what puts the native banner on screen; loadAd below only starts the
            // request.
            nativeBannerAd.setAdListener(new NativeAdListener() {

                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                    if (nativeBannerAd == ad)
                        Log.e(TAG, "onMediaDownloaded");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    Log.e(TAG, adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Rejects callbacks for an ad other than the current one, and any late
                    // callback after releaseAds has nulled the field.
                    if (nativeBannerAd == null || nativeBannerAd != ad) {
                        return;
                    }
                    // Inflate Native Banner Ad into Container
                    if (!adShown) {
                        adShown = true;
                        nativeBannerContainer.addView(nativeBannerView);
                    }

                    // Unregister last ad
                    nativeBannerAd.unregisterView();

                    // Add the AdChoicesView
                    if (adChoicesView == null) {
                        // Created only once; index 0 places it first among the container's
                        // children.
                        adChoicesView = new AdChoicesView(context, nativeBannerAd, true);
                        adChoicesContainer.addView(adChoicesView, 0);
                    }

                    // Create native UI using the ad metadata.
                    AdHelper.bindNativeAd(nativeBannerAd, nativeBannerView);

                    // Set a listener to get notified when the user interacts with the ad.
                    nativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            // Only ACTION_DOWN is logged, with a message chosen by the touched
                            // view's id; other actions pass through silently.
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                switch (view.getId()) {
                                    case R.id.native_icon_view:
                                        Log.e(TAG, "Main image clicked");
                                        break;
                                    case R.id.native_ad_call_to_action:
                                        Log.e(TAG, "Call to action button clicked");
                                        break;
                                    default:
                                        Log.e(TAG, "Other ad component clicked");
                                        break;
                                }
                            }
                            // Returning false leaves the touch unconsumed, so the view's own click
                            // handling for the ad still runs.
                            return false;
                        }
                    });
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }
            });

            // Request an ad
            nativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
        }
        catch (Exception exception)
        {
            // Any failure in the ad setup is only printed; the tile listeners set before the try
            // remain attached.
            exception.printStackTrace();
        }

    }

    /**
     * Called when the space war container is clicked
     *
     * @param view - the clicked view
     */
    private void onSpaceWarClicked(View view)
    {
        // Must be set before showLoadingDialog, because the rewarded-ad callbacks read it to
        // choose which game to open.
        openSpaceWar = true;
        showLoadingDialog();
    }

    /**
     * Called when the snake game container is clicked
     *
     * @param view - the clicked view
     */
    private void onSnakeClicked(View view)
    {
        openSpaceWar = false;
        showLoadingDialog();
    }

    private void openPvpcUrl(View v)
    {
        // The URL comes from a string resource and opens with ACTION_VIEW in whichever app handles
        // it.
        String url = getString(R.string.pvpcUrl);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW);
        launchBrowser.setData(Uri.parse(url));

        // resolveActivity returns null when no installed app can handle the Intent; a toast is
        // shown then instead of calling startActivity, which would throw
        // ActivityNotFoundException.
        if (launchBrowser.resolveActivity(context.getPackageManager()) != null)
            startActivity(launchBrowser);
        else
            AdHelper.showToast(context, context.getString(R.string.no_application_browser));
    }

    private void showLoadingDialog()
    {
        // A fresh dialog is built on every tap and stored in progressDialog, so the callbacks
        // dismiss the most recent one.
        progressDialog = new Dialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.customprogressdialoglayout);
        final ProgressBar progressBar = progressDialog.findViewById(R.id.progress_bar);
        final TextView progressText = progressDialog.findViewById(R.id.progress_text);
        progressText.setText("Please wait while loading...");
        progressText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
        // Not cancelable: it closes only when rewardListener's onOpened or onRequestNotFilled
        // dismisses it.
        progressDialog.setCancelable(false);
        // A dim amount of 0 leaves the launcher behind the dialog undimmed.
        progressDialog.getWindow().setDimAmount(0);
        progressDialog.show();

        // Request the rewarded ad; rewardListener receives the callbacks.
        AdColony.requestInterstitial(rewardedZoneId, rewardListener);
    }

    /**
     * Release the Ads if they are loaded
     */
    private void releaseAds() {

        // Nulling each field after destroy makes a second call do nothing, and makes the native
        // onAdLoaded check reject callbacks that arrive later.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }

        if (nativeBannerAd != null) {
            // The native ad's views are unregistered before the ad is destroyed.
            nativeBannerAd.unregisterView();
            nativeBannerAd.destroy();
            nativeBannerAd = null;
        }
    }

    @Override
    public void onDestroy()
    {
        // The ads are released before the superclass teardown runs.
        releaseAds();
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }
}
