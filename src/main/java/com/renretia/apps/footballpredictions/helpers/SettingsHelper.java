/*
 * Reads and writes integer values in the app's default shared preferences, keyed by the names of
 * the Modes constants. A missing key or any error reads as 0, and writes are committed
 * synchronously.
 */
package com.renretia.apps.footballpredictions.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SettingsHelper
{
    public enum Modes
    {
        THEME("THEME"),
        ;

        /**
         * The string returned by toString, used as the preferences key.
         */
        private final String name;
        Modes(String s)
        {
            name = s;
        }

        @Override
        public String toString()
        {
            return this.name;
        }
    }

    public static int getInt(Context context, Modes mode)
    {
        try
        {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // 0 is returned both when the key was never written and, in the catch below, when
            // reading fails.
            return preferences.getInt(mode.toString(), 0);
        }
        catch (Exception e)
        {
            Logger.logError(e);
            return 0;
        }
    }

    public static void setInt(Context context, Modes mode, int newValue)
    {
        try
        {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(mode.toString(), newValue);
            // commit writes to storage before returning and blocks the calling thread; its boolean
            // result is ignored.
            editor.commit();
        }
        catch (Exception e)
        {
            Logger.logError(e);
        }
    }
}
