/*
 * Exercises the audio cutter from end to end under Robolectric, with real BASS decoding and
 * export. Each test writes a generated 10 s WAV and opens CutterActivity through the same helper
 * the main screen uses. It waits for the load, then drives the range handles, effect dialogs,
 * preview playback and save dialog. save picks a format from the popup, confirms a name and waits
 * until the view model reports playing again. The written file is then read back, and its length
 * and RMS levels are checked against the known tone. MediaStoreProvider answers the saved sheet's
 * media-store queries with one row and records the last update, so the rename and ringtone steps
 * can be checked.
 */
package com.fenvaro.soundrecorder2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.fenvaro.basscutter.CutterActivity;
import com.fenvaro.basscutter.dialog.CutterFadeDialogFragment;
import com.fenvaro.basscutter.dialog.CutterPitchDialogFragment;
import com.fenvaro.basscutter.dialog.CutterTempoDialogFragment;
import com.fenvaro.basscutter.dialog.CutterVolumeDialogFragment;
import com.un4seen.bass.BASS;
import com.un4seen.bass.BASS_FX;

import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;

import com.fenvaro.basscutter.main.CutterSavedFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.cutter.MediaScanCompletionListener;
import app.promotion.PromotionHelper;
import audio.recorder.AudioRecorder;
import cutter.listeners.SaveDialog;
import player2.PlayerViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The plain platform Application keeps the app's own Application out of these tests, except the
 * saved-sheet test, which overrides it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutterTest {

    /**
     * Used both to write the tone and to turn seconds into frame indexes when measuring.
     */
    private static final int RATE = 44100;

    /** 10 s of 16-bit mono: a 440 Hz tone at half scale for 5 s, then silence. */
    private static File toneFile() throws IOException {
        // 44100 × 10 = 441000 frames, at 2 bytes each, gives 882000 data bytes after the 44-byte
        // header.
        int frames = RATE * 10;
        // RIFF stores its integers little-endian, hence the byte order.
        ByteBuffer b = ByteBuffer.allocate(44 + frames * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the file length minus 8: 36 header bytes plus the data.
        b.put("RIFF".getBytes()).putInt(36 + frames * 2).put("WAVE".getBytes());
        // fmt chunk: 16 bytes, PCM (1), 1 channel, 44100 Hz, byte rate 88200, block align 2, 16
        // bits.
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(frames * 2);
        for (int i = 0; i < frames; i++) {
            // Frames below 220500 (5 s) carry a sine of amplitude 0.5; the rest are 0, so a cut's
            // level shows which part it kept. A peak of 0.5 gives RMS 0.5/√2 ≈ 0.354, the full
            // level the tests compare against.
            double v = i < RATE * 5 ? 0.5 * Math.sin(2 * Math.PI * 440 * i / RATE) : 0;
            // 0.5 × 32767 = 16383.5, which rounds to a peak of 16384.
            b.putShort((short) Math.round(v * 32767));
        }
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("sound_recorder");
        // The result of mkdirs is ignored, since it returns false when the folder already exists.
        dir.mkdirs();
        File f = new File(dir, "tone.wav");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(b.array());
        }
        return f;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 600 rounds, each advancing the main looper 10 ms and sleeping 5 ms of real time
        // for work on other threads: about 6 s of looper time and at least 3 s of wall time.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        // A final idle runs anything the last round posted. The assertion then fails with "timed
        // out" if the condition still doesn't hold.
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Opens the cutter on the tone file the way the main screen does, and waits for the load. */
    private static CutterActivity openCutter() throws Exception {
        // the list row's "cut" action starts it from the main screen
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        File tone = toneFile();
        // The intent the helper started on the host is taken from its shadow and launched, so the
        // cutter receives whatever extras the helper set.
        PromotionHelper.startCutterActivity(host, "tone", tone.getPath());
        Intent intent = shadowOf(host).getNextStartedActivity();
        CutterActivity activity = Screens.start(CutterActivity.class, intent);
        // Loading counts as done once both the duration and the end position are above 0.
        await(() -> activity.getViewModel().durationMs > 0 && activity.getViewModel().getEndPosition() > 0);
        return activity;
    }

    private static <T extends Fragment> T fragment(CutterActivity activity, String tag) {
        // Idling commits a dialog fragment shown by the previous click, so it can be found by tag.
        // The result is null when no fragment has the tag.
        ShadowLooper.idleMainLooper();
        @SuppressWarnings("unchecked")
        T f = (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f;
    }

    /** Save button, format from the popup menu, a name, confirm; waits for the export to end. */
    private static File save(CutterActivity activity, String name, int formatItem, String ext) throws Exception {
        activity.binding.toolbarSave.performClick();
        ShadowLooper.idleMainLooper();
        SaveDialog dialog = (SaveDialog) ShadowDialog.getLatestDialog();
        // The dialog fills in a default name beginning Cutter_tone. Waiting for it means the
        // dialog's own setup is done before the test overwrites the name.
        await(() -> dialog.binding.etInput.getText().toString().startsWith("Cutter_tone"));
        dialog.binding.btnFormat.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called with the chosen item: 0 for mp3 and 1 for wav in these
        // tests. The button text must then show that extension.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(formatItem));
        assertEquals(ext, dialog.binding.btnFormat.getText().toString());
        dialog.binding.etInput.setText(name);
        dialog.binding.btnConfirm.performClick();
        PlayerViewModel vm = activity.getViewModel();
        await(() -> Boolean.TRUE.equals(vm.isPlayingState.getValue()));
        // The export lands in the public Music folder. A file of 1000 bytes or less counts as
        // failed, and the path is the failure message.
        File out = new File(Environment.getExternalStorageDirectory().getPath() + "/Music", name + "." + ext);
        assertTrue(out.getPath(), out.length() > 1000);
        return out;
    }

    /** Reads a WAV the export wrote (32-bit float or 16-bit) as channel 0 samples. */
    private static float[] wavChannel0(File f, int[] rateOut) throws IOException {
        ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(f.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // Fixed offsets of the 44-byte layout: format at 20 (3 is IEEE float, anything else is
        // read as 16-bit), channels at 22, bits at 34, then rate at 24 and data size at 40 below.
        // This holds only when the data chunk directly follows a 16-byte fmt chunk.
        int format = b.getShort(20), chans = b.getShort(22), bits = b.getShort(34);
        rateOut[0] = b.getInt(24);
        int size = b.getInt(40);
        int bytes = bits / 8;
        // Frames = data bytes / bytes per sample / channels. For example, 4 s of stereo float at
        // 44100 Hz: 1411200 / 4 / 2 = 176400.
        float[] out = new float[size / bytes / chans];
        for (int i = 0; i < out.length; i++) {
            // Samples are interleaved, so channel 0 of frame i starts after i whole frames of
            // chans × bytes.
            int at = 44 + i * chans * bytes;
            // 16-bit values are divided by 32768 to the same −1..1 range as float samples.
            out[i] = format == 3 ? b.getFloat(at) : b.getShort(at) / 32768f;
        }
        return out;
    }

    private static double rms(float[] s, int rate, double from, double to) {
        // Seconds are truncated to frame indexes. For example, 1.2–2.8 s at 44100 Hz is frames
        // 52920 to 123480.
        int a = (int) (from * rate), z = (int) (to * rate);
        double acc = 0;
        for (int i = a; i < z; i++) acc += s[i] * s[i];
        // An empty range gives 0.0 / 0, which is NaN, so every assertion on it fails.
        return Math.sqrt(acc / (z - a));
    }

    @Test
    public void keepsTheRangeWithAFadeInAndSavesItAsWav() throws Exception {
        CutterActivity activity = openCutter();
        // The 441000-frame tone at 44100 Hz lasts 10000 ms.
        assertEquals(10000, activity.getViewModel().durationMs);
        assertEquals("00:10.0", activity.binding.endTimeText.getText().toString());
        // the waveform's levels (0..100): the tone's half, then silence
        await(() -> activity.binding.waveformView.amplitudes != null);
        java.util.List<? extends Number> levels = activity.binding.waveformView.amplitudes;
        // A quarter of the way in (2.5 s) lies in the tone, and three quarters in (7.5 s) in the
        // silence.
        assertTrue(levels.get(levels.size() / 4).floatValue() > 20);
        assertTrue(levels.get(levels.size() * 3 / 4).floatValue() < 1);
        Screens.shot(activity);

        // the handles, as a drag sets them, then the start nudged on and back
        activity.binding.waveformView.setStartPosition(2000, true);
        activity.binding.waveformView.setEndPosition(6000, true);
        // Add moves the start 100 ms to 2100 and reduce moves it back to 2000. The kept range of
        // 2000–6000 then shows as 00:04.0.
        activity.binding.btnStartAdd.performClick();
        assertEquals(2100, activity.getViewModel().getStartPosition());
        activity.binding.btnStartReduce.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2000, activity.getViewModel().getStartPosition());
        assertEquals("00:04.0", activity.binding.durationText.getText().toString());

        // fade in: the bar is in 100 ms steps
        activity.binding.btnFade.performClick();
        CutterFadeDialogFragment fade = fragment(activity, "CutterFadeDialogFragment");
        // Progress 10 at 100 ms a step is a 1000 ms fade, read back through bufferState.
        fade.binding.seekBar.setProgress(10, true);
        assertEquals(Integer.valueOf(1000), activity.getViewModel().bufferState.getValue());
        fade.dismiss();

        File out = save(activity, "cut", 1, "wav");
        int[] rate = new int[1];
        float[] s = wavChannel0(out, rate);
        // The kept 4 s range, within 0.05 s.
        assertEquals(4.0, s.length / (double) rate[0], 0.05);
        // Cut time 1.2–2.8 s is source 3.2–4.8 s: after the 1 s fade and before the tone stops at
        // 5 s, so it should be at full level.
        double full = rms(s, rate[0], 1.2, 2.8);
        assertEquals(0.5 / Math.sqrt(2), full, 0.03);
        // The fade rises: under 15 % of full in the first 0.1 s, under 70 % around 0.5 s, and over
        // 85 % in the last tenth before 1 s.
        assertTrue(rms(s, rate[0], 0.0, 0.1) < 0.15 * full);
        assertTrue(rms(s, rate[0], 0.45, 0.55) < 0.7 * full);
        assertTrue(rms(s, rate[0], 0.9, 1.0) > 0.85 * full);
        // Cut time 3.1–3.9 s is source 5.1–5.9 s, after the tone has stopped, so near silence.
        assertTrue(rms(s, rate[0], 3.1, 3.9) < 0.001);
    }

    @Test
    public void volumeAtHalfHalvesTheLevelAndMp3IsWritten() throws Exception {
        CutterActivity activity = openCutter();
        activity.binding.btnVolume.performClick();
        CutterVolumeDialogFragment volume = fragment(activity, "CutterVolumeDialogFragment");
        // Progress 50 on the volume bar maps to a gain of 0.5.
        volume.binding.seekBar.setProgress(50, true);
        ShadowLooper.idleMainLooper();
        assertEquals(0.5f, activity.getViewModel().getGain(), 0.001f);
        volume.dismiss();

        File wav = save(activity, "half", 1, "wav");
        int[] rate = new int[1];
        float[] s = wavChannel0(wav, rate);
        // No range was set, so the whole 10 s is exported.
        assertEquals(10.0, s.length / (double) rate[0], 0.05);
        // Half gain halves the peak to 0.25, so the tone's RMS over 1–4 s is 0.25/√2 ≈ 0.177.
        assertEquals(0.25 / Math.sqrt(2), rms(s, rate[0], 1.0, 4.0), 0.01);

        // the same cut as MP3: an MPEG stream that decodes back to about 10 s
        File mp3 = save(activity, "half", 0, "mp3");
        byte[] head = Files.readAllBytes(mp3.toPath());
        // The file must start either with an MPEG frame sync (0xFF, then a byte with its top three
        // bits set) or with an ID3 tag's "ID".
        assertTrue((head[0] & 0xff) == 0xff && (head[1] & 0xe0) == 0xe0 || (head[0] == 'I' && head[1] == 'D'));
        // A decode-only BASS stream; a handle of 0 means BASS could not open the file.
        int h = BASS.BASS_StreamCreateFile(mp3.getPath(), 0, 0, BASS.BASS_STREAM_DECODE);
        assertTrue(h != 0);
        // The length in bytes is converted to seconds and compared with 10 s, within 0.2 s.
        assertEquals(10.0, BASS.BASS_ChannelBytes2Seconds(h, BASS.BASS_ChannelGetLength(h, 0)), 0.2);
        BASS.BASS_StreamFree(h);
    }

    @Test
    public void previewPlaysTheRangeWithTempoAndPitchAndSkipsItOnceRemoved() throws Exception {
        CutterActivity activity = openCutter();
        PlayerViewModel vm = activity.getViewModel();
        activity.binding.waveformView.setStartPosition(2000, true);
        activity.binding.waveformView.setEndPosition(6000, true);

        // tempo +50 %: the bar is the percent plus 50
        activity.binding.btnTempo.performClick();
        CutterTempoDialogFragment tempo = fragment(activity, "CutterTempoDialogFragment");
        // Progress 100 minus 50 is a tempo of +50 %.
        tempo.binding.seekBar.setProgress(100, true);
        ShadowLooper.idleMainLooper();
        assertEquals(50f, vm.getTempo(), 0.001f);
        tempo.dismiss();

        // pitch +2 semitones: the bar is tenths of a semitone plus 100; the step button adds 0.1
        activity.binding.btnPitch.performClick();
        CutterPitchDialogFragment pitch = fragment(activity, "CutterPitchDialogFragment");
        // Progress 120 is (120 − 100) / 10 = 2.0 semitones; the click on endView then makes it
        // 2.1.
        pitch.binding.seekBar.setProgress(120, true);
        ShadowLooper.idleMainLooper();
        pitch.binding.endView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2.1f, vm.getPitch(), 0.001f);
        BASS.FloatValue heard = new BASS.FloatValue();
        // Reading the attribute back from the BASS_FX tempo stream shows the pitch reached the
        // playing channel as well as the view model.
        assertTrue(BASS.BASS_ChannelGetAttribute(vm.tempoStream, BASS_FX.BASS_ATTRIB_TEMPO_PITCH, heard));
        assertEquals(2.1f, heard.value, 0.001f);
        pitch.dismiss();

        // keep mode: play starts at the range start, runs at 1.5x and stops at the range end, back at its start
        activity.binding.btnPlay.performClick();
        // One second at 1.5x from 2000 ms gives about 3500 ms, within ±200.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(activity.binding.btnPlay.isSelected());
        int at = vm.currentPosition.getValue();
        assertEquals(3500, at, 200);
        // The 4000 ms range lasts about 2667 ms at 1.5x, well under the 3.5 s elapsed in total, so
        // playback has stopped and been put back at 2000.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertTrue(!activity.binding.btnPlay.isSelected());
        at = vm.currentPosition.getValue();
        assertEquals(2000, at, 100);

        // remove mode: played from before the range, it is jumped over (2 s at 1.5x alone would reach 3 s)
        activity.binding.btnCut.performClick();
        activity.binding.btnPlay.performClick();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        at = vm.currentPosition.getValue();
        // Without the jump, 2 s at 1.5x from any start at or before 2000 could not pass 6000.
        assertTrue(String.valueOf(at), at > 6000);
    }

    @Test
    public void saveRefusesABlankOrTakenNameAndStaysOpen() throws Exception {
        CutterActivity activity = openCutter();
        File taken = new File(Environment.getExternalStorageDirectory().getPath() + "/Music", "taken.mp3");
        taken.getParentFile().mkdirs();
        // A 3-byte file takes the name; its unchanged length later shows it was not overwritten.
        Files.write(taken.toPath(), new byte[]{1, 2, 3});
        activity.binding.toolbarSave.performClick();
        ShadowLooper.idleMainLooper();
        SaveDialog dialog = (SaveDialog) ShadowDialog.getLatestDialog();
        await(() -> dialog.binding.etInput.getText().length() > 0);

        // Whitespace alone counts as blank and brings the empty-name toast.
        dialog.binding.etInput.setText("   ");
        dialog.binding.btnConfirm.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(com.fenvaro.basscutter.R$string.name_can_not_empty), ShadowToast.getTextOfLatestToast());

        // The test relies on the dialog's format being mp3 here, so "taken" clashes with the
        // existing file.
        dialog.binding.etInput.setText("taken");
        dialog.binding.btnConfirm.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(com.fenvaro.basscutter.R$string.music_eq_name_already_exists), ShadowToast.getTextOfLatestToast());
        assertEquals(3, taken.length());
        assertTrue(dialog.isShowing());
        // No saved sheet appeared, so no export ran.
        assertTrue(fragment(activity, "CutterSavedFragment") == null);
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        CutterActivity activity = openCutter();
        activity.binding.toolbarBack.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && !activity.isFinishing());
        // The positive button confirms leaving, and only then does the activity finish.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    /** The system's media store, as far as the saved sheet uses it: one row for the saved file, renamed in place. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Returned as the _data column of every query; the test sets it before running the scan
         * listener.
         */
        static String data;
        /**
         * A copy of the latest update's values, so the test can read the title the rename wrote.
         */
        static ContentValues lastUpdate;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query, whatever its URI, selection or projection, yields one row holding only
            // _data.
            MatrixCursor c = new MatrixCursor(new String[]{"_data"});
            c.addRow(new Object[]{data});
            return c;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            lastUpdate = new ContentValues(values);
            // Reports one row changed for any update.
            return 1;
        }

        @Override
        public String getType(Uri uri) {
            return "audio/wav";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    @Config(application = com.fenvaro.soundrecorder2.app.Application.class)
    public void savedSheetPlaysCopiesRenamesAndSetsTheRingtone() throws Exception {
        // Registered under the authority "media", which MediaStore's URIs use, so the resolver
        // calls the sheet makes reach this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        CutterActivity activity = openCutter();
        File out = save(activity, "sheet", 1, "wav");
        CutterSavedFragment sheet = fragment(activity, "CutterSavedFragment");
        assertEquals(View.VISIBLE, sheet.binding.setAsLayout.getVisibility());
        assertEquals(activity.getString(com.fenvaro.basscutter.R$string.cutter_saved), sheet.binding.toolbarTitle.getText().toString());
        // Waits until the sheet's player has opened a stream; a handle of 0 means none.
        await(() -> sheet.player.streamHandle != 0);
        Screens.shot(activity);

        // play: the player runs and the bar follows
        sheet.binding.itemIcon.performClick();
        // 1.5 s of looper time lets playback start and the seek bar advance.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(sheet.binding.itemIcon.isSelected());
        assertTrue(sheet.binding.itemSeekbar.getProgress() > 0);
        sheet.binding.itemIcon.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!sheet.binding.itemIcon.isSelected());

        // the saved file goes to the media scan; the system's answer (row 42) reaches the listener the sheet
        // hands it, which keeps the id and copies the cut into the recorder's folder for the main list
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(out.getPath()));
        MediaStoreProvider.data = out.getPath();
        // A MediaStore audio URI with id 42, passed as if the scan had reported it.
        Uri row = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 42);
        new MediaScanCompletionListener(sheet).onScanCompleted(out.getPath(), row);
        assertEquals(42, sheet.lastPosition);
        // The listener copies the cut into the recorder's folder and broadcasts
        // save_cutter_record_broadcast for the main list.
        assertTrue(new File(AudioRecorder.recorderPath, out.getName()).exists());
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "save_cutter_record_broadcast".equals(i.getAction())));

        sheet.binding.btnRename.performClick();
        ShadowLooper.idleMainLooper();
        cutter.listeners.RenameDialog2 rename = (cutter.listeners.RenameDialog2) ShadowDialog.getLatestDialog();
        rename.binding.etInput.setText("renamed");
        rename.binding.btnConfirm.performClick();
        ShadowLooper.idleMainLooper();
        // Renaming keeps the folder and the extension; only the base name changes.
        File renamed = new File(out.getParentFile(), "renamed.wav");
        assertTrue(renamed.exists());
        assertTrue(!out.exists());
        assertEquals("renamed", MediaStoreProvider.lastUpdate.getAsString("title"));
        assertEquals("renamed", sheet.binding.itemTitle.getText().toString());

        AppOpsManager ops = activity.getSystemService(AppOpsManager.class);
        // The write-settings app op is allowed for this uid, so the ringtone button is expected to
        // go ahead without asking for permission.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        sheet.binding.btnRingtone.performClick();
        ShadowLooper.idleMainLooper();
        // The system's default ringtone is now the scanned row's URI with id 42.
        assertEquals(row, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
    }
}
