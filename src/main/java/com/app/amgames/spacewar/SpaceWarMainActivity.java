/*
 * Menu screen with three buttons. Play and score each start their activity, first showing the held
 * AdColony interstitial when it is loaded and not expired. The third button opens a dialog with
 * instruction text. The launchGame flag, set by the pressed button, carries the choice across the
 * ad, so onClosed starts the matching activity; onClosed also drops the spent ad and requests the
 * next one. onCreate must set zoneId before requestAdColonyAd runs, since every callback filters
 * on it. A Facebook native banner loads alongside and is added to its container when the first ad
 * arrives.
 */
package com.app.amgames.spacewar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.internal.settings.AdInternalSettings;

public class SpaceWarMainActivity extends Activity implements View.OnClickListener {
	 protected static final String logTag = SpaceWarMainActivity.class.getSimpleName();
	private ImageView playButton, scoreButton, instructButton;
	Context context;
	LinearLayout nativeAdLayout, adContainer;
	NativeBannerAd nativeBannerAd;
	RelativeLayout adChoicesContainer;
	AdChoicesView adChoicesView;
	/**
	 * Set once the native layout has been attached to adContainer, which stops a second addView of
	 * the same layout.
	 */
	boolean adShown;
	/**
	 * The interstitial ready to show. It is null until a request fills, and null again after the
	 * ad closes.
	 */
	private AdColonyInterstitial adColonyAd;
	/**
	 * Empty until onCreate reads the zone id from resources. The AdColony callbacks compare zones
	 * against this value.
	 */
	private String zoneId = "";
	/**
	 * Remembers which button opened the ad: true starts the game after the ad closes, false starts
	 * the score screen.
	 */
	private boolean launchGame = false;
			
    /**
     * Asks AdColony for one interstitial in zoneId. The listener keeps a matching fill and, on
     * close, chains the next request and navigation.
     */
    private void requestAdColonyAd() {
        AdColony.requestInterstitial(zoneId, new AdColonyInterstitialListener() { 
            @Override
            public final void onRequestFilled(AdColonyInterstitial ad) {
            	// Only a fill whose zone id matches zoneId is kept for showing.
            	if (ad.getZoneID().equals(zoneId))
            	{
            		Log.e(logTag, "adColony_ad_1 request Filled");
            		adColonyAd = ad;
            	}
            }

            @Override
            public final void onRequestNotFilled(AdColonyZone error) { 
            	// A failed fill only logs, leaving adColonyAd null, so button presses skip the ad
            	// and open their screen directly.
            	if (error.getZoneID().equals(zoneId))
            	{
            		Log.e(logTag, "adColony_ad_1 request Not_Filled");
            	}
            }

            @Override
            public final void onClosed(AdColonyInterstitial ad) {
            	if (ad.getZoneID().equals(zoneId))
            	{
            		Log.e(logTag, "adColony_ad_1 Closed");
            		// A shown ad can't be shown again: it is dropped, and a replacement asked for at
            		// once, so a later button press shows a new ad or, if none fills, goes straight on.
            		adColonyAd = null;
            		requestAdColonyAd();
            		// The destination is chosen by the last button pressed. E.g. Score pressed
            		// with an ad held sets launchGame false, so after the ad closes
            		// ScoresOfSpaceWar opens.
            		if (launchGame)
            		{
            			startActivity(new Intent(context, SpaceWarActivity.class));
            		}
            		else
            		{
            			startActivity(new Intent(context, ScoresOfSpaceWar.class));    				
            		}
            	}
            }
        });
    }
	
    /**
     * Unregisters, destroys and nulls the native banner, so a late onAdLoaded returns at its null
     * check.
     */
    private void releaseNativeAd()
    {
		if (nativeBannerAd != null)
		{
			nativeBannerAd.unregisterView();	
			nativeBannerAd.destroy();
			nativeBannerAd = null;
		}
    }
	
	@Override
	public void onBackPressed(){
	    super.onBackPressed();
	    finish();
	}

	@Override
	public void onClick(View v) {
		// Play and Score share one pattern: record the choice, then either show the ad and leave
		// navigation to onClosed, or start the screen at once.
		switch (v.getId()) {
		case R.id.buttonPlay:
			launchGame = true;
			// An expired ad is skipped rather than shown. The user goes straight on, and the
			// expired ad stays in the field until a close replaces it.
			if (adColonyAd != null && !adColonyAd.isExpired()) {
				adColonyAd.show();
				break;
			}
			// Reached when no usable ad is held, so the game starts without an interstitial.
			startActivity(new Intent(context, SpaceWarActivity.class));
			break;

		case R.id.buttonScore:
			// False makes onClosed open the score screen once the ad is dismissed.
			launchGame = false;
			if (adColonyAd != null && !adColonyAd.isExpired()) {
				adColonyAd.show();
				break;
			}
			// Reached when no usable ad is held, so the score screen opens without an
			// interstitial.
			startActivity(new Intent(context, ScoresOfSpaceWar.class));
			break;
			
		case R.id.buttoninstruct:
			// Each press builds a new dialog. It is not kept, so nothing needs releasing
			// afterwards.
			final Dialog dialog = new Dialog(this);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			// Window.requestFeature must run before setContentView, or the platform throws. That
			// is why the title is removed first.
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_layout);

			TextView text = dialog.findViewById(R.id.customDialogText);
			text.setText(R.string.msg);
			// The user can dismiss the dialog with back or an outside tap, since it has no close
			// handling of its own.
			dialog.setCancelable(true);
			dialog.show();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_spacewarmain);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		context = this;
		// zoneId must be set before requestAdColonyAd is called at the end of onCreate, or the
		// request and every zone comparison would use the empty string.
		zoneId = getString(R.string.AdColony_Zone_id_1);
		playButton = findViewById(R.id.buttonPlay);
		scoreButton = findViewById(R.id.buttonScore);
		instructButton = findViewById(R.id.buttoninstruct);
		playButton.setOnClickListener(this);
		scoreButton.setOnClickListener(this);
		instructButton.setOnClickListener(this);
		adContainer = findViewById(R.id.mNativeBannerAdContainer1);
		// This setting belongs to the Facebook SDK and turns its test mode off for the native
		// banner built below.
		AdInternalSettings.setTestMode(false);
	    releaseNativeAd();
	        
	        nativeAdLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit, adContainer, false);
	        
	        // The inflated layout is not attached yet. Its AdChoices container gets the icon in
	        // onAdLoaded.
	        adChoicesContainer = nativeAdLayout.findViewById(R.id.ad_choices_container);
	        
	        // The placement id comes from a string resource, different from the one used on the
	        // score screen.
	        nativeBannerAd = new NativeBannerAd(context, getString(R.string.FacebookNativeBanner_id_1));        

		        nativeBannerAd.setAdListener(new NativeAdListener() {
		            @Override
		            public void onMediaDownloaded(com.facebook.ads.Ad ad) {
		            	if (nativeBannerAd == ad)
		            	{
		            		 Log.d(logTag, "onMediaDownloaded");
		            	}
		            }

		            @Override
		            public void onError(com.facebook.ads.Ad ad, AdError adError) {
		                // Errors are only logged. No layout is attached, so the banner area stays
		                // empty.
		                Log.d(logTag, adError.getErrorMessage());
		            }

		            @Override
		            public void onAdLoaded(com.facebook.ads.Ad ad) {
		            	// Ignores callbacks after releaseNativeAd nulled the field, and any ad
		            	// other than the one held now.
		            	if (nativeBannerAd == null || nativeBannerAd != ad) {
		                    return;
		                }

		                if (!adShown) {
		                    // Add the ad to view
		                	adShown = true;
		                	// The layout was inflated unattached, so it joins the container only
		                	// here. A second addView would throw, because it would already have a
		                	// parent.
		                	adContainer.addView(nativeAdLayout);
		                }

		                // Unregister last ad
		                nativeBannerAd.unregisterView();

		                // Add the AdChoices icon
		                if (adChoicesView == null) {
		                    // Created only for the first loaded ad and placed at index 0 of its
		                    // container. Later loads reuse it.
		                    adChoicesView = new AdChoicesView(context, nativeBannerAd, true);
		                    adChoicesContainer.addView(adChoicesView, 0);
		                }

		                /*Bind Data to the AD*/
		                AdHelper.bindNativeAd(nativeBannerAd, nativeAdLayout);

		                /*Set a touch listener as back up to perform a click*/
		                nativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
		                    // Only logs the pressed ad part on ACTION_DOWN. Returning false on
		                    // every path leaves the event unconsumed, so normal click handling
		                    // goes on.
		                    @Override
		                    public boolean onTouch(View v, MotionEvent event) {
		                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
		                            switch (v.getId()) {
		                                case R.id.native_ad_call_to_action:
		                                    Log.d(logTag, "Call to action button clicked");
		                                    return false;
		                                case R.id.native_icon_view:
		                                    Log.d(logTag, "Main image clicked");
		                                    return false;
		                                default:
		                                    Log.d(logTag, "Other ad component clicked");
		                            }
		                        }
		                        return false;
		                    }
		                });
		            }

		            @Override
		            public void onAdClicked(com.facebook.ads.Ad ad) {
		               //Ad Clicked
		            }

		            @Override
		            public void onLoggingImpression(com.facebook.ads.Ad ad) {
		                // Ad impression logged callback
		            }
		        });
		        // The listener is already set, so no load or error callback is lost.
		        nativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
		        
			// Requested after zoneId and the listener wiring exist, so a filled ad is ready by the
			// time a button is pressed.
			requestAdColonyAd();

	}
	
	@Override
	public void onDestroy() {
		// The banner is released before the activity is torn down. Later callbacks then find a
		// null field and return.
		releaseNativeAd();
        super.onDestroy();
    }
}
