/*
 * Sets up the process-wide application object. On creation it stores itself in two static fields,
 * so other code can reach a Context without an activity, and then starts a background task that
 * initializes the Audience Network and Google Mobile Ads SDKs off the main thread.
 */
package com.app.amgames.controller;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import com.app.amgames.R;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();

    public static Context appContext;
    private static AppController instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = this;
        new AdInitTask().execute();
    }

    final class AdInitTask extends AsyncTask {
        private AdInitTask() {
        }

        /**
         * Each SDK starts inside its own try block, so a failure in the first still lets the
         * second run. Errors are only printed, and the task returns null.
         */
        private Void initAds() {
            try {
                AudienceNetworkAds.initialize(AppController.appContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                MobileAds.initialize(appContext, getString(R.string.admob_app_id));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return initAds();
        }
    }

}
