package com.renretia.apps.footballpredictions.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renretia.apps.footballpredictions.expandablerecyclerview.listeners.OnGroupClickListener;

/**
 * Abstract ViewHolder for a parent list item in an expandable list.
 */
public abstract class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private OnGroupClickListener listener;

    /**
     * Default constructor.
     *
     * @param itemView The {@link View} being hosted in this ViewHolder
     */
    public GroupViewHolder(View itemView) {
        super(itemView);

        // The holder is its own click listener, so every tap on the row reaches onClick, and a
        // listener set later is used without registering again.
        itemView.setOnClickListener(this);
    }

    /**
     * Callback triggered when the group represented by this ViewHolder is expanded.
     */
    public void expand() { }

    /**
     * Callback triggered when the group represented by this ViewHolder is collapsed.
     */
    public void collapse() {}

    /**
     * Callback triggered when the user clicks on this GroupViewHolder. Passes the adapter position
     * to the listener, if one is set.
     */
    @Override
    public void onClick(View view) {
        // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) if the data changed before
        // layout; the listener receives that value as is.
        if(listener != null) listener.onGroupClick(getAdapterPosition());
    }

    /**
     * Set a Listener to listen when the {@link GroupViewHolder} is selected
     * @param listener the listener
     */
    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.listener = listener;
    }
}
