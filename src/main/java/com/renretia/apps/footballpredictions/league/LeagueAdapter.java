/*
 * Binds a list of match models to RecyclerView rows: each row is inflated from the match item
 * layout and filled by MatchViewHolder. A tap on a row hands that row's model to the listener
 * given at construction. The list and listener set in the constructor are read on every bind and
 * count query.
 */
package com.renretia.apps.footballpredictions.league;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renretia.apps.footballpredictions.R;
import com.renretia.apps.footballpredictions.helpers.Logger;
import com.renretia.apps.footballpredictions.models.MatchModel;

import java.util.List;

public class LeagueAdapter extends RecyclerView.Adapter<MatchViewHolder> {

    private List<MatchModel> _matchModels;
    private ChildTapListener _childTapListener;

    public interface ChildTapListener {
        void onTap(MatchModel matchModel);
    }

    public LeagueAdapter(List<MatchModel> matchModels, ChildTapListener childTapListener) {
        try {
            _matchModels = matchModels;
            _childTapListener = childTapListener;
        } catch (Exception ex) {
            Logger.logError(ex);
        }
    }

    @NonNull
    @Override
    public MatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only for layout params, with attachToRoot false, because
        // RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_match,
                parent,
                false);

        return new MatchViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MatchViewHolder holder, int position) {
        try {
            // onBind logs its own errors, so this catch mainly covers the list lookup, such as a
            // position past the end of the list.
            holder.onBind(_matchModels.get(position));
            holder.itemView.setOnClickListener(v -> {
                // The listener is checked at tap time, so a null listener makes taps do nothing.
                if (_childTapListener != null) {
                    _childTapListener.onTap(_matchModels.get(position));
                }
            });
        } catch (Exception ex) {
            Logger.logError(ex);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return _matchModels != null ? _matchModels.size() : 0;
    }

}
