/*
 * Holds a country's key and name as public fields, with no behavior.
 */
package com.renretia.apps.footballpredictions.models;

public class CountryModel {

    // region PARAMETERS

    public String Key;
    public String Name;

    // endregion

}
