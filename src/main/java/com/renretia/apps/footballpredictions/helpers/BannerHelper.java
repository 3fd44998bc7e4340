/*
 * Initializes the Mobile Ads SDK once per process, then puts an adaptive banner into the
 * activity's llBanner container and starts interstitial loading. On the first call the work runs
 * inside the SDK's completion callback, which also works out the banner size from the screen width
 * and keeps it in a static field. Later calls skip initialization and reuse that stored size. The
 * container stays hidden until a banner loads and is hidden again when loading fails. Every step
 * logs and swallows its exceptions instead of passing them to the caller.
 */
package com.renretia.apps.footballpredictions.helpers;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.renretia.apps.footballpredictions.R;

public class BannerHelper
{
    private static AdSize _adSize;

    public static void init(final Activity activity)
    {
        try
        {
            // The flag is set only inside the completion callback below, so the else branch relies
            // on that callback having already stored _adSize.
            if (!Globals.MobileAdsInitialized)
            {
                MobileAds.initialize(activity, initializationStatus ->
                {
                    try
                    {
                        Globals.MobileAdsInitialized = true;
                        // The size is computed only here; banners set up by later calls to init
                        // reuse it.
                        _adSize = getAdSize(activity);
                        setupBanner(activity);
                        InterstitialHelper.setupInterstitials(activity);
                    }
                    catch (Exception e)
                    {
                        Logger.logError(e);
                    }
                });
            }
            else
            {
                setupBanner(activity);
                InterstitialHelper.setupInterstitials(activity);
            }
        }
        catch (Exception e)
        {
            Logger.logError(e);
        }
    }

    private static void setupBanner(final Activity activity)
    {
        try
        {
            final LinearLayout llBanner = activity.findViewById(R.id.llBanner);
            // GONE keeps the empty container out of the layout until a banner has actually loaded.
            llBanner.setVisibility(View.GONE);

            final AdView adView = new AdView(activity);
            adView.setAdListener(new AdListener()
            {
                @Override
                public void onAdLoaded()
                {
                    try
                    {
                        // Clearing first leaves this banner as the container's only child,
                        // replacing any view added before.
                        llBanner.removeAllViews();
                        llBanner.addView(adView);
                        llBanner.setVisibility(View.VISIBLE);
                    }
                    catch (Exception e)
                    {
                        Logger.logError(e);
                    }
                }

                @Override
                public void onAdFailedToLoad(int i)
                {
                    try
                    {
                        // A failed load leaves the container out of the layout instead of showing
                        // empty space.
                        llBanner.setVisibility(View.GONE);
                    }
                    catch (Exception e)
                    {
                        Logger.logError(e);
                    }
                }
            });
            // _adSize may be null when getAdSize failed.
            adView.setAdSize(_adSize);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adView.loadAd(getAdRequestAM());
        }
        catch (Exception e)
        {
            Logger.logError(e);
        }
    }

    private static AdSize getAdSize(final Activity activity)
    {
        try
        {
            //determine screen width (less decorations) to set the requested ad width
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Converts the pixel width to density-independent units, truncating; for example 1080
            // px at density 2.75 gives 392.7, so 392 dp.
            int adWidth = (int) (widthPixels / density);

            //return the optimal size depends on your orientation (landscape or portrait)
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        }
        catch (Exception e)
        {
            Logger.logError(e);
            return null;
        }
    }

    /**
     * InterstitialHelper uses this as well, and it returns null on failure, so callers must check
     * the result.
     */
    public static AdRequest getAdRequestAM()
    {
        try
        {
            //Create the ad request.
            return new AdRequest.Builder().build();
        }
        catch (Exception e)
        {
            Logger.logError(e);
            return null;
        }
    }
}
