/*
 * Hosts one fragment container that starts on the countries list and drills down to a league, then
 * to a match. onCreate sets up theme, layout, time patterns, Firebase and the push token, then
 * registers a settings listener. When settings arrive, onSettingsLoaded adds the countries
 * fragment once as the root and reloads its countries on every callback. League taps push a
 * LeagueFragment onto the back stack and request an interstitial; match taps inside it push a
 * MatchFragment. The expand/collapse toggle drives only the countries list, so it is hidden while
 * a deeper fragment is shown and restored when back returns to the root.
 */
package com.renretia.apps.footballpredictions.activities;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.FirebaseApp;
import com.renretia.apps.footballpredictions.R;
import com.renretia.apps.footballpredictions.country.LeagueParcelable;
import com.renretia.apps.footballpredictions.fragments.CountriesFragment;
import com.renretia.apps.footballpredictions.fragments.LeagueFragment;
import com.renretia.apps.footballpredictions.fragments.MatchFragment;
import com.renretia.apps.footballpredictions.helpers.BannerHelper;
import com.renretia.apps.footballpredictions.helpers.CloudMessagingHelper;
import com.renretia.apps.footballpredictions.helpers.FirestoreHelper;
import com.renretia.apps.footballpredictions.helpers.InterstitialHelper;
import com.renretia.apps.footballpredictions.helpers.Logger;
import com.renretia.apps.footballpredictions.helpers.ThemeHelper;
import com.renretia.apps.footballpredictions.helpers.TimeUtils;
import com.renretia.apps.footballpredictions.models.MatchModel;

public class MainActivity extends FragmentActivity
        implements CountriesFragment.CountriesFragmentListener {
    /**
     * Owns the settings listener registered in onCreate, through which onSettingsLoaded is called.
     */
    private FirestoreHelper _firestoreHelper = new FirestoreHelper();
    /**
     * Created on the first settings callback and kept, so later callbacks reload this same list
     * instead of adding another fragment.
     */
    private CountriesFragment _countriesFragment;
    private ImageView _ivExpandCollapse;
    /**
     * Records the toggle's last action; it starts false, so the first tap expands every group and
     * switches to the collapse icon.
     */
    private boolean _allExpanded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Called before setContentView, so whatever theme it applies is in effect when the
            // layout inflates.
            ThemeHelper.setTheme(this);
            setContentView(R.layout.activity_main);
            TimeUtils.initTimePatterns(getApplicationContext());
            // Runs ahead of the push-token update and the settings listener registered below.
            FirebaseApp.initializeApp(getApplicationContext());
            CloudMessagingHelper.updatePushToken(getApplicationContext());

            // Each callback runs onSettingsLoaded, but only the first one adds the countries
            // fragment to the container.
            _firestoreHelper.setupSettingsListener(this::onSettingsLoaded);
            setupExpandCollapse();
            setupSettings();
        } catch (Exception ex) {
            Logger.logError(ex);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            FragmentManager fm = getSupportFragmentManager();
            // The count is zero only while the root countries list is showing, so back then falls
            // through to the default behaviour. Example: countries, league, match gives a count of
            // 2; the first back pops to the league with the toggle still hidden, and the second
            // back sees 1, shows the toggle and pops to the countries list.
            if (fm.getBackStackEntryCount() > 0) {
                // Re-shows the toggle that onChangeFragment hid, once the pop returns to the
                // countries list.
                if (fm.getBackStackEntryCount() == 1)
                    _ivExpandCollapse.setVisibility(View.VISIBLE);
                fm.popBackStack();
            } else {
                super.onBackPressed();
            }
        } catch (Exception ex) {
            Logger.logError(ex);
        }
    }

    private void onSettingsLoaded() {
        try {
            BannerHelper.init(this);
            if (_countriesFragment == null) {
                _countriesFragment = new CountriesFragment();
                // Committed without a back-stack entry, so this list is the root, and back with an
                // empty stack leaves the activity instead of removing it.
                onChangeFragment(_countriesFragment, false);
            }
            _countriesFragment.loadCountries();
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    private void setupExpandCollapse() {
        try {
            _ivExpandCollapse = findViewById(R.id.ivExpandCollapse);
            _ivExpandCollapse.setOnClickListener(v -> {
                try {
                    if (_allExpanded) {
                        // The icon shrinks to 10% over 200 ms, swaps its drawable when it is
                        // smallest, then grows back over 200 ms. The collapse call and the flag
                        // change below happen at once, without waiting for the animation.
                        _ivExpandCollapse.animate().scaleX(0.1f).scaleY(0.1f).setDuration(200).setStartDelay(0).withEndAction(() -> {
                            try {
                                _ivExpandCollapse.setImageResource(R.drawable.ic_expand);
                                _ivExpandCollapse.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).setStartDelay(0).start();
                            } catch (Exception ex3) {
                                Logger.logError(ex3);
                            }
                        }).start();
                        _countriesFragment.collapseAll();
                        _allExpanded = false;
                    } else {
                        _ivExpandCollapse.animate().scaleX(0.1f).scaleY(0.1f).setDuration(200).setStartDelay(0).withEndAction(() -> {
                            try {
                                _ivExpandCollapse.setImageResource(R.drawable.ic_collapse);
                                _ivExpandCollapse.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).setStartDelay(0).start();
                            } catch (Exception ex3) {
                                Logger.logError(ex3);
                            }
                        }).start();
                        _countriesFragment.expandAll();
                        _allExpanded = true;
                    }
                } catch (Exception ex2) {
                    Logger.logError(ex2);
                }
            });
        } catch (Exception ex) {
            Logger.logError(ex);
        }
    }

    private void setupSettings() {
        try {
            findViewById(R.id.ivSettings).setOnClickListener(view -> {
                try {
                    // The scene-transition bundle makes the settings screen open with an activity
                    // transition from this one.
                    startActivity(new Intent(getApplicationContext(), SettingsActivity.class),
                            ActivityOptions.makeSceneTransitionAnimation(MainActivity.this).toBundle());
                } catch (Exception ex) {
                    Logger.logError(ex);
                }
            });
        } catch (Exception ex) {
            Logger.logError(ex);
        }
    }

    /**
     * Replaces whatever fragment sits in the single container. With addToBackStack it also hides
     * the toggle, and onBackPressed reverses both when it pops back to the root.
     */
    private void onChangeFragment(Fragment fragment, boolean addToBackStack) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.flFragment, fragment);
            if (addToBackStack) {
                ft.addToBackStack(null);
                _ivExpandCollapse.setVisibility(View.INVISIBLE);
            }
            ft.commit();
        } catch (Exception ex) {
            Logger.logError(ex);
        }
    }

    @Override
    public void onLeagueTap(LeagueParcelable league) {
        try {
            // The league fragment's match taps go through onChangeFragment too, so a match entry
            // stacks on top of the league entry, and back returns to the league first.
            onChangeFragment(new LeagueFragment(league, new LeagueFragment.LeagueFragmentListener() {
                @Override
                public void onMatchTap(MatchModel match) {
                    try {
                        onChangeFragment(new MatchFragment(match), true);
                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                }
            }), true);

            // Requested after the league transaction has been committed.
            InterstitialHelper.callFullScreenAd(this);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }
}
