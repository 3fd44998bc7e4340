package com.renretia.apps.footballpredictions.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder for a child list item in an expandable list.
 */
public class ChildViewHolder extends RecyclerView.ViewHolder {

    /**
     * Default constructor.
     *
     * @param itemView The {@link View} being hosted in this ViewHolder
     */
    public ChildViewHolder(View itemView) {
        // Adds nothing to the base holder; child rows get a holder type separate from
        // GroupViewHolder.
        super(itemView);
    }
}
