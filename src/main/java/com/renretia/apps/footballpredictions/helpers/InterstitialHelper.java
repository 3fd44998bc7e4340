/*
 * Keeps at most one interstitial ad in a static field and shows it on demand. setupInterstitials
 * runs the loading on the UI thread; loading does nothing unless Globals.Settings enables
 * interstitials, so the settings must already have arrived. After an ad is closed a new one is
 * loaded so the next call can show it, while a failed load drops the reference so callFullScreenAd
 * does nothing until setup runs again.
 */
package com.renretia.apps.footballpredictions.helpers;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialHelper
{
    private static InterstitialAd _interstitialAdMob;

    static void setupInterstitials(final Activity activity)
    {
        try
        {
            // Creating, loading and showing the ad all happen on the UI thread.
            activity.runOnUiThread(() ->
            {
                try
                {
                    loadAdMobReady(activity);
                }
                catch (Exception e)
                {
                    Logger.logError(e);
                }
            });

        }
        catch (Exception e)
        {
            Logger.logError(e);
        }
    }

    private static void loadAdMobReady(final Activity activity)
    {
        try
        {
            // If Globals.Settings has not been loaded yet this throws; the catch below logs it and
            // no ad is loaded.
            if (!Globals.Settings.UseInterstitial)
                return;

            // Replaces any previous ad object, which is not reused.
            _interstitialAdMob = new InterstitialAd(activity);
            _interstitialAdMob.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
            _interstitialAdMob.setAdListener(new AdListener()
            {
                @Override
                public void onAdLoaded()
                {

                }

                @Override
                public void onAdFailedToLoad(int i)
                {
                    try
                    {
                        if (_interstitialAdMob != null)
                            _interstitialAdMob.setAdListener(null);
                        // Clearing the field makes callFullScreenAd a no-op until
                        // setupInterstitials runs again.
                        _interstitialAdMob = null;
                    }
                    catch (Exception e)
                    {
                        Logger.logError(e);
                    }
                }

                @Override
                public void onAdClosed()
                {
                    try
                    {
                        // Rechecks UseInterstitial, so switching it off in settings stops further
                        // reloads.
                        loadAdMobReady(activity);
                    }
                    catch (Exception e) {}
                }
            });

            //Create the ad request.
            AdRequest adRequest = BannerHelper.getAdRequestAM();
            if (adRequest != null)
                _interstitialAdMob.loadAd(adRequest);
        }
        catch (Exception e)
        {
            Logger.logError(e);
        }
    }

    public static void callFullScreenAd(Activity activity)
    {
        try
        {
            activity.runOnUiThread(() ->
            {
                try
                {
                    // Shows the ad only when one has finished loading; otherwise the call quietly
                    // does nothing.
                    if (_interstitialAdMob != null && _interstitialAdMob.isLoaded())
                    {
                        _interstitialAdMob.show();
                    }
                }
                catch (Exception e)
                {
                    Logger.logError(e);
                }
            });
        }
        catch (Exception e)
        {
            Logger.logError(e);
        }
    }
}
