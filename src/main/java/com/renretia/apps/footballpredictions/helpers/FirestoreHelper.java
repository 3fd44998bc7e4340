/*
 * Wraps Firestore reads and writes for the app: a live listener on the single settings document
 * that refreshes Globals.Settings, one-shot queries for active countries, leagues and the matches
 * of one league, and a write of a push-token document. Each load method builds its result list
 * before the query, fills it in the success handler and passes it to the listener on success, on
 * query failure and on a synchronous exception. A listener therefore always receives a non-null
 * list, which is empty or partial when something failed. The Firestore instance is fetched lazily
 * and cached per helper object.
 */
package com.renretia.apps.footballpredictions.helpers;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.renretia.apps.footballpredictions.models.CountryModel;
import com.renretia.apps.footballpredictions.models.LeagueModel;
import com.renretia.apps.footballpredictions.models.MatchModel;
import com.renretia.apps.footballpredictions.models.PushTokenModel;
import com.renretia.apps.footballpredictions.models.SettingsModel;

import java.util.ArrayList;
import java.util.List;

public class FirestoreHelper
{
    /**
     * Set lazily by getDb and reused by every later call on the same helper instance.
     */
    private FirebaseFirestore _firebaseFirestore;

    public void setupSettingsListener(final SettingsListener listener)
    {
        try
        {
            FirebaseFirestore db = getDb();
            // The snapshot listener stays attached and fires again for each change to this
            // document.
            DocumentReference ref = db.collection("Settings").document("settings-id");
            ref.addSnapshotListener((snapshot, e) ->
            {
                try
                {
                    // On a listener error the previous Globals.Settings is kept and the callback
                    // is not called.
                    if (e != null)
                    {
                        Logger.logError(e);
                        return;
                    }

                    // A missing document likewise leaves the old settings in place and does not
                    // notify.
                    if (snapshot != null && snapshot.exists())
                    {
                        // Globals.Settings is replaced before onChanged runs, so the callback
                        // always sees the new values.
                        Globals.Settings = snapshot.toObject(SettingsModel.class);
                        listener.onChanged();
                    }
                }
                catch (Exception exception)
                {
                    Logger.logError(exception);
                }
            });
        }
        catch (Exception e)
        {
            Logger.logError(e);
        }
    }

    public void loadCountries(final LoadCountriesListener listener)
    {
        // Created outside the try so that every exit path, including failures, can hand the same
        // list to the listener.
        final List<CountryModel> countries = new ArrayList<>();

        try
        {
            FirebaseFirestore db = getDb();

            // Only documents with IsActive true, in ascending SortOrder, which is the default
            // direction.
            db.collection("Countries").whereEqualTo("IsActive", true).orderBy("SortOrder").get().addOnSuccessListener(queryDocumentSnapshots ->
            {
                if (queryDocumentSnapshots != null)
                {
                    try
                    {
                        // For a one-time get every result document is reported as an added change,
                        // so this walks all results in query order.
                        for (DocumentChange documentChange : queryDocumentSnapshots.getDocumentChanges())
                        {
                            CountryModel obj = documentChange.getDocument().toObject(CountryModel.class);
                            countries.add(obj);
                        }
                    }
                    catch (Exception e)
                    {
                        // If one document fails to convert, the documents added before it are
                        // still delivered below.
                        Logger.logError(e);
                    }
                }

                if (listener != null)
                    listener.onFinished(countries);
            }).addOnFailureListener(e ->
            {
                try
                {
                    Logger.logError(e);
                    if (listener != null)
                        listener.onFinished(countries);
                }
                catch (Exception exception)
                {
                    Logger.logError(exception);
                }
            });
        }
        catch (Exception e)
        {
            Logger.logError(e);
            if (listener != null)
                listener.onFinished(countries);
        }
    }

    public void loadLeagues(final LoadLeagueListener listener)
    {
        // Same pattern as loadCountries: the list is always delivered, empty or partial on
        // failure.
        final List<LeagueModel> leagues = new ArrayList<>();
        
        try
        {
            FirebaseFirestore db = getDb();

            db.collection("Leagues").whereEqualTo("IsActive", true).orderBy("SortOrder").get().addOnSuccessListener(queryDocumentSnapshots ->
            {
                if (queryDocumentSnapshots != null)
                {
                    try
                    {
                        for (DocumentChange documentChange : queryDocumentSnapshots.getDocumentChanges())
                        {
                            LeagueModel obj = documentChange.getDocument().toObject(LeagueModel.class);
                            leagues.add(obj);
                        }
                    }
                    catch (Exception e)
                    {
                        Logger.logError(e);
                    }
                }

                if (listener != null)
                    listener.onFinished(leagues);
            }).addOnFailureListener(e ->
            {
                try
                {
                    Logger.logError(e);
                    if (listener != null)
                        listener.onFinished(leagues);
                }
                catch (Exception exception)
                {
                    Logger.logError(exception);
                }
            });
        }
        catch (Exception e)
        {
            Logger.logError(e);
            if (listener != null)
                listener.onFinished(leagues);
        }
    }

    public void loadMatches(int leagueId, final LoadMatchesListener listener)
    {
        final List<MatchModel> matches = new ArrayList<>();

        try
        {
            FirebaseFirestore db = getDb();

            // Filters on both IsActive and the given league, sorted by start time with the
            // earliest match first.
            db.collection("Matches").whereEqualTo("IsActive", true).whereEqualTo("LeagueId", leagueId).orderBy("StartTime", Query.Direction.ASCENDING).get().addOnSuccessListener(queryDocumentSnapshots ->
            {
                if (queryDocumentSnapshots != null)
                {
                    try
                    {
                        for (DocumentChange documentChange : queryDocumentSnapshots.getDocumentChanges())
                        {
                            MatchModel obj = documentChange.getDocument().toObject(MatchModel.class);
                            matches.add(obj);
                        }
                    }
                    catch (Exception e)
                    {
                        Logger.logError(e);
                    }
                }

                if (listener != null)
                    listener.onFinished(matches);
            }).addOnFailureListener(e ->
            {
                try
                {
                    // A query failure, such as Firestore rejecting the filter and sort
                    // combination, ends here and still delivers the empty list.
                    Logger.logError(e);
                    if (listener != null)
                        listener.onFinished(matches);
                }
                catch (Exception exception)
                {
                    Logger.logError(exception);
                }
            });
        }
        catch (Exception e)
        {
            Logger.logError(e);
            if (listener != null)
                listener.onFinished(matches);
        }
    }

    /**
     * Package-private and used by CloudMessagingHelper; set replaces the whole document, and no
     * completion listener is attached, so write failures are not seen here.
     */
    void setPushToken(final String token, PushTokenModel pushTokenModel)
    {
        try
        {
            FirebaseFirestore db = getDb();
            db.collection("PushTokens").document(token).set(pushTokenModel);
        }
        catch (Exception e)
        {
            Logger.logError(e);
        }
    }

    /**
     * Returns null if getInstance throws; callers then fail inside their own try blocks and take
     * their catch paths.
     */
    private FirebaseFirestore getDb()
    {
        try
        {
            if (_firebaseFirestore == null)
                _firebaseFirestore = FirebaseFirestore.getInstance();
        }
        catch (Exception e)
        {
            Logger.logError(e);
        }

        return _firebaseFirestore;
    }

    public interface SettingsListener
    {
        void onChanged();
    }

    /**
     * Called exactly once per load, with a list that is never null.
     */
    public interface LoadCountriesListener
    {
        void onFinished(List<CountryModel> countries);
    }

    public interface LoadLeagueListener
    {
        void onFinished(List<LeagueModel> leagues);
    }

    public interface LoadMatchesListener
    {
        void onFinished(List<MatchModel> matches);
    }
}
