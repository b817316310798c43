/*
 * Shows the saved high score with two ad units. onCreate reads the score from shared preferences
 * into the text view, loads an AdMob banner found in the layout, then builds a Facebook native
 * banner. Its listener attaches the inflated ad layout to the container on the first load and
 * binds each loaded ad to it. The ad fields are shared with the lifecycle methods: onPause and
 * onResume forward to the AdMob view, and onDestroy releases both ads through releaseAds.
 */
package com.app.amgames.spacewar;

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
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.internal.settings.AdInternalSettings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ScoresOfSpaceWar extends Activity {
    protected static final String logTag = ScoresOfSpaceWar.class.getSimpleName();
	Context context;
	private AdRequest adRequest;
	LinearLayout nativeAdLayout, adContainer;
	NativeBannerAd nativeBannerAd;
	RelativeLayout adChoicesContainer;
	AdChoicesView adChoicesView;
    /**
     * Set once the native layout has been added to adContainer, so later loads reuse the attached
     * layout instead of adding it again.
     */
    boolean adShown;
	TextView scoreText;
	private AdView adMobView;
	private SharedPreferences prefs;
	
	/**
	 * Unregisters, destroys and nulls the native banner, so any late onAdLoaded fails its null
	 * check and returns. The AdMob view is destroyed but its field is kept.
	 */
	private void releaseAds()
    {
		if (nativeBannerAd != null)
		{
			nativeBannerAd.unregisterView();	
			nativeBannerAd.destroy();
			nativeBannerAd = null;
		}
		if (adMobView != null)
		{
			adMobView.destroy();
		}
    }
	
	@Override
	public void onBackPressed(){
	    super.onBackPressed();
	    finish();
	}
			
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scoresofspcewar);
		// The screen is fixed to landscape, like the game screen.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		context = this;
		scoreText = findViewById(R.id.textView);
		adContainer = findViewById(R.id.mNativeBannerAdContainer4);
		// The score comes from the private SPACE_WAR_SCORE_DATA store under key Score1. A player
		// who has never saved a score sees 0.
		prefs = getSharedPreferences("SPACE_WAR_SCORE_DATA", Context.MODE_PRIVATE);
		int highScore = prefs.getInt("Score1", 0); 
		// Concatenating with "" passes a String. A bare int would be taken by setText as a string
		// resource id.
		scoreText.setText(""+highScore);
		
		/*Initiate AdMob*/
        releaseAds();
        // The banner view is defined in the layout. A plain request with no targeting is loaded
        // into it, and a failure is only logged.
        adMobView = findViewById(R.id.admobAdView1);
        adRequest = new AdRequest.Builder()
				                    .build();
        // This setting belongs to the Facebook SDK and turns its test mode off for the native
        // banner built below. It does not touch the AdMob request.
        AdInternalSettings.setTestMode(false);
        adMobView.loadAd(adRequest);
        adMobView.setAdListener(new AdListener() {
            @Override
            public final void onAdFailedToLoad(int errorCode) {
                Log.e(ScoresOfSpaceWar.logTag, "Banner_Ad_1 failed to load Error Code: " + String.valueOf(errorCode));
            }
        });
        
      //*********************Facebook_Banner_&_Native_Ad_Starts_From_Here**************
        
        	        
        nativeAdLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit2, adContainer, false);
        
        // The AdChoices icon is later placed at the front of this container inside the inflated ad
        // layout.
        adChoicesContainer = nativeAdLayout.findViewById(R.id.ad_choices_container);
        
        // The placement id comes from a string resource. The native banner is built here but shown
        // only after the listener receives a load.
        nativeBannerAd = new NativeBannerAd(context, getString(R.string.FacebookNativeBanner_id_2));        

	        nativeBannerAd.setAdListener(new NativeAdListener() {
	            @Override
	            public void onMediaDownloaded(com.facebook.ads.Ad ad) {
	            	// Fires only for the banner this activity currently holds.
	            	if (nativeBannerAd == ad)
	            	{
	            		 Log.d(logTag, "onMediaDownloaded");
	            	}
	            }

	            // Errors are ignored. No layout is attached, so the container stays empty.
	            @Override
	            public void onError(com.facebook.ads.Ad ad, AdError adError) {
	                // Ad error callback
	            }

	            @Override
	            public void onAdLoaded(com.facebook.ads.Ad ad) {
	            	// Drops callbacks that arrive after releaseAds nulled the field, or that
	            	// belong to any ad object other than the current one.
	            	if (nativeBannerAd == null || nativeBannerAd != ad) {
	                    return;
	                }

	                if (!adShown) {
	                    // Add the ad to view
	                	adShown = true;
	                	// nativeAdLayout was inflated with attachToRoot false, so it joins
	                	// adContainer only here. Adding it a second time would throw, because it
	                	// would already have a parent.
	                	adContainer.addView(nativeAdLayout);
	                }

	                // Unregister last ad
	                nativeBannerAd.unregisterView();

	                // Add the AdChoices icon
	                if (adChoicesView == null) {
	                    // The AdChoices view is created for the first loaded ad only. It goes in
	                    // at index 0, and later loads keep it.
	                    adChoicesView = new AdChoicesView(context, nativeBannerAd, true);
	                    adChoicesContainer.addView(adChoicesView, 0);
	                }

	                /*Bind Data to the AD*/
	                AdHelper.bindNativeAd(nativeBannerAd, nativeAdLayout);

	                /*Set a touch listener as back up to perform a click*/
	                nativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
	                    // Only logs which part of the ad was pressed on ACTION_DOWN. Every path
	                    // returns false, so the event is not consumed and normal click handling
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
	        
	        // Starts the request. Results arrive only through the listener above, which is why it
	        // is set before this call.
	        nativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);

	}
	
	@Override
	public void onDestroy() {
		// Ads are released before the activity is torn down, so no callback reaches a destroyed
		// screen through the nulled banner field.
		releaseAds();
        super.onDestroy();
    }
	
	@Override
	public void onPause() {
		
		// The pause and resume forwards are paired, so the banner stops its work while the screen
		// is hidden and restarts on return.
		if (adMobView != null)
    	{
    		adMobView.pause();
    	}
		super.onPause();
	}
	
	@Override
	public void onResume()
	{
        if (adMobView != null)
    	{
    		adMobView.resume();
    	}
		
		super.onResume();
	}
}
