/*
 * Process-wide state shared by the helpers: current settings and ads-initialized flag.
 */
package com.renretia.apps.footballpredictions.helpers;

import com.renretia.apps.footballpredictions.models.SettingsModel;

public class Globals
{
    public static SettingsModel Settings;
    static boolean MobileAdsInitialized = false;
}
