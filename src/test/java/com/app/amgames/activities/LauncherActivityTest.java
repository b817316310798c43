/*
 * Tests the launcher screen. Each game tile shows a rewarded ad behind a progress dialog and opens
 * its game menu once the ad finishes or fails. The privacy link opens a browser, or shows a toast
 * when none can handle it. The banner and native ads are bound at start and released on destroy.
 * Every test starts from a resumed, idled launcher, and any click whose result depends on ad
 * callbacks is followed by idle before its checks.
 */
package com.app.amgames.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.app.amgames.R;
import com.app.amgames.ads.AdHelper;
import com.app.amgames.snakegame.SnakeGameMainActivity;
import com.app.amgames.spacewar.SpaceWarMainActivity;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeBannerAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private ActivityController<LauncherActivity> controller;
    private LauncherActivity launcher;

    @Before
    public void openLauncher() {
        // A new launcher for every test; idling lets its start-up ad loads finish before any
        // click.
        controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        launcher = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String nextStarted() {
        // Consumes the intent, so each start can be checked only once.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void spaceWarTileShowsTheRewardedAdThenOpensTheSpaceWarMenu() {
        launcher.findViewById(R.id.sp).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is up at once, before the ad callback runs.
        assertTrue(dialog.isShowing());
        assertEquals("Please wait while loading...",
                ((TextView) dialog.findViewById(R.id.progress_text)).getText().toString());
        // Nothing opens until the ad is done.
        assertNull(nextStarted());

        idle();
        // Once the ad completes, the dialog is gone, the reward toast shows and the Space War menu
        // starts.
        assertFalse(dialog.isShowing());
        assertEquals("You have been rewarded with 10 coins", ShadowToast.getTextOfLatestToast());
        assertEquals(SpaceWarMainActivity.class.getName(), nextStarted());
    }

    @Test
    public void snakeTileOpensTheSnakeMenuAfterTheAd() {
        launcher.findViewById(R.id.snake).performClick();
        idle();
        assertEquals(SnakeGameMainActivity.class.getName(), nextStarted());
    }

    @Test
    public void anUnfilledAdShowsAnErrorAndStillOpensTheChosenGame() {
        // Configuring with no zones leaves the tile's ad unfilled.
        AdColony.configure(launcher, new AdColonyAppOptions(), "app");
        launcher.findViewById(R.id.snake).performClick();
        idle();
        // A failed ad still closes the dialog and shows the error toast, and the game opens
        // anyway.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(launcher.getString(R.string.somethingWentWrong), ShadowToast.getTextOfLatestToast());
        assertEquals(SnakeGameMainActivity.class.getName(), nextStarted());
    }

    @Test
    public void privacyPolicyOpensInTheBrowser() {
        // Registering a handler for exactly this view intent lets the package manager find one for
        // the link, so the launcher starts it.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(launcher.getString(R.string.pvpcUrl)));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(view, browser);

        launcher.findViewById(R.id.pvpc).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(view.getData(), started.getData());
    }

    @Test
    public void privacyPolicyWithoutABrowserShowsAToast() {
        // No handler is registered, so the launcher shows the no-browser toast and starts nothing.
        launcher.findViewById(R.id.pvpc).performClick();
        assertEquals(launcher.getString(R.string.no_application_browser), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void theAdsAreBoundOnceAndReleasedOnDestroy() {
        ViewGroup banner = launcher.findViewById(R.id.bannerAdContainer5);
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);

        // Read straight from the launcher's field; loading again on top of the start-up load must
        // not add a second unit.
        NativeBannerAd ad = launcher.nativeBannerAd;
        ad.loadAd(NativeAdBase.MediaCacheFlag.ALL);
        idle();
        ViewGroup nativeContainer = launcher.findViewById(R.id.mNativeBannerAdContainer5);
        assertEquals(1, nativeContainer.getChildCount());
        // The ad choices slot holds exactly one AdChoicesView.
        ViewGroup adChoices = nativeContainer.findViewById(R.id.ad_choices_container);
        assertEquals(1, adChoices.getChildCount());
        assertTrue(adChoices.getChildAt(0) instanceof AdChoicesView);
        assertEquals(ad.getAdvertiserName(), text(nativeContainer, R.id.native_ad_title));
        assertEquals(ad.getAdSocialContext(), text(nativeContainer, R.id.native_ad_social_context));
        assertEquals(ad.getSponsoredTranslation(), text(nativeContainer, R.id.native_ad_sponsored_label));
        View callToAction = nativeContainer.findViewById(R.id.native_ad_call_to_action);
        assertEquals(ad.getAdCallToAction(), ((TextView) callToAction).getText().toString());
        // Once bound, the call to action is visible and has a touch listener.
        assertEquals(View.VISIBLE, callToAction.getVisibility());
        assertNotNull(shadowOf(callToAction).getOnTouchListener());

        // After destroy, a load that finishes late must leave the button without a touch listener.
        controller.pause().stop().destroy();
        ad.loadAd(NativeAdBase.MediaCacheFlag.ALL);
        idle();
        assertNull("a late load binds nothing", shadowOf(callToAction).getOnTouchListener());
    }

    @Test
    public void aNativeAdWithoutACallToActionHidesTheButtonButKeepsItsSpace() {
        // Inflated without a parent, so the binding is checked on the unit alone.
        View unit = launcher.getLayoutInflater().inflate(R.layout.native_banner_ad_unit2, null);
        // The only change from a normal native banner is that hasCallToAction returns false.
        AdHelper.bindNativeAd(new NativeBannerAd(launcher, "id") {
            @Override
            public boolean hasCallToAction() {
                return false;
            }
        }, unit);
        // INVISIBLE rather than GONE, so the layout keeps the button's space.
        assertEquals(View.INVISIBLE, unit.findViewById(R.id.native_ad_call_to_action).getVisibility());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
