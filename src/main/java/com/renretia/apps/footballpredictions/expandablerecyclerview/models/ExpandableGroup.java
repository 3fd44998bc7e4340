package com.renretia.apps.footballpredictions.expandablerecyclerview.models;

import java.util.List;

/**
 * A group row with a title and the child items shown under it while it is expanded.
 */
public class ExpandableGroup<T> {
    private String title;
    private List<T> items;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public List<T> getItems() {
        return items;
    }
}
