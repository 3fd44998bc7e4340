package com.renretia.apps.footballpredictions.helpers;

import androidx.activity.ComponentActivity;

import com.renretia.apps.footballpredictions.R;

/**
 * Applies the theme stored under THEME: 0, 1 and 2 choose AppTheme1 to AppTheme3 and any other
 * value chooses AppTheme4. Because an unset value reads as 0, the default is AppTheme1.
 */
public class ThemeHelper
{
    public static void setTheme(final ComponentActivity activity) {
        try
        {
            int theme = SettingsHelper.getInt(activity, SettingsHelper.Modes.THEME);
            if (theme == 0)
                activity.setTheme(R.style.AppTheme1);
            else if (theme == 1)
                activity.setTheme(R.style.AppTheme2);
            else if (theme == 2)
                activity.setTheme(R.style.AppTheme3);
            else
                activity.setTheme(R.style.AppTheme4);
        }
        catch (Exception e)
        {
            Logger.logError(e);
        }
    }
}
