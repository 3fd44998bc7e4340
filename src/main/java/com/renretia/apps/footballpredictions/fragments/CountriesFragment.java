/*
 * Shows countries as expandable groups, each holding its leagues, and forwards a league tap to the
 * hosting context. The host calls loadCountries once the view exists. The countries result
 * triggers the leagues load, and only when both lists have arrived does fillRecyclerView pair them
 * and install the adapter. expandAll and collapseAll act on that adapter afterwards.
 */
package com.renretia.apps.footballpredictions.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renretia.apps.footballpredictions.R;
import com.renretia.apps.footballpredictions.country.CountryAdapter;
import com.renretia.apps.footballpredictions.country.CountryParcelable;
import com.renretia.apps.footballpredictions.country.LeagueParcelable;
import com.renretia.apps.footballpredictions.helpers.Logger;
import com.renretia.apps.footballpredictions.models.CountryModel;
import com.renretia.apps.footballpredictions.models.LeagueModel;

import java.util.ArrayList;
import java.util.List;

public class CountriesFragment extends BaseFragment {
    private CountryAdapter _countryAdapter;
    private CountriesFragmentListener _countriesFragmentListener;

    public CountriesFragment() {}

    /**
     * The host context must implement CountriesFragmentListener; otherwise the failed cast is
     * logged and the listener stays null.
     */
    @Override
    public void onAttach(Context context) {
        try {
            super.onAttach(context);
            _countriesFragmentListener = (CountriesFragmentListener) context;
        } catch (Exception ex) {
            Logger.logError(ex);
        }
    }

    /**
     * Inflates only on the first call and returns the same view afterwards, so findViews runs once
     * per fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (this._rootView == null) {
                this._rootView = inflater.inflate(R.layout.fragment_countries, container, false);
                this.findViews();
            }
        } catch (Exception ex) {
            Logger.logError(ex);
        }
        return this._rootView;
    }

    /**
     * Relies on onCreateView having run, since isBusy does nothing without the views. The spinner
     * stays up across both loads and is cleared only in the leagues callback.
     */
    public void loadCountries() {
        try {
            this.isBusy(true);
            this._firestoreHelper.loadCountries(countries -> {
                try {
                    this.loadLeagues(countries);
                } catch (Exception ex) {
                    Logger.logError(ex);
                }
            });
        } catch (Exception ex) {
            Logger.logError(ex);
            this.isBusy(false);
        }
    }

    /**
     * Called from the countries callback, so the country list is captured here for pairing once
     * the leagues arrive.
     */
    private void loadLeagues(List<CountryModel> countries) {
        try {
            this._firestoreHelper.loadLeagues(leagues -> {
                try {
                    this.isBusy(false);
                    this.fillRecyclerView(countries, leagues);
                } catch (Exception ex) {
                    Logger.logError(ex);
                }
            });
        } catch (Exception ex) {
            Logger.logError(ex);
            this.isBusy(false);
        }
    }

    /**
     * Does nothing before the first fill, because the adapter is created only in fillRecyclerView.
     */
    public void expandAll() {
        try {
            if (this._countryAdapter != null) {
                this._countryAdapter.expandAll();
            }
        } catch (Exception ex) {
            Logger.logError(ex);
        }
    }

    public void collapseAll() {
        try {
            if (this._countryAdapter != null) {
                this._countryAdapter.collapseAll();
            }
        } catch (Exception ex) {
            Logger.logError(ex);
        }
    }

    /**
     * Groups leagues under countries by comparing each league's CountryKey with each country's
     * Key, keeping the country order. For example, countries A and B with leagues L1 (A), L2 (B)
     * and L3 (A) give A: [L1, L3] and B: [L2]. A country with no leagues still gets a group with
     * an empty list, and a league whose key matches no country is left out.
     */
    private void fillRecyclerView(List<CountryModel> countries, List<LeagueModel> leagues) {
        try {
            List<CountryParcelable> countryParcelables = new ArrayList<>();

            for (CountryModel countryModel: countries) {
                List<LeagueParcelable> leagueParcelables = new ArrayList<>();

                for (LeagueModel leagueModel: leagues) {
                    if (leagueModel.CountryKey.equals(countryModel.Key)) {
                        leagueParcelables.add(new LeagueParcelable(leagueModel.Id, leagueModel.Name, leagueModel.MatchCount));
                    }
                }

                countryParcelables.add(new CountryParcelable(leagueParcelables, countryModel.Key, countryModel.Name));
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

            // Each league tap in the adapter is forwarded to the host listener set in onAttach.
            this._countryAdapter = new CountryAdapter(getContext(), countryParcelables, leagueParcelable -> {
                try {
                    this._countriesFragmentListener.onLeagueTap(leagueParcelable);
                } catch (Exception ex) {
                    Logger.logError(ex);
                }
            });

            this._recyclerView.setLayoutManager(layoutManager);
            this._recyclerView.setAdapter(this._countryAdapter);
        } catch (Exception ex) {
            Logger.logError(ex);
        }
    }

    public interface CountriesFragmentListener {
        void onLeagueTap(LeagueParcelable leagueParcelable);
    }
}
