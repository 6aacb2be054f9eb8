package com.fenvaro.soundrecorder2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import standin.promotion.PromotionServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts activities under Robolectric, follows the ones they start and writes a PNG of each screen. */
public final class Screens {

    private static int count;

    private Screens() {
    }

    /** The host creates the manifest's providers (androidx.startup's among them) as it starts the process. */
    public static void createProviders() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        for (android.content.pm.ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class))
                    .create(provider);
        }
    }

    /** The fast-click guard's last tap outlives a test, and each test's clock starts at the same time. */
    public static void resetTapGuard() throws ReflectiveOperationException {
        java.lang.reflect.Field lastClick = utils.FileUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Lets the clock run, then starts whatever the activity asked for; returns the newest activity. */
    public static Activity follow(Activity activity, long millis) throws IOException {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() != null) {
            try {
                Class<? extends Activity> type =
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = start(type, next);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            shot(activity);
            ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    /** Draws the activity's window into target/screens/NN-Name.png and says which activity shows. */
    public static File shot(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = 1080;
        int height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++count, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("showing: " + activity.getClass().getName() + " -> " + file);
        return file;
    }

    /**
     * The replacement promotion server serving three apps (this one among them) with a small icon and
     * banner each, on a new process's promotion state.
     */
    public static PromotionServer promotions() throws IOException {
        clearPromotions();
        File dir = Files.createTempDirectory("promotion").toFile();
        ImageIO.write(new java.awt.image.BufferedImage(64, 32, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", new File(dir, "a.png"));
        PromotionServer server = new PromotionServer(dir);
        String root = server.start();
        StringBuilder list = new StringBuilder();
        for (String[] app : new String[][]{{"com.fenvaro.soundrecorder2", "Recorder"}, {"com.example.notes", "Notes"}, {"com.example.clock", "Clock"}}) {
            list.append(list.length() == 0 ? "[" : ",").append(String.format("{\"packageName\":\"%s\",\"title\":\"%s\","
                    + "\"desc\":\"%s app\",\"icon\":\"%sa.png\",\"banner\":\"%sa.png\"}", app[0], app[1], app[1], root, root));
        }
        Files.write(new File(dir, "gift_game.json").toPath(), (list + "]").getBytes(StandardCharsets.UTF_8));
        return server;
    }

    public static void stopPromotions(PromotionServer server) {
        server.stop();
        clearPromotions();
    }

    /** The promotion statics a process starts with (they outlive a test's application). */
    private static void clearPromotions() {
        cache.GiftCache.cachedGifts = null;
        cache.GiftCache.updateChecked = cache.GiftCache.initialized = false;
        promotion.GiftCache.promotionItems = null;
        app.promotion.PromotionHelper.promotionList = new java.util.ArrayList<>();
        app.promotion.PromotionHelper.path = "";
    }
}
