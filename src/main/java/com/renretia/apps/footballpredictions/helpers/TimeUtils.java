/*
 * Formats Firestore timestamps with a date-and-time pattern built from the device's locale
 * formats, with the year removed. initTimePatterns must run before format, because the pattern
 * comes from the two public static fields it fills.
 */
package com.renretia.apps.footballpredictions.helpers;

import android.content.Context;

import com.google.firebase.Timestamp;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils
{
    public static String MyLocaleDatePatternLong;
    public static String MyLocaleTimePattern;

    /**
     * Returns an empty string on any failure, including a null timestamp or an invalid pattern.
     */
    public static String format(Timestamp timestamp)
    {
        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat(getDateAndTimeFormat(), Locale.getDefault());
            Date date = timestamp.toDate();
            return sdf.format(date);
        }
        catch (Exception e)
        {
            Logger.logError(e);
            return "";
        }
    }

    public static void initTimePatterns(Context context)
    {
        try
        {
            DateFormat longDateFormat = android.text.format.DateFormat.getLongDateFormat(context);
            // When the platform format is not a SimpleDateFormat the previous pattern is kept; if
            // none exists yet, the replace below throws and the time pattern is not read.
            if (longDateFormat instanceof SimpleDateFormat)
                MyLocaleDatePatternLong = ((SimpleDateFormat) longDateFormat).toPattern();

            // Strips the comma before the year and then every y and Y; for example "MMMM d, y"
            // becomes "MMMM dy" and then "MMMM d".
            MyLocaleDatePatternLong = MyLocaleDatePatternLong.replace(", ",  "");
            MyLocaleDatePatternLong = MyLocaleDatePatternLong.replace("y",  "");
            MyLocaleDatePatternLong = MyLocaleDatePatternLong.replace("Y",  "");

            DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
            if (timeFormat instanceof SimpleDateFormat)
                MyLocaleTimePattern = ((SimpleDateFormat) timeFormat).toPattern();
        }
        catch (Exception e)
        {
            Logger.logError(e);
        }
    }

    private static String getDateAndTimeFormat()
    {
        try
        {
            // For example "MMMM d" and "HH:mm" give "MMMM d HH:mm"; a null field adds the text
            // "null" to the pattern.
            return MyLocaleDatePatternLong + " " + MyLocaleTimePattern;
        }
        catch (Exception e)
        {
            Logger.logError(e);
            return "";
        }
    }
}
