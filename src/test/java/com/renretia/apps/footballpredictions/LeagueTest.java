/*
 * Checks the league screen and what follows from it. That covers a league's matches in start-time
 * order with their percentages, goals and status, and a recycled match row cleared of old values.
 * It also covers a tap into one match, the back steps from match to league to countries, and the
 * banner and interstitial ads. Each test starts from a fresh app.
 */
package com.renretia.apps.footballpredictions;

import static com.renretia.apps.footballpredictions.AppDriver.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.firestore.FirebaseFirestore;
import com.renretia.apps.footballpredictions.activities.MainActivity;
import com.renretia.apps.footballpredictions.fragments.MatchFragment;
import com.renretia.apps.footballpredictions.helpers.InterstitialHelper;
import com.renretia.apps.footballpredictions.league.MatchViewHolder;
import com.renretia.apps.footballpredictions.models.MatchModel;
import com.renretia.apps.footballpredictions.models.SettingsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A league's matches, a match, back, and the ads. */
@RunWith(RobolectricTestRunner.class)
public class LeagueTest {

    /** Opens England's Premier League. */
    private static MainActivity openLeague() {
        MainActivity activity = start();
        tap(row(list(activity), 0));
        // Row 0 is England; once it is expanded, row 1 is its first league, Premier League.
        tap(row(list(activity), 1));
        return activity;
    }

    @Test
    public void leagueShowsItsActiveMatchesEarliestFirst() {
        MainActivity activity = openLeague();
        RecyclerView matches = list(activity);

        assertEquals("Premier League", text(activity.findViewById(R.id.cvLeagueName), R.id.tvLeagueName));
        // The expand-all toggle is hidden on a league screen.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ivExpandCollapse).getVisibility());
        assertEquals(3, matches.getAdapter().getItemCount());
        assertEquals("Liverpool", text(row(matches, 0), R.id.tvTeamHome));
        assertTrue(text(row(matches, 0), R.id.tvStartTime).endsWith("(AET)"));

        View arsenal = row(matches, 1);
        assertEquals("Chelsea", text(arsenal, R.id.tvTeamAway));
        // Percentages are shown with two decimals and a percent sign.
        assertEquals("45.67%", text(arsenal, R.id.tvPercentHome));
        assertEquals("22.14%", text(arsenal, R.id.tvPercentDraw));
        assertEquals("32.19%", text(arsenal, R.id.tvPercentAway));
        // Goals are shown in parentheses.
        assertEquals("(2)", text(arsenal, R.id.tvGoalsHome));
        assertTrue(text(arsenal, R.id.tvStartTime).matches("December \\d+ .*\\(FT\\)"));

        View leeds = row(matches, 2);
        // A match with no result shows no goals and no status in parentheses.
        assertEquals("", text(leeds, R.id.tvGoalsHome));
        assertFalse(text(leeds, R.id.tvStartTime).contains("("));

        // The finished Arsenal row, recycled for a match that has no percentages yet.
        MatchModel open = new MatchModel();
        open.TeamHomeName = "Hull";
        // According to the assertions below, an away percentage on its own still leaves the
        // percentage text empty.
        open.PercentAway = 30f;
        ((MatchViewHolder) matches.getChildViewHolder(arsenal)).onBind(open);
        assertEquals("Hull", text(arsenal, R.id.tvTeamHome));
        assertEquals("", text(arsenal, R.id.tvPercentAway));
        assertEquals("", text(arsenal, R.id.tvGoalsHome));
    }

    @Test
    public void matchTapOpensThatMatch() {
        MainActivity activity = openLeague();
        // Row 1 is Arsenal against Chelsea; its percentages must carry over to the match screen.
        tap(row(list(activity), 1));

        View match = activity.getSupportFragmentManager().findFragmentById(R.id.flFragment).getView();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flFragment) instanceof MatchFragment);
        assertEquals("Arsenal", text(match, R.id.tvTeamHome));
        assertEquals("45.67%", text(match, R.id.tvPercentHome));
        assertEquals("22.14%", text(match, R.id.tvPercentDraw));
        assertEquals("32.19%", text(match, R.id.tvPercentAway));
    }

    @Test
    public void backPopsMatchThenLeagueAndShowsTheToggleOnlyOnTheList() {
        MainActivity activity = openLeague();
        // Opens the first match, so the back steps go match, then league, then countries.
        tap(row(list(activity), 0));
        View toggle = activity.findViewById(R.id.ivExpandCollapse);

        activity.onBackPressed();
        idle();
        assertEquals("Premier League", text(activity.findViewById(R.id.flFragment), R.id.tvLeagueName));
        // The toggle stays hidden on the league screen and shows again only on the countries list.
        assertEquals(View.INVISIBLE, toggle.getVisibility());

        activity.onBackPressed();
        idle();
        assertEquals("England", text(row(list(activity), 0), R.id.tvCountryName));
        assertEquals(View.VISIBLE, toggle.getVisibility());

        // With no fragment left to pop, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerShowsAndInterstitialIsShownOnLeagueTapThenReloaded() {
        MainActivity activity = start();
        LinearLayout banner = activity.findViewById(R.id.llBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner view is the first child of llBanner.
        assertTrue(banner.getChildAt(0) instanceof AdView);

        InterstitialAd first = (InterstitialAd) getStatic(InterstitialHelper.class, "_interstitialAdMob");
        // The interstitial is already loaded after start, because idle ran its posted load.
        assertTrue(first.isLoaded());
        tap(row(list(activity), 0));
        tap(row(list(activity), 1));
        InterstitialAd next = (InterstitialAd) getStatic(InterstitialHelper.class, "_interstitialAdMob");
        // A league tap shows the ad. show clears its loaded flag and calls onAdClosed, after which
        // the helper holds a different ad that is loaded.
        assertFalse("shown", first.isLoaded());
        assertNotSame(first, next);
        assertTrue(next.isLoaded());
    }

    @Test
    public void noInterstitialLoadsWhenSettingsTurnItOff() {
        // Unlike start, the settings are written before the activity is built, so the app finds
        // UseInterstitial false on its first load.
        reset();
        SettingsModel settings = new SettingsModel();
        settings.UseInterstitial = false;
        FirebaseFirestore.getInstance().collection("Settings").document("settings-id").set(settings);
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();

        // No interstitial object is created at all.
        assertNull(getStatic(InterstitialHelper.class, "_interstitialAdMob"));
    }
}
