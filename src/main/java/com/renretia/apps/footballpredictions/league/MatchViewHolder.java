/*
 * Shows one match in a list row. The constructor looks up the row's text and image views once, and
 * onBind fills them from a match model each time the row is bound. Home, draw and away chances are
 * cut to two decimals and shown as percent strings. A finished match gets its status beside the
 * start time and both goal counts in parentheses. Errors are logged, not thrown, so a bad model
 * can leave a row partly filled.
 */
package com.renretia.apps.footballpredictions.league;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renretia.apps.footballpredictions.R;
import com.renretia.apps.footballpredictions.helpers.Logger;
import com.renretia.apps.footballpredictions.helpers.TimeUtils;
import com.renretia.apps.footballpredictions.models.MatchModel;

import java.text.DecimalFormat;
import java.util.Locale;

public class MatchViewHolder extends RecyclerView.ViewHolder {

    private TextView _tvStartTime;
    private TextView _tvTeamHome;
    private TextView _tvTeamAway;

    private TextView _tvPercentHome;
    private TextView _tvPercentDraw;
    private TextView _tvPercentAway;

    private TextView _tvGoalsHome;
    private TextView _tvGoalsAway;

    private ImageView _ivThumb;

    public MatchViewHolder(@NonNull View itemView) {
        super(itemView);

        try {
            _tvStartTime = itemView.findViewById(R.id.tvStartTime);
            _tvTeamHome = itemView.findViewById(R.id.tvTeamHome);
            _tvTeamAway = itemView.findViewById(R.id.tvTeamAway);
            _tvPercentHome = itemView.findViewById(R.id.tvPercentHome);
            _tvPercentDraw = itemView.findViewById(R.id.tvPercentDraw);
            _tvPercentAway = itemView.findViewById(R.id.tvPercentAway);
            _tvGoalsHome = itemView.findViewById(R.id.tvGoalsHome);
            _tvGoalsAway = itemView.findViewById(R.id.tvGoalsAway);
            _ivThumb = itemView.findViewById(R.id.ivThumb);

        } catch (Exception ex) {
            Logger.logError(ex);
        }

    }

    /**
     * Returns true only when the status and both goal counts are present and the status is FT, AET
     * or PEN. Any other case returns false, including a null match, whose field access throws
     * inside the try and is logged.
     */
    private boolean matchFinished(MatchModel match) {

        try {
            if (match.StatusShort != null &&
                    match.TeamHomeGoals != null &&
                    match.TeamAwayGoals != null) {

                return match.StatusShort.equals("FT") ||
                        match.StatusShort.equals("AET") ||
                        match.StatusShort.equals("PEN");
            }
        } catch (Exception ex) {
            Logger.logError(ex);
        }

        return false;
    }

    public void onBind(MatchModel match) {
        try {
            // Truncate to two decimals; draw takes the remainder so the three add up to 100. A
            // missing home or away value leaves all three null, shown empty.
            Float percentHome = null, percentDraw = null, percentAway = null;
            if (match.PercentHome != null && match.PercentAway != null) {
                int homeHundredths = (int) (match.PercentHome * 100);
                int awayHundredths = (int) (match.PercentAway * 100);
                percentHome = ((float) homeHundredths) / 100;
                // Example: home 45.678 and away 30.129 give 4567 and 3012, so home 45.67, away
                // 30.12, draw 24.21. The model's fields are left as they are, so binding the same
                // match again gives the same values, and any incoming draw value is ignored.
                percentDraw = ((float) (10000 - (homeHundredths + awayHundredths))) / 100;
                percentAway = ((float) awayHundredths) / 100;
            }

            _tvTeamHome.setText(match.TeamHomeName);
            _tvTeamAway.setText(match.TeamAwayName);

            _tvPercentHome.setText(formatFloatToString(percentHome));
            _tvPercentDraw.setText(formatFloatToString(percentDraw));
            _tvPercentAway.setText(formatFloatToString(percentAway));

            // Rows are reused, so the thumbnail and goals are reset on every bind. Without this, a
            // row that last showed a finished match would keep its goals when it shows an
            // unfinished one.
            _ivThumb.setImageDrawable(null);
            _tvGoalsHome.setText("");
            _tvGoalsAway.setText("");

            if (matchFinished(match)) {
                // Example: a match decided on penalties shows the formatted start time followed by
                // "(PEN)", with goal views reading "(2)" and "(1)".
                _tvStartTime.setText(String.format("%s (%s)",
                        TimeUtils.format(match.StartTime),
                        match.StatusShort));

                // Passing Locale.getDefault() makes the %d digits follow the device locale.
                _tvGoalsHome.setText(String.format(Locale.getDefault(), "(%d)", match.TeamHomeGoals));
                _tvGoalsAway.setText(String.format(Locale.getDefault(), "(%d)", match.TeamAwayGoals));
            } else {
                // Unfinished matches show only the start time, and their goal views stay empty
                // from the reset above.
                _tvStartTime.setText(TimeUtils.format(match.StartTime));
            }

        } catch (Exception ex) {
            Logger.logError(ex);
        }
    }

    /**
     * Returns an empty string for null, so a missing chance leaves its view blank. Otherwise it
     * always gives two decimals plus a percent sign, e.g. 24.2 becomes "24.20%". The decimal
     * separator comes from the default locale.
     */
    private String formatFloatToString(Float num) {

        if (num != null) {
            try {
                DecimalFormat df = new DecimalFormat("0.00");
                return df.format(num) + "%";
            } catch (Exception ex) {
                Logger.logError(ex);
            }
        }

        return "";
    }

}
