/*
 * Binds country groups and their league children into the expandable recycler view. Each group row
 * is a list_item_country and each child row a list_item_league. League taps are passed on through
 * ChildTapListener. expandAll and collapseAll reach every group by simulating group clicks, but
 * only on groups in the opposite state, so calling either one twice changes nothing the second
 * time.
 */
package com.renretia.apps.footballpredictions.country;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renretia.apps.footballpredictions.R;
import com.renretia.apps.footballpredictions.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.renretia.apps.footballpredictions.expandablerecyclerview.models.ExpandableGroup;
import com.renretia.apps.footballpredictions.helpers.Logger;

import java.util.List;

public class CountryAdapter extends ExpandableRecyclerViewAdapter<CountryViewHolder, LeagueViewHolder> {
    private Context _context;
    private ChildTapListener _childTapListener;

    public CountryAdapter(Context context, List<? extends ExpandableGroup> groups, ChildTapListener childTapListener) {
        super(groups);
        _context = context;
        _childTapListener = childTapListener;
    }

    @Override
    public CountryViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; attaching it
        // here as well would fail when the row is added.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_country, parent, false);

        return new CountryViewHolder(view, _context);
    }

    @Override
    public LeagueViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_league, parent, false);

        return new LeagueViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(LeagueViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        try {
            // Every group must be a CountryParcelable. Any other ExpandableGroup throws on the
            // cast, and the exception is logged, leaving the row unbound.
            final LeagueParcelable league = ((CountryParcelable) group).getItems().get(childIndex);

            // The listener is set again on every bind, so a recycled row reports the league it
            // currently shows. A null listener makes taps do nothing.
            holder.itemView.setOnClickListener(v -> {
                if (_childTapListener != null)
                    _childTapListener.onTap(league);
            });

            holder.onBind(league);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    @Override
    public void onBindGroupViewHolder(CountryViewHolder holder, int flatPosition, ExpandableGroup group) {
        try {
            holder.onBind((CountryParcelable) group, isGroupExpanded(flatPosition));
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public void expandAll() {
        try {
            // onGroupClick toggles a group by its flat position, so getFlattenedGroupIndex
            // converts the group index first. Example: if group 0 is expanded with 3 leagues,
            // group 1 sits at flat position 4, not 1.
            for (int i = 0; i < getGroups().size(); i++)
                if (!isGroupExpanded(getGroups().get(i)))
                    onGroupClick(expandableList.getFlattenedGroupIndex(i));
        } catch (Exception ex) {
            Logger.logError(ex);
        }
    }

    public void collapseAll() {
        try {
            for (int i = 0; i < getGroups().size(); i++)
                if (isGroupExpanded(getGroups().get(i)))
                    onGroupClick(expandableList.getFlattenedGroupIndex(i));
        } catch (Exception ex) {
            Logger.logError(ex);
        }
    }

    // ===============================
    // Listeners
    // ===============================

    public interface ChildTapListener {
        /**
         * Receives the league whose row was tapped.
         */
        void onTap(LeagueParcelable league);
    }
}
