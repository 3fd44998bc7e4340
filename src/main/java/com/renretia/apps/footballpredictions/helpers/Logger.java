package com.renretia.apps.footballpredictions.helpers;

import android.util.Log;

public class Logger
{
    private static final String _tag = "FOOTBALL_PREDICTIONS";

    /**
     * Both methods write to the Android log under the app's tag.
     */
    public static void logError(Exception e)
    {
        Log.e(_tag, String.valueOf(e), e);
    }

    public static void logMessage(String message)
    {
        Log.d(_tag, String.valueOf(message));
    }
}
