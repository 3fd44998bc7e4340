package com.renretia.apps.footballpredictions;

import static com.renretia.apps.footballpredictions.AppDriver.idle;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import com.renretia.apps.footballpredictions.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app the way its host does (run with: mvn test -Dtest=StartApp): creates the
 * manifest's content providers, launches MainActivity, runs the main looper until the lists and
 * flags have loaded, then saves the window as target/start.png and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers)
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider.authority);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // A person's first tap, on the expand-all toggle, so that the leagues show too.
        activity.findViewById(R.id.ivExpandCollapse).performClick();
        idle();
        AppDriver.awaitImage(AppDriver.list(activity).getChildAt(0).findViewById(R.id.ivFlag));

        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        StringBuilder texts = new StringBuilder();
        AppDriver.collectTexts(window, texts);
        System.out.println("The screen shows:\n" + texts);
    }
}
