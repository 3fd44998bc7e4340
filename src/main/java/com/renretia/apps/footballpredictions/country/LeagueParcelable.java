/*
 * League value that goes from an adapter row to the league-tap callback. It is Parcelable, so it
 * can be put into a Parcel and restored from one.
 */
package com.renretia.apps.footballpredictions.country;

import android.os.Parcel;
import android.os.Parcelable;

public class LeagueParcelable implements Parcelable {
    public static final Creator<LeagueParcelable> CREATOR = new Creator<LeagueParcelable>() {
        @Override
        public LeagueParcelable createFromParcel(Parcel in) {
            return new LeagueParcelable(in);
        }

        @Override
        public LeagueParcelable[] newArray(int size) {
            return new LeagueParcelable[size];
        }
    };
    private int _id;
    private String _name;
    private int _matchCount;

    public LeagueParcelable(int id, String name, int matchCount) {
        _id = id;
        _name = name;
        _matchCount = matchCount;
    }

    /**
     * Fields are read in the same order writeToParcel writes them: id, name, match count. Changing
     * one order without the other corrupts the values that are read back.
     */
    protected LeagueParcelable(Parcel in) {
        _id = in.readInt();
        _name = in.readString();
        _matchCount = in.readInt();
    }

    public int getId() {
        return _id;
    }

    public String getName() {
        return _name;
    }

    public int getMatchCount() {
        return _matchCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof LeagueParcelable))
            return false;

        LeagueParcelable league = (LeagueParcelable) o;

        // Equality compares only the name; the id and match count are ignored. Two leagues with
        // null names are equal.
        return getName() != null ? getName().equals(league.getName()) : league.getName() == null;
    }

    @Override
    public int hashCode() {
        // The hash comes only from the name, matching equals, so equal leagues hash the same. A
        // null name gives 0.
        int result = getName() != null ? getName().hashCode() : 0;
        return 31 * result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(_id);
        dest.writeString(_name);
        dest.writeInt(_matchCount);
    }
}
