/*
 * Shows one match's details by inflating the match layout and filling it through MatchViewHolder
 * from the model passed to the constructor.
 */
package com.renretia.apps.footballpredictions.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renretia.apps.footballpredictions.R;
import com.renretia.apps.footballpredictions.helpers.Logger;
import com.renretia.apps.footballpredictions.league.MatchViewHolder;
import com.renretia.apps.footballpredictions.models.MatchModel;

public class MatchFragment extends Fragment {
    private MatchModel _matchModel;
    private View _rootView;

    public MatchFragment(MatchModel matchModel) {
        this._matchModel = matchModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Inflates and binds only on the first call; later calls return the same view, already
            // filled, so the model is bound once per instance.
            if (this._rootView == null) {
                this._rootView = inflater.inflate(R.layout.fragment_match, container, false);
                MatchViewHolder matchViewHolder = new MatchViewHolder(this._rootView);
                matchViewHolder.onBind(_matchModel);
            }
        } catch (Exception ex) {
            Logger.logError(ex);
        }
        return this._rootView;
    }

    private void loadMatch() {

    }
}
