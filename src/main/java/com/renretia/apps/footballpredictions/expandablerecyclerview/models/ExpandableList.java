package com.renretia.apps.footballpredictions.expandablerecyclerview.models;

import java.util.List;

/**
 * The groups and which of them are expanded, flattened into rows: each group row, followed by its
 * children while it is expanded.
 */
public class ExpandableList {
    public List<? extends ExpandableGroup> groups;
    public boolean[] expandedGroupIndexes;

    public ExpandableList(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.expandedGroupIndexes = new boolean[groups.size()];
    }

    private int numberOfVisibleItemsInGroup(int groupIndex) {
        return expandedGroupIndexes[groupIndex] ? groups.get(groupIndex).getItems().size() + 1 : 1;
    }

    public int getVisibleItemCount() {
        return getFlattenedGroupIndex(groups.size());
    }

    /**
     * The row of a group. If group 0 has 3 items and is expanded, group 1 is at row 4.
     */
    public int getFlattenedGroupIndex(int groupIndex) {
        int flatPos = 0;
        for (int i = 0; i < groupIndex; i++)
            flatPos += numberOfVisibleItemsInGroup(i);
        return flatPos;
    }

    /**
     * The group index and the child index of a row; the child index is -1 for the group row.
     */
    public int[] getUnflattenedPosition(int flatPos) {
        int row = flatPos;
        for (int i = 0; i < groups.size(); i++) {
            int count = numberOfVisibleItemsInGroup(i);
            if (row < count)
                return new int[]{i, row - 1};
            row -= count;
        }
        throw new IndexOutOfBoundsException("Unknown row " + flatPos);
    }
}
