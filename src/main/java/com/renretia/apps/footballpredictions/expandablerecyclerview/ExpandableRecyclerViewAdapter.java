/*
 * Flattens groups and their children into one RecyclerView list, and expands or collapses a group
 * when its row is tapped. ExpandableList holds the groups and their expanded flags. Each position
 * the RecyclerView asks about is turned into a group index and a child index, which is -1 for the
 * group row. That pair picks the view type, the holder kind and the bind call. Group holders get
 * this adapter as their click listener, so a tap comes back to onGroupClick, which flips the flag,
 * reports the child rows that came or went, and updates the tapped holder.
 */
package com.renretia.apps.footballpredictions.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renretia.apps.footballpredictions.expandablerecyclerview.listeners.OnGroupClickListener;
import com.renretia.apps.footballpredictions.expandablerecyclerview.models.ExpandableGroup;
import com.renretia.apps.footballpredictions.expandablerecyclerview.models.ExpandableList;
import com.renretia.apps.footballpredictions.expandablerecyclerview.viewholders.ChildViewHolder;
import com.renretia.apps.footballpredictions.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

/**
 * A two-level list: group rows, each followed by its child rows while the group is expanded. A tap
 * on a group row expands or collapses it.
 */
public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnGroupClickListener {
    /**
     * View types returned by getItemViewType; onCreateViewHolder treats any type other than CHILD
     * as a group.
     */
    private static final int GROUP = 2;
    private static final int CHILD = 1;

    protected ExpandableList expandableList;
    /**
     * Set when the adapter is attached; until then onGroupClick cannot reach the tapped holder.
     */
    private RecyclerView recyclerView;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.expandableList = new ExpandableList(groups);
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == CHILD)
            return onCreateChildViewHolder(parent, viewType);

        GVH holder = onCreateGroupViewHolder(parent, viewType);
        // Only group holders get the listener, so only group rows toggle.
        holder.setOnGroupClickListener(this);
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts below hold because getItemViewType chose the view type from this same
        // unflattening; pos[1] is the child index, or -1 for the group row.
        int[] pos = expandableList.getUnflattenedPosition(position);
        ExpandableGroup group = expandableList.groups.get(pos[0]);
        if (pos[1] < 0)
            onBindGroupViewHolder((GVH) holder, position, group);
        else
            onBindChildViewHolder((CVH) holder, position, group, pos[1]);
    }

    @Override
    public int getItemViewType(int position) {
        return expandableList.getUnflattenedPosition(position)[1] < 0 ? GROUP : CHILD;
    }

    @Override
    public int getItemCount() {
        return expandableList.getVisibleItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Toggles the group at this row and tells the RecyclerView which child rows came or went.
     */
    @Override
    public void onGroupClick(int flatPos) {
        // A tap that has no valid adapter position is ignored.
        if (flatPos == RecyclerView.NO_POSITION)
            return;

        int groupIndex = expandableList.getUnflattenedPosition(flatPos)[0];
        boolean expand = !expandableList.expandedGroupIndexes[groupIndex];
        // The flag flips before the notify calls, so getItemCount already gives the new count. For
        // example, with three collapsed groups where the first has 3 items, a tap at row 0 inserts
        // rows 1 to 3 and the count goes from 3 to 6.
        expandableList.expandedGroupIndexes[groupIndex] = expand;
        int childCount = expandableList.groups.get(groupIndex).getItems().size();
        if (expand)
            notifyItemRangeInserted(flatPos + 1, childCount);
        else
            notifyItemRangeRemoved(flatPos + 1, childCount);

        // If the row is off screen or the adapter is not attached, the holder is null and only the
        // notify calls take effect; instanceof is false for null.
        RecyclerView.ViewHolder holder = recyclerView == null ? null : recyclerView.findViewHolderForAdapterPosition(flatPos);
        if (holder instanceof GroupViewHolder) {
            if (expand)
                ((GroupViewHolder) holder).expand();
            else
                ((GroupViewHolder) holder).collapse();
        }
    }

    public boolean isGroupExpanded(int flatPos) {
        return expandableList.expandedGroupIndexes[expandableList.getUnflattenedPosition(flatPos)[0]];
    }

    public boolean isGroupExpanded(ExpandableGroup group) {
        // The group must be in the list; otherwise indexOf gives -1 and the array lookup throws.
        return expandableList.expandedGroupIndexes[expandableList.groups.indexOf(group)];
    }

    public List<? extends ExpandableGroup> getGroups() {
        return expandableList.groups;
    }
}
