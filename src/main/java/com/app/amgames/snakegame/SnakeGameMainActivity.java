package com.app.amgames.snakegame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.app.amgames.R;
import com.app.amgames.ads.AdHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.internal.settings.AdInternalSettings;

/**
 * Landscape menu screen. The play and scores buttons may hand off to the AdColony object first,
 * and in that case the matching screen is opened from its close callback instead of from onClick.
 */
public class SnakeGameMainActivity extends Activity implements View.OnClickListener{

	protected static final String TAG = "SnakeGameMainActivity";

	ImageView playButton, scoresButton, helpButton;
	Context context;

	LinearLayout adContainer;
	RelativeLayout adChoicesContainer;
	LinearLayout nativeAdView;
	NativeBannerAd nativeBannerAd;
	AdChoicesView adChoicesView;
	boolean adShown;

	private AdColonyInterstitial adColonyAd;
	/**
	 * Set by onClick before any AdColony hand-off so the close callback knows where to go: true
	 * opens SnakeActivity, false opens ScoresOfSnakeGame.
	 */
	private boolean playRequested = false;

	private String adColonyZoneId = "";


	@Override    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_snakegamemain);
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		context = this;

		// Every AdColony callback compares against this id and ignores events for any other zone.
		adColonyZoneId = getString (R.string.AdColony_Zone_id_2);

		playButton = findViewById (R.id.iv);
		scoresButton = findViewById (R.id.iv2);
		helpButton = findViewById(R.id.iv3);

		playButton.setOnClickListener (this);
		scoresButton.setOnClickListener (this);
		helpButton.setOnClickListener(this);

		adContainer = findViewById(R.id.mNativeBannerAdContainer2);
		AdInternalSettings.setTestMode(false);
		// On a fresh create nativeBannerAd is still null, so this does nothing; it only matters if
		// a banner is already held.
		releaseNativeAd();
		// Existing native ad released. Now initialise again
		nativeAdView = (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit, adContainer, false);
		adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
		nativeBannerAd = new NativeBannerAd(this, getString(R.string.FacebookNativeBanner_id_3));
		nativeBannerAd.setAdListener(new NativeAdListener() {
			@Override
			public void onMediaDownloaded(Ad ad) {
				if (nativeBannerAd != ad) {
					return;
				}
				// Native ad finished downloading all assets
				Log.d(TAG, "onMediaDownloaded");
			}

			@Override
			public void onError(Ad ad, AdError adError) {}

			@Override
			public void onAdLoaded(Ad ad) {
				// Callbacks for a banner that has since been released or replaced are dropped
				// here.
				if (nativeBannerAd == null || nativeBannerAd != ad) {
					// Ignore callbacks for other ads
					return;
				}
				// Add the ad view to the container only once
				if (!adShown) {
					adShown = true;
					adContainer.addView(nativeAdView);
				}
				// Unregister last ad
				nativeBannerAd.unregisterView();
				// Created once and inserted at index 0; later loads reuse it so the container
				// never collects duplicate AdChoices views.
				if (adChoicesView == null) {
					//Link the ad choices
					adChoicesView = new AdChoicesView(context, nativeBannerAd, true);
					adChoicesContainer.addView(adChoicesView, 0);
				}
				// Bind the ad to the layout
				AdHelper.bindNativeAd(nativeBannerAd, nativeAdView);

				nativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction() == MotionEvent.ACTION_DOWN) {
							switch (v.getId()) {
								case R.id.native_icon_view:
									Log.d(TAG, "Main image clicked");
									break;
								case R.id.native_ad_call_to_action:
									Log.d(TAG, "Call to action button clicked");
									break;
								default:
									Log.d(TAG, "Other ad component clicked");
									break;
							}
						}
						// Returning false leaves the event unconsumed, so the ad's own click
						// handling still runs after the log.
						return false;
					}
				});
			}
			@Override
			public void onAdClicked(Ad ad) {}
			@Override
			public void onLoggingImpression(Ad ad) {}
		});
		// Load the banner ad
		nativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
		requestAdColonyAd();
	}

	/**
	 * Nulls the field after unregistering and destroying the ad, so a second call, as from
	 * onDestroy after onCreate, is a no-op.
	 */
	private void releaseNativeAd () {
		if(nativeBannerAd != null) {
			nativeBannerAd.unregisterView();
			nativeBannerAd.destroy();
			nativeBannerAd = null;
		}
	}

	@Override    public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	private void requestAdColonyAd () {

		AdColony.requestInterstitial (adColonyZoneId, new AdColonyInterstitialListener() {

			@Override
			public void onRequestFilled(AdColonyInterstitial ad) {
				if (ad.getZoneID().equals(adColonyZoneId)) {
					Log.e(TAG, "adColony_ad_2 request Filled");
					adColonyAd = ad;
				}
			}

			@Override
			public void onRequestNotFilled(AdColonyZone error) {
				if (error.getZoneID().equals(adColonyZoneId)) {
					Log.e(TAG, "adColony_ad_2 request Not_Filled");
				}
			}

			@Override
			public void onClosed (AdColonyInterstitial ad) {

				if (ad.getZoneID().equals(adColonyZoneId)) {
					Log.e(TAG, "adColony_ad_2 Closed");
					// The shown ad can't be shown again, so it is dropped and a new request is made on
					// every close: the next button press shows a new ad, or goes straight on.
					adColonyAd = null;
					requestAdColonyAd();

					if (playRequested) {
						Intent i = new Intent(context, SnakeActivity.class);
						startActivity(i);
					}else{
						Intent i = new Intent(context, ScoresOfSnakeGame.class);
						startActivity(i);
					}
				}
			}
		});
	}



	@Override    public void onClick(View v)
	{
		switch (v.getId()){
			case R.id.iv:
				playRequested = true;
				// The hand-off happens only when an ad is held and has not expired; otherwise the
				// screen opens at once.
				if (adColonyAd != null && !adColonyAd.isExpired()) {
					adColonyAd.show ();
				}
				else {
					Intent i = new Intent(this, SnakeActivity.class);
					startActivity(i);
				}
				break;

			case R.id.iv2:
				playRequested = false;
				if (adColonyAd != null && !adColonyAd.isExpired()) {
					adColonyAd.show ();
				}
				else {
					Intent i = new Intent(this, ScoresOfSnakeGame.class);
					startActivity(i);
				}
				break;

			case R.id.iv3:
				final Dialog dialog = new Dialog (this);
				// A transparent background, so only the custom layout shows.
				// requestFeature must come before setContentView or the window rejects it.
				dialog.getWindow().setBackgroundDrawable (new ColorDrawable(Color.TRANSPARENT));
				dialog.getWindow().requestFeature (Window.FEATURE_NO_TITLE);
				dialog.setContentView (R.layout.custom_layout);
				TextView text = dialog.findViewById (R.id.customDialogText);
				text.setText (R.string.msg2);
				dialog.setCancelable (true);
				dialog.show ();
				break;

			default:
				break;

		}
	}

	@Override    public void onDestroy() {
		// The banner is released before the superclass teardown.
		releaseNativeAd();
		super.onDestroy();
	}
}
