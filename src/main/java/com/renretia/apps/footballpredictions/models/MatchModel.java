/*
 * Holds one match's start time, statuses, team names, goal counts and home, draw and away chances.
 * The numeric fields use boxed types, so each can be null.
 */
package com.renretia.apps.footballpredictions.models;

import com.google.firebase.Timestamp;

public class MatchModel {

    public Timestamp StartTime;
    public String Status;
    public String StatusShort;

    public String TeamAwayName;

    public String TeamHomeName;
    public Integer TeamAwayGoals;
    public Integer TeamHomeGoals;

    public Float PercentHome;
    public Float PercentDraw;
    public Float PercentAway;

}
