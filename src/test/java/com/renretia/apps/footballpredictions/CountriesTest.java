/*
 * Drives the countries screen through AppDriver from a fresh start and checks what it shows. That
 * covers three active countries in order with a loaded flag, and a country row that expands into
 * its leagues and collapses again. It also covers the expand-all toggle and its icon, and a
 * settings write to the database that replaces the global settings and rebuilds the list adapter.
 */
package com.renretia.apps.footballpredictions;

import static com.renretia.apps.footballpredictions.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.renretia.apps.footballpredictions.activities.MainActivity;
import com.renretia.apps.footballpredictions.helpers.Globals;
import com.renretia.apps.footballpredictions.models.SettingsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The countries list, its rows and the live settings. */
@RunWith(RobolectricTestRunner.class)
public class CountriesTest {

    @Test
    public void startShowsActiveCountriesInSortOrderWithFlags() throws Exception {
        MainActivity activity = start();
        RecyclerView list = list(activity);

        // Only the country rows, since every group starts collapsed.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("England", text(row(list, 0), R.id.tvCountryName));
        assertEquals("Germany", text(row(list, 1), R.id.tvCountryName));
        assertEquals("Spain", text(row(list, 2), R.id.tvCountryName));

        ImageView flag = row(list, 0).findViewById(R.id.ivFlag);
        awaitImage(flag);
        assertNotNull("the flag file loads", flag.getDrawable());
    }

    @Test
    public void tappingCountryShowsAndHidesItsActiveLeagues() {
        RecyclerView list = list(start());

        // England's three leagues are inserted after row 0, so the count goes from 3 to 6 and
        // Germany moves to row 4.
        tap(row(list, 0));
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Premier League", text(row(list, 1), R.id.tvLeagueName));
        assertEquals("Championship", text(row(list, 2), R.id.tvLeagueName));
        assertEquals("League One", text(row(list, 3), R.id.tvLeagueName));
        assertEquals("Germany", text(row(list, 4), R.id.tvCountryName));
        assertEquals("3", text(row(list, 1), R.id.tvMatchCount));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tvMatchCount).getVisibility());
        // A hidden match count is INVISIBLE, not GONE, so it keeps its space in the row.
        assertEquals(View.INVISIBLE, row(list, 3).findViewById(R.id.tvMatchCount).getVisibility());

        tap(row(list, 0));
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void toggleExpandsAndCollapsesAllAndSwapsItsIcon() {
        MainActivity activity = start();
        RecyclerView list = list(activity);
        ImageView toggle = activity.findViewById(R.id.ivExpandCollapse);

        // Germany is expanded first, so expand-all must also handle a group that is already open.
        // Nine rows means 3 countries plus 6 leagues: England at 0 with leagues at 1 to 3, Germany
        // at 4 with two leagues, Spain at 7 with one.
        tap(row(list, 1));
        tap(toggle);
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("Spain", text(row(list, 7), R.id.tvCountryName));
        // The icon is checked by the drawable resource it was created from.
        assertEquals(R.drawable.ic_collapse, shadowOf(toggle.getDrawable()).getCreatedFromResId());

        tap(toggle);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(R.drawable.ic_expand, shadowOf(toggle.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void changedSettingsReplaceGlobalsAndReloadTheList() {
        MainActivity activity = start();
        RecyclerView.Adapter<?> before = list(activity).getAdapter();

        SettingsModel settings = new SettingsModel();
        settings.FlagUrl = "file:///nowhere/";
        FirebaseFirestore.getInstance().collection("Settings").document("settings-id").set(settings);
        // Runs the callbacks that follow the write before the checks.
        idle();

        assertEquals("file:///nowhere/", Globals.Settings.FlagUrl);
        // A new adapter object, but it still shows the same three countries.
        assertNotSame(before, list(activity).getAdapter());
        assertEquals(3, list(activity).getAdapter().getItemCount());
    }
}
