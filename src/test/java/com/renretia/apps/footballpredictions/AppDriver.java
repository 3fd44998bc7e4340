/*
 * Test helpers that clear static app state, launch MainActivity under Robolectric, run the paused
 * main looper, and find, read and tap views. Actions that post work, such as start and tap, end
 * with idle, so tests read the screen only after the posted callbacks have run. getStatic and
 * setStatic reach private static fields by reflection and turn a missing field into a test
 * failure.
 */
package com.renretia.apps.footballpredictions;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.renretia.apps.footballpredictions.activities.MainActivity;
import com.renretia.apps.footballpredictions.helpers.Globals;
import com.renretia.apps.footballpredictions.helpers.InterstitialHelper;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Starts the app as its host does, and drives it as a person would. Static state (the database,
 * the settings, the interstitial) outlives a test in Robolectric's sandbox, so each start begins
 * from the seed.
 */
class AppDriver {
    static MainActivity start() {
        reset();
        // Creates Picasso's provider before the activity, so that it exists when the flags load;
        // the authority string is passed to it here.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.renretia.apps.footballpredictions.com.squareup.picasso");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void reset() {
        // Clears the database instance, the interstitial and the settings, so the app builds them
        // again for this test instead of reusing those of an earlier one.
        setStatic(FirebaseFirestore.class, "instance", null);
        setStatic(InterstitialHelper.class, "_interstitialAdMob", null);
        Globals.Settings = null;
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        // Needed because the fields are private.
        field.setAccessible(true);
        return field;
    }

    static Object getStatic(Class<?> type, String name) {
        try {
            return field(type, name).get(null);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test at once instead of leaving stale state
            // behind.
            throw new AssertionError(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            field(type, name).set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        // The main looper is paused in Robolectric; this runs the tasks due within one second of
        // looper time, including posted callbacks and short delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The list of the screen that flFragment shows now. */
    static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.flFragment).findViewById(R.id.recyclerView);
    }

    /** Runs the main looper until Picasso has put an image into the view, for up to 5 s. */
    static void awaitImage(ImageView view) throws InterruptedException {
        // Up to 50 rounds of 100 ms. Picasso decodes off the main thread and delivers on it, so
        // each round sleeps in real time and then runs the looper. On timeout it returns quietly
        // and leaves the check to the caller.
        for (int i = 0; i < 50 && view.getDrawable() == null; i++) {
            Thread.sleep(100);
            idle();
        }
    }

    static View row(RecyclerView list, int position) {
        // Only rows that are laid out have a holder; any other position gives null and a
        // NullPointerException here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    static void collectTexts(View view, StringBuilder out) {
        // Only shown, non-empty TextViews are collected, each on its own line, depth first in
        // child order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
            out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), out);
    }
}
