/*
 * Holds a flag URL and whether interstitials are used, as public fields.
 */
package com.renretia.apps.footballpredictions.models;

public class SettingsModel {

    public String FlagUrl;
    public boolean UseInterstitial;

}
