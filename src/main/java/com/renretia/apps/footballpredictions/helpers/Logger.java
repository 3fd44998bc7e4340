package com.renretia.apps.footballpredictions.helpers;

public class Logger
{
    private static final String _tag = "FOOTBALL_PREDICTIONS";

    /**
     * Both methods discard their input, so errors caught across the helpers leave no trace.
     */
    public static void logError(Exception e)
    {
    }

    public static void logMessage(String message)
    {
    }
}
