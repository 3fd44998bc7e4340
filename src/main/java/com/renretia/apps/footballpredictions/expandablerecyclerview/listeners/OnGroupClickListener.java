package com.renretia.apps.footballpredictions.expandablerecyclerview.listeners;

/**
 * Told by a GroupViewHolder when its row is tapped.
 */
public interface OnGroupClickListener {

    /**
     * @param flatPos the adapter position of the tapped group row
     */
    void onGroupClick(int flatPos);
}
