/*
 * Holds a league's id, country key, name and match count, with no logic.
 */
package com.renretia.apps.footballpredictions.models;

public class LeagueModel {

    // region PARAMETERS

    public int Id;
    public String CountryKey;
    public String Name;
    public int MatchCount;

    // endregion

}
