/*
 * Shows the matches of one league under a card with its name, and passes a match tap to the
 * listener given at construction. On first view creation it finds the views, sets the name and
 * starts loading that league's matches by id. The result then builds the list adapter.
 */
package com.renretia.apps.footballpredictions.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renretia.apps.footballpredictions.R;
import com.renretia.apps.footballpredictions.country.LeagueParcelable;
import com.renretia.apps.footballpredictions.helpers.Logger;
import com.renretia.apps.footballpredictions.league.LeagueAdapter;
import com.renretia.apps.footballpredictions.models.MatchModel;

import java.util.List;

public class LeagueFragment extends BaseFragment {
    private LeagueParcelable _leagueParcelable;
    private CardView _cvLeagueName;
    private TextView _tvLeagueName;

    private LeagueFragmentListener _leagueFragmentListener;

    /**
     * Both arguments are kept for the life of the fragment; the parcelable supplies the displayed
     * name and the id used for the match query.
     */
    public LeagueFragment(LeagueParcelable leagueParcelable, LeagueFragmentListener leagueFragmentListener) {
        this._leagueParcelable = leagueParcelable;
        this._leagueFragmentListener = leagueFragmentListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The card lookup must come before loadMatches, since the overridden isBusy changes
            // the card's visibility. Because inflation happens only when _rootView is null, the
            // name is set and the load runs once per instance.
            if (this._rootView == null) {
                this._rootView = inflater.inflate(R.layout.fragment_league, container, false);
                this.findViews();
                this._cvLeagueName = this._rootView.findViewById(R.id.cvLeagueName);
                this._tvLeagueName = this._rootView.findViewById(R.id.tvLeagueName);
                this._tvLeagueName.setText(this._leagueParcelable.getName());
                this.loadMatches();
            }
        } catch (Exception ex) {
            Logger.logError(ex);
        }
        return this._rootView;
    }

    private void loadMatches() {
        try {
            this.isBusy(true);
            this._firestoreHelper.loadMatches(this._leagueParcelable.getId(), matches -> {
                try {
                    this.isBusy(false);
                    this.fillRecyclerView(matches);
                } catch (Exception ex) {
                    Logger.logError(ex);
                }
            });
        } catch (Exception ex) {
            Logger.logError(ex);
            this.isBusy(false);
        }
    }

    private void fillRecyclerView(List<MatchModel> matchModels) {
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            // The bound method reference checks the listener for null when it is created, so a
            // null listener throws here; the exception is logged and the list gets no adapter.
            LeagueAdapter leagueAdapter = new LeagueAdapter(matchModels, this._leagueFragmentListener::onMatchTap);

            this._recyclerView.setLayoutManager(linearLayoutManager);
            this._recyclerView.setAdapter(leagueAdapter);
        } catch (Exception ex) {
            Logger.logError(ex);
        }
    }

    /**
     * Also hides the league name card while loading and shows it again when done, alongside the
     * spinner and list switch.
     */
    @Override
    void isBusy(boolean isBusy) {
        try {
            super.isBusy(isBusy);

            if (isBusy) {
                this._cvLeagueName.setVisibility(View.GONE);
            } else {
                this._cvLeagueName.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            Logger.logError(ex);
        }
    }

    public interface LeagueFragmentListener {
        void onMatchTap(MatchModel matchModel);
    }
}
