/*
 * Drives the recycle bin screen by clicks: files are written into the bin folder, the activity is
 * started through Screens, and restore, select-all delete and the per-row menu delete are checked
 * on disk and in the activity's list. Results of the clicks show up later, so every check polls
 * with waitFor, which idles the main looper between tries.
 */
package com.fenvaro.soundrecorder2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.fenvaro.soundrecorder2.activity.RecycleBinActivity;
import com.fenvaro.soundrecorder2.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recycle bin, through the real activities. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecycleBinTest {

    /** The night mode is static in AppCompat: start every screen from the light one. */
    @org.junit.Before
    public void lightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * Up to 500 polls 20 ms apart, about 10 s, twice the limit RecorderTest uses.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** A file in the folder the bin lists (fixed once per process, as the recorder sets it). */
    private static File binFile(String name) throws IOException {
        // mkdirs because the folder may not exist yet when a test starts.
        File dir = new File(audio.recorder.AudioRecorder.recycleBinPath);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 2048 zero bytes, so each bin file is non-empty.
            out.write(new byte[2048]);
        }
        return file;
    }

    @Test
    public void binListsRestoresAndDeletesForGood() throws Exception {
        // Set before the screen starts, so it is in place when the list loads.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        File kept = binFile("a.mp3");
        File gone = binFile("b.mp3");
        RecycleBinActivity activity = Screens.start(RecycleBinActivity.class, new Intent());
        // The list fills after the screen starts, so wait for both files.
        waitFor(() -> activity.recycleFiles.size() == 2);
        Screens.shot(activity);

        // restore the row of a.mp3
        int a = activity.recycleFiles.indexOf(activity.recycleFiles.stream()
                .filter(f -> ((com.fenvaro.soundrecorder2.model.FileInfo) f).fileName.equals("a.mp3")).findFirst().get());
        // The row is found by file name, so the test does not depend on the list's order.
        activity.adapter.setSelectMode(a, true);
        activity.findViewById(R.id.recycle_bin_iv_restore).performClick();
        // Restore moves the file into the app's external sound_recorder folder, which is why the
        // bin copy no longer exists afterwards.
        File restored = new File(activity.getExternalFilesDir("sound_recorder"), "a.mp3");
        // The result intent, carrying restore=true, is set only once the restore has finished, so
        // its arrival is what the test waits on.
        waitFor(() -> shadowOf(activity).getResultIntent() != null);
        assertTrue(restored.exists());
        assertFalse(kept.exists());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("restore", false));

        // delete b.mp3 for good: select all, delete, confirm
        waitFor(() -> activity.recycleFiles.size() == 1);
        // The listener is called directly with a RoboMenuItem holding the menu id, with no toolbar
        // menu involved.
        activity.menuItemClickListener.onMenuItemClick(new RoboMenuItem(R.id.ml_menu_select_all));
        activity.findViewById(R.id.recycle_bin_iv_delete).performClick();
        // Delete only opens a confirmation dialog; nothing is removed until its delete view is
        // clicked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_delete_tv_delete).performClick();
        waitFor(() -> !gone.exists());
        waitFor(() -> activity.recycleFiles.isEmpty());
    }

    @Test
    public void itemMenuDeletesOneForGood() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        File file = binFile("c.mp3");
        RecycleBinActivity activity = Screens.start(RecycleBinActivity.class, new Intent());
        waitFor(() -> activity.recycleFiles.size() == 1);
        Screens.shot(activity);
        // The view holder exists only once the row is laid out, which the wait above ensures.
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_more).performClick();
        // Delete in the row's menu dialog opens a second dialog, whose delete view confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete_tv_delete).performClick();
        waitFor(() -> !file.exists());
        waitFor(() -> activity.recycleFiles.isEmpty());
        // With the last file gone, the empty-state layout is shown.
        assertEquals(View.VISIBLE, activity.noRecorderFileLayout.getVisibility());
    }
}
