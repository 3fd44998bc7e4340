/*
 * Settings screen offering a choice of four themes, links out to a store page and a privacy page,
 * the system app-details page, and a version line. Each row gets its click handler in onCreate,
 * and every handler logs and swallows its own exceptions. Picking a theme stores the mode and
 * relaunches MainActivity with CLEAR_TOP. With the standard launch mode this finishes the existing
 * MainActivity and everything above it, then recreates it, so the new theme is applied when its
 * onCreate runs again.
 */
package com.renretia.apps.footballpredictions.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renretia.apps.footballpredictions.R;
import com.renretia.apps.footballpredictions.helpers.Logger;
import com.renretia.apps.footballpredictions.helpers.SettingsHelper;
import com.renretia.apps.footballpredictions.helpers.ThemeHelper;

public class SettingsActivity extends AppCompatActivity {
    private RadioButton _rbTheme1;
    private RadioButton _rbTheme2;
    private RadioButton _rbTheme3;
    private RadioButton _rbTheme4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Applied before setContentView so the theme is in effect when this layout inflates.
            ThemeHelper.setTheme(this);
            setContentView(R.layout.activity_settings);
            setupThemeRadioButtons();
            setupMoreApps();
            setupNotifications();
            setupPrivacyPolicy();
            setupVersionInfo();
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    private void setupThemeRadioButtons() {
        try {
            _rbTheme1 = findViewById(R.id.rbTheme1);
            _rbTheme2 = findViewById(R.id.rbTheme2);
            _rbTheme3 = findViewById(R.id.rbTheme3);
            _rbTheme4 = findViewById(R.id.rbTheme4);
            // Stored modes 0, 1 and 2 select the first three buttons. Any other value, including 3
            // or an out-of-range number such as 5, checks the fourth.
            int modeTheme = SettingsHelper.getInt(getApplicationContext(), SettingsHelper.Modes.THEME);
            if (modeTheme == 0) {
                _rbTheme1.setChecked(true);
            } else if (modeTheme == 1) {
                _rbTheme2.setChecked(true);
            } else if (modeTheme == 2) {
                _rbTheme3.setChecked(true);
            } else {
                _rbTheme4.setChecked(true);
            }

            // Click listeners are used rather than checked-change listeners, so the setChecked
            // call above does not fire a theme change while the screen is being set up.
            _rbTheme1.setOnClickListener(v -> changeTheme(0));
            _rbTheme2.setOnClickListener(v -> changeTheme(1));
            _rbTheme3.setOnClickListener(v -> changeTheme(2));
            _rbTheme4.setOnClickListener(v -> changeTheme(3));
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    private void changeTheme(int mode) {
        try {
            // The mode is saved before the relaunch, so the recreated MainActivity reads the new
            // value.
            SettingsHelper.setInt(getApplicationContext(), SettingsHelper.Modes.THEME, mode);
            Intent starter = new Intent(getApplicationContext(), MainActivity.class);
            // CLEAR_TOP removes this settings screen and the old MainActivity from the task, so
            // back does not return to a screen drawn in the old theme.
            starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(starter);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    private void setupMoreApps() {
        try {
            findViewById(R.id.cvMoreApps).setOnClickListener(v -> {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
                    startActivity(intent);
                } catch (Exception ex) {
                    Logger.logError(ex);
                }
            });
        } catch (Exception ex) {
            Logger.logError(ex);
        }
    }

    private void setupNotifications() {
        try {
            findViewById(R.id.cvNotifications).setOnClickListener(v -> {
                try {
                    String packageName = getPackageName();
                    // A "package" URI with this app's name opens the system details page for this
                    // app. NEW_TASK starts that page in its own task.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception ex) {
                    Logger.logError(ex);
                }
            });
        } catch (Exception ex) {
            Logger.logError(ex);
        }
    }

    private void setupPrivacyPolicy() {
        try {
            findViewById(R.id.cvPrivacyPolicy).setOnClickListener(v -> {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The device language code, for example "en", is appended as the l query
                    // parameter.
                    intent.setData(Uri.parse("https://vendor.example/policies/app.aspx?l=" + getResources().getConfiguration().locale.getLanguage()));
                    startActivity(intent);
                } catch (Exception ex) {
                    Logger.logError(ex);
                }
            });
        } catch (Exception ex) {
            Logger.logError(ex);
        }
    }

    private void setupVersionInfo() {
        try {
            TextView tvVersionInfo = findViewById(R.id.tvVersionInfo);
            DisplayMetrics dm = new DisplayMetrics();
            // getMetrics fills dm, and only its densityDpi is used below.
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Example: with versionName "1.2" and versionCode 15 on a 420 dpi screen, the text is
            // the version label followed by ": 1.2.15 (420 dpi)".
            tvVersionInfo.setText(getString(R.string.version) + ": " + packageInfo.versionName + "." + packageInfo.versionCode + " (" + dm.densityDpi + " dpi)");
        } catch (Exception ex) {
            Logger.logError(ex);
        }
    }
}
