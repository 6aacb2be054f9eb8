package com.fenvaro.soundrecorder2;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import audio.recorder.AudioRecorder;

import app.database.MarkStore;

import com.fenvaro.soundrecorder2.activity.MainActivity;
import com.fenvaro.soundrecorder2.activity.SoundRecordActivity;
import com.fenvaro.soundrecorder2.soundrecoder.RecorderService;
import com.fenvaro.soundrecorder2.soundrecoder.SoundRecordWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The recorder through the real screens and service. Robolectric is the host: it binds the service
 * and delivers its start commands (pump), and, as the device's microphone would, writes each
 * segment's audio (a valid AMR file of the segment's length) when the segment stops.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecorderFlowTest {
    private Recorder rec;
    private Application app;
    private RecorderService service;
    private static int runs;

    /**
     * The recorder's screens and service as a person uses them; other tests make their recordings
     * through it (save).
     */
    public static class Recorder {
        final Application app = RuntimeEnvironment.getApplication();
        final RecorderService service;

        public Recorder() {
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
            // The device's storage is mounted (the main screen lists recordings only then).
            org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
            RecorderService.recordState = 0;
            // The waveform database is the app's lazy singleton: this test's app opens its own.
            storage.StorageVolumeRepository.instance = null;
            // The app's double-tap guard keeps the last tap's clock time across tests, and the clock
            // starts anew with each test: move it past every earlier test's taps (an hour more each test).
            ShadowSystemClock.advanceBy(Duration.ofHours(++runs));
            // The recordings folder is fixed when AudioRecorder loads, so earlier tests' files are there.
            File[] old = new File(AudioRecorder.recorderPath).listFiles();
            if (old != null) {
                for (File file : old) {
                    file.delete();
                }
            }
            ServiceController<RecorderService> controller = Robolectric.buildService(RecorderService.class).create();
            service = controller.get();
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RecorderService.class), service.onBind(null));
        }

        /** Delivers the start commands the screens, widget and notification sent, as the system would. */
        void pump() {
            ShadowLooper.idleMainLooper();
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                service.onStartCommand(intent, 0, 1);
                ShadowLooper.idleMainLooper();
            }
        }

        SoundRecordActivity open() throws IOException {
            MainActivity main = Screens.start(MainActivity.class, new Intent(app, MainActivity.class));
            tap(main, R.id.main_iv_recording);
            Activity shown = Screens.follow(main, 100);
            assertTrue(String.valueOf(shown), shown instanceof SoundRecordActivity);
            pump();
            assertEquals(1, RecorderService.recordState);
            return (SoundRecordActivity) shown;
        }

        /** Records millis of audio from the main screen's record button and saves it as name; returns the file. */
        public File save(String name, int millis) throws Exception {
            SoundRecordActivity recorder = open();
            tap(recorder, R.id.iv_recording_save);
            pump();
            writeSegment((String) service.getRecorder().recordedFiles.get(0), millis);
            recorder.saveDialog.editText.setText(name);
            recorder.saveDialog.saveButton.performClick();
            pump();
            waitFor(recorder::isFinishing);
            // The saved recorder goes back to the main screen.
            assertTrue(Screens.follow(recorder, 100) instanceof MainActivity);
            return new File(AudioRecorder.recorderPath, name + "." + recorder.recordFormat);
        }
    }

    @Before
    public void setUp() {
        rec = new Recorder();
        app = rec.app;
        service = rec.service;
    }

    private void pump() {
        rec.pump();
    }

    /** A tap as a person makes it, past the app's 500 ms double-tap guard since the one before. */
    private static void tap(Activity activity, int id) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        activity.findViewById(id).performClick();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The microphone's part: an AMR-NB file of the given length (12.2 kbit/s, 20 ms frames). */
    private static void writeSegment(String path, int millis) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write("#!AMR\n".getBytes());
            byte[] frame = new byte[32];
            frame[0] = 0x3C;
            for (int i = 0; i < millis / 20; i++) {
                out.write(frame);
            }
        }
    }

    private static long amrMillis(File file) {
        return (file.length() - 6) / 32 * 20;
    }

    private SoundRecordActivity openRecorder() throws IOException {
        return rec.open();
    }

    private void addMark(SoundRecordActivity recorder, int count) throws InterruptedException {
        Thread.sleep(60);
        ShadowLooper.idleMainLooper();
        recorder.findViewById(R.id.iv_mark).performClick();
        waitFor(() -> recorder.marks.size() == count);
    }

    @Test
    public void recordPauseResumeMarkAndSaveWithAName() throws Exception {
        SoundRecordActivity recorder = openRecorder();
        AudioRecorder audio = service.getRecorder();
        addMark(recorder, 1);

        tap(recorder, R.id.iv_pause);
        pump();
        assertEquals(2, RecorderService.recordState);
        assertTrue(recorder.isPaused);
        writeSegment((String) audio.recordedFiles.get(0), 4000);

        tap(recorder, R.id.iv_pause);
        pump();
        assertEquals(1, RecorderService.recordState);
        assertEquals(2, audio.recordedFiles.size());
        addMark(recorder, 2);

        tap(recorder, R.id.iv_recording_save);
        pump();
        writeSegment((String) audio.recordedFiles.get(1), 3000);
        assertNotNull(recorder.saveDialog);
        recorder.saveDialog.editText.setText("");
        assertFalse(recorder.saveDialog.saveButton.isEnabled());
        recorder.saveDialog.editText.setText("meeting");
        recorder.saveDialog.saveButton.performClick();
        pump();

        File saved = new File(AudioRecorder.recorderPath, "meeting." + recorder.recordFormat);
        waitFor(saved::exists);
        waitFor(recorder::isFinishing);
        assertEquals(7000, amrMillis(saved));
        assertEquals(0, RecorderService.recordState);
        String path = saved.getAbsolutePath();
        waitFor(() -> countMarks(path) == 2);
        Activity shown = Screens.follow(recorder, 100);
        assertTrue(shown instanceof MainActivity);
        // The main list loads on a worker thread: wait for the saved file's row.
        MainActivity main = (MainActivity) shown;
        waitFor(() -> main.adapter.getItemCount() > 0);
        assertEquals(saved.getName(), main.adapter.getFileInfo(0).fileName);
    }

    /** The device's microphone: the peak level MediaRecorder reports is the one the test sets. */
    @org.robolectric.annotation.Implements(android.media.MediaRecorder.class)
    public static class Microphone extends org.robolectric.shadows.ShadowMediaRecorder {
        static int level;

        @org.robolectric.annotation.Implementation
        protected int getMaxAmplitude() {
            return level;
        }
    }

    /**
     * Lets the recording run until it is millis long by the recorder's own (wall) clock, its level read every
     * tick as the device's looper clock moves; returns the length reached.
     */
    private static long recordUntil(AudioRecorder audio, int millis) throws InterruptedException {
        long length;
        while ((length = System.currentTimeMillis() - audio.startTime - audio.totalElapsed) < millis) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            shadowOf(audio.handlerThread.getLooper()).idle();
        }
        ShadowLooper.idleMainLooper();
        return length;
    }

    @Test
    @org.robolectric.annotation.Config(shadows = Microphone.class)
    public void theSavedWaveformKeepsALoudSecondHalfAtItsTimes() throws Exception {
        SoundRecordActivity recorder = openRecorder();
        AudioRecorder audio = service.getRecorder();
        Microphone.level = 0;
        long loudFrom = recordUntil(audio, 3000);
        Microphone.level = 32767;
        recordUntil(audio, 6000);
        tap(recorder, R.id.iv_recording_save);
        pump();
        writeSegment((String) audio.recordedFiles.get(0), 6000);
        recorder.saveDialog.editText.setText("quiet_loud");
        recorder.saveDialog.saveButton.performClick();
        pump();
        waitFor(recorder::isFinishing);
        String path = new File(AudioRecorder.recorderPath, "quiet_loud." + recorder.recordFormat).getAbsolutePath();
        android.database.Cursor row = ((android.database.sqlite.SQLiteDatabase) storage.StorageVolumeRepository.getInstance(app).target)
                .rawQuery("SELECT storage_volume FROM StorageVolume_History WHERE file_path = ?", new String[]{path});
        assertTrue(row.moveToFirst());
        // one part a 100 ms (the player's point): quiet before 3 s, loud from then on
        int last = -1;
        for (String part : row.getString(0).split(";")) {
            int index = Integer.parseInt(part.split(",")[0]);
            int height = Integer.parseInt(part.split(",")[1]);
            if (index < 29) assertEquals(part, audio.smallSpacing, height);
            if (index * 100 > loudFrom + 100) assertEquals(part, audio.largeSpacing, height);
            last = index;
        }
        row.close();
        assertTrue(String.valueOf(last), last >= 59 && last < 70);
    }

    /** A mark taken while recording is renamed and deleted from the list, as its row's actions do. */
    @Test
    public void aMarkIsRenamedAndDeletedWhileRecording() throws Exception {
        SoundRecordActivity recorder = openRecorder();
        addMark(recorder, 1);
        com.fenvaro.soundrecorder2.entity.MarkEntity mark = (com.fenvaro.soundrecorder2.entity.MarkEntity) recorder.marks.get(0);
        recorder.renameMark(mark);
        ShadowLooper.idleMainLooper();
        holder.ProgressDialogHolder.dialog.editText.setText("Intro");
        holder.ProgressDialogHolder.dialog.okButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Intro", mark.getMarkName());
        recorder.deleteMark(mark);
        waitFor(recorder.marks::isEmpty);
        assertTrue(recorder.markButton.isClickable());
    }

    private int countMarks(String path) {
        try {
            return Executors.newSingleThreadExecutor().submit(() -> MarkStore.getInstance(app).database.getMarkDao().getMarksByMarkId(path).size()).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aNameThatIsTakenIsRefused() throws Exception {
        SoundRecordActivity recorder = openRecorder();
        File taken = new File(AudioRecorder.recorderPath, "taken." + recorder.recordFormat);
        taken.getParentFile().mkdirs();
        assertTrue(taken.createNewFile());
        tap(recorder, R.id.iv_recording_save);
        pump();
        recorder.saveDialog.editText.setText("taken");
        recorder.saveDialog.saveButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(recorder.getString(R.string.repeat), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(2, RecorderService.recordState);
        assertEquals(0, taken.length());
    }

    @Test
    public void discardLeavesNoFile() throws Exception {
        SoundRecordActivity recorder = openRecorder();
        AudioRecorder audio = service.getRecorder();
        String segment = (String) audio.recordedFiles.get(0);
        recorder.onBackPressed();
        ShadowLooper.idleMainLooper();
        writeSegment(segment, 2000);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_ok).performClick();
        pump();
        waitFor(() -> !new File(segment).exists());
        waitFor(recorder::isFinishing);
        assertEquals(0, RecorderService.recordState);
        String[] left = new File(AudioRecorder.recorderPath).list();
        assertTrue(left == null || left.length == 0);
    }

    @Test
    public void widgetPausesAndNotificationStopsTheRecording() throws Exception {
        SoundRecordActivity recorder = openRecorder();
        AudioRecorder audio = service.getRecorder();
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        // The widget's pause button (request code 5, action 101).
        PendingIntent widgetPause = PendingIntent.getService(app, 5, new Intent(app, RecorderService.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertNotNull(SoundRecordWidget.remoteViews);
        assertEquals(101, shadowOf(widgetPause).getSavedIntent().getIntExtra("action_type", 0));
        widgetPause.send();
        pump();
        assertEquals(2, RecorderService.recordState);
        assertTrue(recorder.isPaused);
        writeSegment((String) audio.recordedFiles.get(0), 2000);

        // The paused notification's stop button (request code 6, action 102) saves under the default name.
        PendingIntent stop = PendingIntent.getService(app, 6, new Intent(app, RecorderService.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertEquals(102, shadowOf(stop).getSavedIntent().getIntExtra("action_type", 0));
        stop.send();
        pump();
        assertEquals(0, RecorderService.recordState);
        waitFor(recorder::isFinishing);
        waitFor(() -> {
            String[] names = new File(AudioRecorder.recorderPath).list();
            return names != null && names.length == 1 && names[0].startsWith("MyRec_");
        });
    }
}
