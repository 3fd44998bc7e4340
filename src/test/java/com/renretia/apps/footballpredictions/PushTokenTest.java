/*
 * Checks that the device's push token ends up as a document in PushTokens, both after a normal
 * start and after the messaging service receives a new token. assertTokenStored reads the token
 * from the instance id and listens to its document. It then runs the looper so the snapshot
 * arrives, and checks the stored app version, language and update time.
 */
package com.renretia.apps.footballpredictions;

import static com.renretia.apps.footballpredictions.AppDriver.*;
import static org.junit.Assert.*;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.iid.FirebaseInstanceId;
import com.renretia.apps.footballpredictions.models.PushTokenModel;
import com.renretia.apps.footballpredictions.services.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** The push token is stored at start and on a new token. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {

    private static void assertTokenStored() {
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        AtomicReference<DocumentSnapshot> stored = new AtomicReference<>();
        FirebaseFirestore.getInstance().collection("PushTokens").document(token)
                .addSnapshotListener((snapshot, e) -> stored.set(snapshot));
        // The snapshot listener fires only when the looper runs, so stored stays null until idle.
        idle();

        assertTrue(stored.get().exists());
        PushTokenModel model = stored.get().toObject(PushTokenModel.class);
        assertEquals(Integer.valueOf(12), model.AppVersion);
        assertEquals("en", model.Language);
        assertNotNull(model.LastUpdated);
    }

    @Test
    public void startStoresThePushToken() {
        start();
        assertTokenStored();
    }

    @Test
    public void newTokenIsStored() {
        reset();
        // The service is built and given a token directly, without MainActivity; reset first
        // clears the database instance left by earlier tests.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("new-token");
        idle();
        assertTokenStored();
    }
}
