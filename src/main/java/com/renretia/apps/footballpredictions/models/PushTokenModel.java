/*
 * Holds the app version and language for a push token; Firestore fills LastUpdated with server
 * time when it is null on write.
 */
package com.renretia.apps.footballpredictions.models;

import com.google.firebase.firestore.ServerTimestamp;

import java.util.Date;

public class PushTokenModel {

    public Integer AppVersion;
    public String Language;

    @ServerTimestamp public Date LastUpdated;

}
