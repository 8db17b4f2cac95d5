package com.dalvenix.strawberry.start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

import com.dalvenix.strawberry.AppFlow;
import com.dalvenix.strawberry.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start command (README, "Start"): {@code mvn test -Dtest=StartApp}. Not a test of a job (its name
 * keeps it out of the normal suite): it runs the app as its host would. The school server stand-in
 * serves stubs/server/data/*.json; the app is fresh (nothing stored); the host creates the content
 * providers of the merged manifest (the app's and its libraries'), starts the activity that the
 * manifest names for MAIN/LAUNCHER, lets the splash delay pass and starts each screen the app asks
 * for. Then it prints the screen reached and its visible text, and writes a screenshot to
 * target/start/screen.png.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppFlow.server();
        Application app = RuntimeEnvironment.getApplication();
        createProviders(app);

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        assertNotNull("the manifest names no MAIN/LAUNCHER activity", launcher);
        main.setClassName(app, launcher.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        System.out.println("Launcher: " + launcher.activityInfo.name);
        Activity screen = start(main);

        // The splash waits, then the app may start one screen after another: follow them until it rests.
        for (int quiet = 0; quiet < 3; ) {
            AppFlow.idle(1000);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("  -> " + next.getComponent().getClassName());
                screen = start(next);
                quiet = 0;
            } else {
                quiet++;
            }
        }

        View root = screen.getWindow().getDecorView();
        System.out.println("Screen reached: " + screen.getClass().getName());
        System.out.println("Visible text:");
        for (String line : AppFlow.visibleText(root).split("\n")) {
            if (!line.isEmpty()) {
                System.out.println("  " + line);
            }
        }
        File png = new File("target/start/screen.png");
        screenshot(root, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        AppFlow.idle(0);
        return activity;
    }

    /**
     * The providers that the merged manifest would declare: the app's own (from its manifest, with
     * their meta-data) and the libraries' (from the unpacked AARs' manifests under target/aar).
     */
    private static void createProviders(Application app) throws Exception {
        List<ProviderInfo> providers = new ArrayList<>();
        ProviderInfo[] own = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        if (own != null) {
            for (ProviderInfo info : own) {
                providers.add(info);
            }
        }
        File[] libraries = new File("target/aar").listFiles();
        Pattern provider = Pattern.compile("<provider[^>]*?android:name=\"([^\"]+)\"[^>]*?android:authorities=\"([^\"]+)\"",
                Pattern.DOTALL);
        for (File library : libraries == null ? new File[0] : libraries) {
            File manifest = new File(library, "AndroidManifest.xml");
            if (!manifest.isFile()) {
                continue;
            }
            Matcher m = provider.matcher(new String(Files.readAllBytes(manifest.toPath()), StandardCharsets.UTF_8));
            while (m.find()) {
                ProviderInfo info = new ProviderInfo();
                info.name = m.group(1);
                info.authority = m.group(2).replace("${applicationId}", app.getPackageName());
                info.packageName = app.getPackageName();
                info.applicationInfo = app.getApplicationInfo();
                providers.add(info);
            }
        }
        for (ProviderInfo info : providers) {
            Class<? extends ContentProvider> type = Class.forName(info.name).asSubclass(ContentProvider.class);
            Robolectric.buildContentProvider(type).create(info);
            System.out.println("Provider: " + info.name + " (" + info.authority + ")");
        }
    }

    /** Draws the window's view tree at the screen's size into a bitmap and writes it as PNG. */
    private static void screenshot(View root, File png) throws Exception {
        DisplayMetrics screen = root.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, screen.widthPixels, screen.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
