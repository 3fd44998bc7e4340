/*
 * Opens SettingsActivity under Robolectric and checks it against the stored preferences. That
 * covers the radio button checked for the stored theme, and storing a newly chosen theme, which
 * relaunches MainActivity. It also covers the links the screen opens and its version line. Theme
 * numbers are zero-based, so the fourth button stores 3.
 */
package com.renretia.apps.footballpredictions;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.TypedValue;
import android.widget.RadioButton;
import android.widget.TextView;


import com.renretia.apps.footballpredictions.activities.MainActivity;
import com.renretia.apps.footballpredictions.activities.SettingsActivity;
import com.renretia.apps.footballpredictions.helpers.SettingsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** The settings screen, theme change, links and version line. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Used to read and write the stored theme through SettingsHelper.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void radioButtonsShowTheStoredTheme() {
        SettingsHelper.setInt(context, SettingsHelper.Modes.THEME, 2);
        // Theme 2 is the third theme, so rbTheme3 is the button checked.
        assertTrue(((RadioButton) open().findViewById(R.id.rbTheme3)).isChecked());
    }

    @Test
    public void themeButtonStoresThemeAndRelaunchesMainWithIt() {
        SettingsActivity settings = open();
        settings.findViewById(R.id.rbTheme4).performClick();

        assertEquals(3, SettingsHelper.getInt(context, SettingsHelper.Modes.THEME));
        Intent relaunch = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        // With CLEAR_TOP, activities above an existing MainActivity in the task are closed instead
        // of a second copy being put on top.
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // Each stored theme gives the relaunched screen its own list text colour.
        Set<Integer> colours = new HashSet<>();
        for (int theme = 0; theme < 4; theme++) {
            SettingsHelper.setInt(context, SettingsHelper.Modes.THEME, theme);
            // Only create runs; the test reads the theme that the activity holds afterwards, built
            // from the relaunch intent.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, relaunch).create().get();
            TypedValue value = new TypedValue();
            assertTrue(main.getTheme().resolveAttribute(R.attr.color_listtext_1, value, true));
            colours.add(value.data);
        }
        // Four distinct values mean no two of the themes 0 to 3 share a list text colour.
        assertEquals(4, colours.size());
    }

    @Test
    public void linksOpenMoreAppsAppDetailsAndPrivacyPolicyInTheLanguage() {
        SettingsActivity settings = open();

        settings.findViewById(R.id.cvMoreApps).performClick();
        // Robolectric records each started activity instead of launching it;
        // getNextStartedActivity returns them in order.
        Intent moreApps = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertTrue(moreApps.getDataString().startsWith("https://play.google.com/store/apps/dev"));

        settings.findViewById(R.id.cvNotifications).performClick();
        Intent details = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The app details screen for this package, opened from the notifications card.
        assertEquals("package:com.renretia.apps.footballpredictions", details.getDataString());

        settings.findViewById(R.id.cvPrivacyPolicy).performClick();
        // The privacy policy link ends with the language as its last query parameter, en in this
        // test.
        assertTrue(shadowOf(settings).getNextStartedActivity().getDataString().endsWith("?l=en"));
    }

    @Test
    public void versionLineShowsNameCodeAndDpi() {
        SettingsActivity settings = open();
        int dpi = settings.getResources().getDisplayMetrics().densityDpi;
        // The expected text takes the dpi from the same display metrics, so the test holds for any
        // configured density.
        assertEquals("Version: 1.4.12 (" + dpi + " dpi)", ((TextView) settings.findViewById(R.id.tvVersionInfo)).getText().toString());
    }
}
