/*
 * Checks one RecordingActions rule: moving a recording into the recycle bin when the bin already
 * holds a file of that name keeps both files. The test builds a bare activity and hands
 * RecordingActions a small RecordingAdapter that logs each folder it is asked to list and counts
 * batch exits. It writes the clashing files and confirms the delete dialog. It then pumps the main
 * looper until a batch exit is seen, and checks the disk and the relisted folder.
 */
package com.fenvaro.soundrecorder2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.recorder.RecordingActions;

import com.fenvaro.soundrecorder2.model.FileInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import recording.RecordingAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The recycle-bin move's name rule (a file of that name in the bin already: the moved one gets "(1)"),
 * through DeleteDialog → DeleteConfirmListener → DeleteTask from RecordingActions. The delete jobs
 * themselves run through the real screen in MainScreenTest. (The plain Application: this path needs none of
 * the app's start-up.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MainListTest {

    /** The list screen RecordingActions reports to. */
    static final class Screen implements RecordingAdapter {
        final Activity activity;
        /**
         * Each folder passed to onPathSelected, in call order; the test expects entry 0 to be the
         * folder that held the moved file.
         */
        final List<String> listed = new ArrayList<>();
        /**
         * Incremented by onBatchExit; the test waits for it to reach 1 as the sign that the delete
         * job has reported back on the main thread.
         */
        int batchExits;

        Screen(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onPathSelected(String dir) {
            listed.add(dir);
            return true;
        }

        @Override
        public void onRefreshRequested() {
        }

        @Override
        public FileInfo getItem(int position) {
            // No item lookup by position is backed here; any caller gets null.
            return null;
        }

        @Override
        public void onBatchExit() {
            batchExits++;
        }

        @Override
        public Context getContext() {
            return activity;
        }
    }

    /**
     * Writes 16 zero bytes so the file really exists with content. Returns a FileInfo with only
     * the name and absolute path filled in.
     */
    private static FileInfo file(File dir, String name) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[16]);
        }
        FileInfo info = new FileInfo();
        info.fileName = name;
        info.filePath = file.getAbsolutePath();
        return info;
    }

    /**
     * Up to 300 rounds of a 10 ms sleep followed by running queued main-looper tasks. That gives a
     * background job and its main-thread callback about 3 seconds to finish; if the condition
     * still fails, the final assert fails the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Opens the delete dialog for a one-item list, passing 2 and true as they stand. It takes the
     * newest dialog Robolectric saw and clicks its delete button.
     */
    private static void confirm(RecordingActions actions, FileInfo info) {
        ArrayList<FileInfo> items = new ArrayList<>();
        items.add(info);
        actions.showDeleteDialog(2, items, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_delete_tv_delete).performClick();
    }

    @Test
    public void moveToTheBinKeepsTheFileAlreadyThere() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        File records = activity.getExternalFilesDir("sound_recorder");
        File bin = activity.getExternalFilesDir("recycle_bin");
        Screen screen = new Screen(activity);
        RecordingActions actions = new RecordingActions(screen, activity);
        // Set so the move has a source folder; the last assert expects this same path to be the
        // first folder relisted.
        actions.lastPath = records.getAbsolutePath();

        // a file of that name is in the bin already: the moved one gets "(1)"
        file(bin, "talk.mp3");
        FileInfo talk = file(records, "talk.mp3");
        confirm(actions, talk);
        // The move runs off the main thread, so the disk is checked only after the batch exit is
        // reported.
        waitFor(() -> screen.batchExits == 1);
        assertFalse(new File(talk.filePath).exists());
        // "talk.mp3" already in the bin means the moved file lands as "talk(1).mp3", and the
        // earlier file is left in place.
        assertTrue(new File(bin, "talk(1).mp3").exists());
        assertEquals(records.getAbsolutePath(), screen.listed.get(0));
    }
}
