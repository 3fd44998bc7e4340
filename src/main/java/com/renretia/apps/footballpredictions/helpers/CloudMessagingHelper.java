/*
 * Fetches the device's Firebase instance ID asynchronously and, when that succeeds, stores its
 * token in Firestore together with the app's version code and the device's default language.
 */
package com.renretia.apps.footballpredictions.helpers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.renretia.apps.footballpredictions.models.PushTokenModel;

import java.util.Locale;

public class CloudMessagingHelper
{
    public static void updatePushToken(final Context context)
    {
        try
        {
            // The listener runs later; a failed task or a null result skips the write without
            // logging anything.
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task ->
            {
                try
                {
                    if (task.isSuccessful() && task.getResult() != null)
                    {
                        //get current version
                        PackageManager packageManager = context.getPackageManager();
                        // Flags 0 asks only for basic package info, which is enough to read
                        // versionCode.
                        PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);

                        String lang = Locale.getDefault().getLanguage();

                        PushTokenModel model = new PushTokenModel();
                        model.AppVersion = info.versionCode;
                        model.Language = lang;

                        FirestoreHelper firestoreHelper = new FirestoreHelper();
                        // The token is the document key, so repeated calls for the same token
                        // overwrite one document instead of adding another.
                        firestoreHelper.setPushToken(task.getResult().getToken(), model);
                    }
                }
                catch (Exception e)
                {
                    Logger.logError(e);
                }
            });
        }
        catch (Exception e)
        {
            Logger.logError(e);
        }
    }
}
