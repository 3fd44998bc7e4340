/*
 * Holds one country's leagues as an expandable group, with the name doubling as the group title;
 * the key builds the flag image URL in CountryViewHolder.
 */
package com.renretia.apps.footballpredictions.country;

import com.renretia.apps.footballpredictions.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class CountryParcelable extends ExpandableGroup<LeagueParcelable> {
    private String _key;
    private String _name;

    public CountryParcelable(List<LeagueParcelable> items, String key, String name) {
        super(name, items);
        _key = key;
        _name = name;
    }

    public String getKey() {
        return _key;
    }

    public String getName() {
        return _name;
    }
}
