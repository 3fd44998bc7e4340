/*
 * Handles Firebase Cloud Messaging issuing a new registration token by asking CloudMessagingHelper
 * to update the stored push token, passing only the application context. Any exception is logged
 * rather than thrown, so it does not escape the service callback.
 */
package com.renretia.apps.footballpredictions.services;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.renretia.apps.footballpredictions.helpers.CloudMessagingHelper;
import com.renretia.apps.footballpredictions.helpers.Logger;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(@NonNull String token) {
        try {
            CloudMessagingHelper.updatePushToken(getApplicationContext());
        } catch (Exception ex) {
            Logger.logError(ex);
        }
    }

}
