/*
 * Child row showing a league's name and, when it has any, its match count.
 */
package com.renretia.apps.footballpredictions.country;

import android.view.View;
import android.widget.TextView;

import com.renretia.apps.footballpredictions.R;
import com.renretia.apps.footballpredictions.expandablerecyclerview.viewholders.ChildViewHolder;
import com.renretia.apps.footballpredictions.helpers.Logger;

public class LeagueViewHolder extends ChildViewHolder {
    private TextView _tvLeagueName;
    private TextView _tvMatchCount;

    public LeagueViewHolder(View itemView) {
        super(itemView);
        _tvLeagueName = itemView.findViewById(R.id.tvLeagueName);
        _tvMatchCount = itemView.findViewById(R.id.tvMatchCount);
    }

    public void onBind(LeagueParcelable league) {
        try {
            _tvLeagueName.setText(league.getName());
            // A count of zero or less hides the badge. INVISIBLE rather than GONE keeps its space,
            // so names line up across rows. A count of 3 shows "3".
            if (league.getMatchCount() > 0) {
                _tvMatchCount.setText(String.valueOf(league.getMatchCount()));
                _tvMatchCount.setVisibility(View.VISIBLE);
            } else {
                _tvMatchCount.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }
}
