/*
 * Drives the recorder's playback screens end to end under Robolectric by clicking their real
 * views. Each test writes a short AMR-headed file into the recorder folder and registers a
 * 10-second duration for its path with the shadow media player and metadata retriever. It then
 * opens the player or bin player and waits, through the shared waitFor polling loop that idles the
 * main looper, for work finished off the test thread. Playback time moves only when a test idles
 * the main looper for a given span. Marks are read back from the database on a separate thread,
 * and SpeedShadow lets speed assertions read back what a screen set.
 */
package com.fenvaro.soundrecorder2;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import app.database.MarkStore;

import audio.recorder.AudioRecorder;

import com.fenvaro.soundrecorder2.activity.PlaySoundRecordActivity;
import com.fenvaro.soundrecorder2.activity.RecycleBinActivity;
import com.fenvaro.soundrecorder2.activity.RecycleBinPlaySoundRecordActivity;
import com.fenvaro.soundrecorder2.entity.MarkEntity;
import com.fenvaro.soundrecorder2.model.FileInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player through the real screen; Robolectric's media player plays a 10-second recording. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PlayerTest.SpeedShadow.class)
public class PlayerTest {

    /** The host's player also keeps the playback speed it is given. */
    @Implements(MediaPlayer.class)
    public static class SpeedShadow extends ShadowMediaPlayer {
        /**
         * Starts at 1x so a read before any set returns normal speed; each set replaces the whole
         * object.
         */
        PlaybackParams params = new PlaybackParams().setSpeed(1f);

        /**
         * Returns the last params set, so a test can check the speed the screen chose rather than
         * a shadow default.
         */
        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams p) {
            params = p;
        }
    }

    /**
     * The recording each test opens; the wav rename test swaps it for a renamed file before
     * opening the player.
     */
    private File file;

    @Before
    public void setUp() throws Exception {
        // Each test is a new process where the player opens before any ad has loaded: its ad gates (crop, a bin
        // row) have no ad to show and go on at once (FileUtils.runAfterAd), whatever an earlier test loaded.
        AdsTest.newProcess();
        // Animators end at their first frame: the player's progress animator would otherwise move the host's clock
        // frame by frame to the end of the recording (and the media player's completion) on every idle.
        android.animation.ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        File dir = new File(AudioRecorder.recorderPath);
        // The folder may be missing in a fresh sandbox; mkdirs creates it and just returns false
        // if it already exists.
        dir.mkdirs();
        file = new File(dir, "take.amr");
        // An AMR header followed by 16000 zero bytes (500 × 32); the shadow player never reads
        // this content, since its duration comes from the media info registered below.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("#!AMR\n".getBytes());
            out.write(new byte[500 * 32]);
        }
        // MediaInfo(10000, 0) gives a 10 000 ms duration with no preparation delay, keyed by the
        // same data source the screen opens, so preparing completes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
        // The retriever is keyed by path separately; it supplies the 10000 that open() waits to
        // see in the screen's duration.
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
    }

    /**
     * Passes the file as the "fileInfo" extra and returns only after the screen has both read the
     * 10000 ms duration and created its media player.
     */
    private PlaySoundRecordActivity open() throws InterruptedException {
        FileInfo info = new FileInfo();
        info.filePath = file.getAbsolutePath();
        info.fileName = file.getName();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaySoundRecordActivity.class).putExtra("fileInfo", info);
        PlaySoundRecordActivity player = Screens.start(PlaySoundRecordActivity.class, intent);
        waitFor(() -> player.duration == 10000 && player.mediaPlayer != null);
        // The host's player finishes its start-up seek on the looper; run it before the clock moves.
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    /**
     * Polls up to 250 times, 20 ms apart (about 5 s), idling the main looper after each sleep so
     * posted results land; the final assertTrue fails the test if the condition never held instead
     * of returning quietly.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static List<MarkEntity> marks(String path) throws Exception {
        // The query runs on a new single-thread executor and get() blocks until it returns,
        // keeping the database call off the main thread; the cast takes the DAO's result as a list
        // of MarkEntity.
        return Executors.newSingleThreadExecutor().submit(() -> (List<MarkEntity>) MarkStore.getInstance(RuntimeEnvironment.getApplication()).database.getMarkDao().getMarksByMarkId(path)).get();
    }

    @Test
    public void opensPlaysPausesAndContinues() throws Exception {
        PlaySoundRecordActivity player = open();
        Screens.shot(player);
        // Only the first five characters are compared, so anything shown after "00:10" is ignored.
        assertEquals("00:10", player.totalTimeView.getText().toString().substring(0, 5));
        assertEquals(1, player.playState);
        // Idling 2000 ms plays the shadow player forward about 2 s; the pause check below allows
        // 500 ms of slack.
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        player.playButton.performClick();
        int paused = player.mediaPlayer.getCurrentPosition();
        assertTrue(paused >= 1500);
        // The first click paused a player that was already playing, so the screen starts playback
        // by itself once open.
        assertFalse(player.mediaPlayer.isPlaying());
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        player.playButton.performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        // A resumed position no lower than 100 ms before the paused one shows playback continued
        // rather than restarting at 0.
        assertTrue(player.mediaPlayer.getCurrentPosition() >= paused - 100);
    }

    @Test
    public void theWaveformShowsALoudSecondHalfAtItsTimes() throws Exception {
        // The device decodes the recording: 10 s of 8 kHz mono PCM, silent for 5 s, then loud.
        java.nio.ByteBuffer pcm = java.nio.ByteBuffer.allocate(80000 * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // 80000 samples at 8 kHz make 10 s; samples 0 to 39999 (the first 5 s) are 0 and the rest
        // are 16000.
        for (int i = 0; i < 80000; i++) pcm.putShort((short) (i < 40000 ? 0 : 16000));
        org.robolectric.shadows.ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getAbsolutePath()),
                android.media.MediaFormat.createAudioFormat("audio/raw", 8000, 1), pcm.array());
        // The decoder copies each input buffer to its output unchanged, so the decoded PCM is
        // exactly the array above.
        org.robolectric.shadows.ShadowMediaCodec.addDecoder("audio/raw",
                new org.robolectric.shadows.ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in)));
        PlaySoundRecordActivity player = open();
        waitFor(() -> player.soundRecordView.volumeData != null);
        // one point a 100 ms, as the view draws them: the loud half starts at point 50 (5 s)
        List<Float> levels = player.soundRecordView.volumeData;
        // 10 s at one point per 100 ms gives 100 points; point 49 spans 4.9–5.0 s, all silent, so
        // it is exactly 0, while point 50 starts at sample 40000, the first loud one.
        assertEquals(100, levels.size());
        assertEquals(0f, levels.get(49), 0f);
        // Only a level above 0.04 is required, not a particular scaled value.
        assertTrue(levels.get(50) > 0.04f);
        Screens.shot(player);
    }

    @Test
    public void seeksBySeekBarAndMarkAndPlaysAtDoubleSpeed() throws Exception {
        PlaySoundRecordActivity player = open();
        player.seekBar.setProgress(5000);
        // Setting progress alone does not seek; the listener's stop-tracking callback is what
        // moves the player to 5000.
        player.seekBarListener.onStopTrackingTouch(player.seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5000, player.mediaPlayer.getCurrentPosition());
        player.lastPosition = 5000; // where the progress animator (ended at once here) leaves it

        player.markButton.performClick();
        waitFor(() -> player.markList.size() == 1);
        // Moving to 1000 first means the later match with the mark's time proves the row click
        // sought back to it.
        player.seekBar.setProgress(1000);
        player.seekBarListener.onStopTrackingTouch(player.seekBar);
        ListView list = player.markListView;
        // The list has no parent layout here and builds its rows only when laid out, so it is
        // measured and placed at 1080×600 by hand before reading row 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(player.markList.get(0).getMarkTime(), player.mediaPlayer.getCurrentPosition());

        player.speedButton.performClick();
        // The speed click must have shown the popup; its double-speed item is found inside the
        // popup's content view.
        player.popupWindow.getContentView().findViewById(R.id.pop_double_speed).performClick();
        assertEquals(2f, player.playbackSpeed, 0f);
        // The chosen speed reaches the media player through setPlaybackParams and is read back via
        // SpeedShadow.
        assertEquals(2f, player.mediaPlayer.getPlaybackParams().getSpeed(), 0f);
    }

    @Test
    public void addsRenamesAndDeletesMarks() throws Exception {
        PlaySoundRecordActivity player = open();
        String path = file.getAbsolutePath();
        player.lastPosition = 2000; // where the progress animator (ended at once here) leaves it
        player.markButton.performClick();
        waitFor(() -> player.markList.size() == 1);
        ShadowLooper.idleMainLooper(1600, java.util.concurrent.TimeUnit.MILLISECONDS);
        player.lastPosition = 6000;
        player.markButton.performClick();
        waitFor(() -> player.markList.size() == 2);

        // renameMark shows its dialog through the static holder, whose text box and ok button are
        // driven directly.
        player.renameMark(player.markList.get(0));
        holder.ProgressDialogHolder.dialog.editText.setText("Chorus");
        holder.ProgressDialogHolder.dialog.okButton.performClick();
        waitFor(() -> "Chorus".equals(player.markList.get(0).getMarkName()));
        // Still two rows in the database, so renaming updated the mark in place rather than adding
        // one.
        assertEquals(2, marks(path).size());

        player.deleteMark(player.markList.get(1));
        waitFor(() -> player.markList.size() == 1);
        // Deleting the second mark leaves only the renamed first one, both on screen and in the
        // database.
        List<MarkEntity> left = marks(path);
        assertEquals(1, left.size());
        assertEquals("Chorus", left.get(0).getMarkName());
    }

    @Test
    public void renameKeepsAWavNamesOwnExtension() throws Exception {
        File wav = new File(file.getParentFile(), "guitar_riff.wav");
        // The move must succeed, or the rest of the test would run against a file that is not
        // there.
        assertTrue(file.renameTo(wav));
        file = wav;
        // Media info and duration are keyed by path, so the renamed file needs its own entries
        // before the player opens it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        PlaySoundRecordActivity player = open();
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        player.menuItemListener.onMenuItemClick(new RoboMenuItem(R.id.ml_menu_rename));
        // The dialog offers the name without its extension.
        assertEquals("guitar_riff", player.renameDialog.editText.getText().toString());
        player.renameDialog.editText.setText("guitar_solo");
        player.renameDialog.okButton.performClick();
        // The renamed file keeps .wav rather than taking the recorder's .amr.
        assertTrue(new File(AudioRecorder.recorderPath, "guitar_solo.wav").exists());
        assertEquals("guitar_solo.wav", player.toolbar.getTitle().toString());
    }

    @Test
    public void renamesAndMovesToRecycleBinFromTheMenu() throws Exception {
        PlaySoundRecordActivity player = open();
        player.menuItemListener.onMenuItemClick(new RoboMenuItem(R.id.ml_menu_rename));
        player.renameDialog.editText.setText("interview");
        player.renameDialog.okButton.performClick();
        File renamed = new File(AudioRecorder.recorderPath, "interview.amr");
        assertTrue(renamed.exists());
        // The old file is gone, so renaming moved the file rather than copying it.
        assertFalse(file.exists());
        assertEquals("interview.amr", player.toolbar.getTitle().toString());

        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        player.menuItemListener.onMenuItemClick(new RoboMenuItem(R.id.ml_menu_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete_tv_delete).performClick();
        // The move into the bin finishes off the main thread, so the test polls for the file in
        // the folder that dir() resolves.
        waitFor(() -> new File(dir("recycle_bin"), "interview.amr").exists());
        waitFor(player::isFinishing);
        assertFalse(renamed.exists());
        // On delete the screen finishes with a result whose "type" extra is 1.
        assertEquals(1, shadowOf(player).getResultIntent().getIntExtra("type", 0));
    }

    @Test
    public void cropOpensTheCutterWithTitleAndPath() throws Exception {
        PlaySoundRecordActivity player = open();
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        player.menuItemListener.onMenuItemClick(new RoboMenuItem(R.id.ml_menu_crop));
        // Opening the cutter pauses playback first.
        assertFalse(player.mediaPlayer.isPlaying());
        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals("com.fenvaro.basscutter.CutterActivity", next.getComponent().getClassName());
        // The title passed to the cutter is the file name without its extension.
        assertEquals("take", next.getStringExtra("title"));
        assertEquals(file.getAbsolutePath(), next.getStringExtra("path"));
    }

    @Test
    public void speakerItemSwitchesToTheEarpieceAndKeepsTheChoice() throws Exception {
        PlaySoundRecordActivity player = open();
        android.media.AudioManager audio = (android.media.AudioManager) player.getSystemService(android.content.Context.AUDIO_SERVICE);
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        player.menuItemListener.onMenuItemClick(new RoboMenuItem(R.id.main_menu_speaker));
        assertFalse(audio.isSpeakerphoneOn());
        assertEquals(android.media.AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        // Read with a default of true, a false result means the choice was written as false.
        assertFalse(com.airbnb.lottie.c_2.b.getBoolean("isSpeakerOpen", true));

        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        player.menuItemListener.onMenuItemClick(new RoboMenuItem(R.id.main_menu_speaker));
        assertTrue(audio.isSpeakerphoneOn());
        // Read with a default of false here, so true can only come from the second click writing
        // it.
        assertTrue(com.airbnb.lottie.c_2.b.getBoolean("isSpeakerOpen", false));
    }

    /** A folder of the app's external files, as the task that moves the files finds it. */
    private static File dir(String name) {
        return RuntimeEnvironment.getApplication().getExternalFilesDir(name);
    }

    /** A 10-second recording in the recycle bin, opened in the bin's player; it starts playing once loaded. */
    private RecycleBinPlaySoundRecordActivity openFromBin(String name) throws Exception {
        File dir = dir("recycle_bin");
        dir.mkdirs();
        File binned = new File(dir, name);
        // Files.copy fails when the target already exists, so each name can be binned only once
        // per test.
        java.nio.file.Files.copy(file.toPath(), binned.toPath());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(binned.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShadowMediaMetadataRetriever.addMetadata(binned.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        FileInfo info = new FileInfo();
        info.filePath = binned.getAbsolutePath();
        info.fileName = name;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecycleBinPlaySoundRecordActivity.class).putExtra("fileInfo", info);
        RecycleBinPlaySoundRecordActivity bin = Screens.start(RecycleBinPlaySoundRecordActivity.class, intent);
        // Beyond duration and player, the wait also requires playback, since the bin player starts
        // playing on its own once loaded.
        waitFor(() -> bin.duration == 10000 && bin.mMediaPlayer != null && bin.mMediaPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idle();
        return bin;
    }

    @Test
    public void binRowOpensTheBinPlayer() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        File binned = new File(audio.recorder.AudioRecorder.recycleBinPath, "row.amr"); // fixed once per process, as the recorder sets it
        binned.getParentFile().mkdirs();
        java.nio.file.Files.copy(file.toPath(), binned.toPath());
        RecycleBinActivity list = Screens.start(RecycleBinActivity.class, new Intent());
        // The bin list loads its files off the test thread; exactly one row is expected, the copy
        // made above.
        waitFor(() -> list.recycleFiles.size() == 1);
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_cl_content).performClick();
        ShadowActivity.IntentForResult next = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(RecycleBinPlaySoundRecordActivity.class.getName(), next.intent.getComponent().getClassName());
        // The row opens the bin player for a result with request code 118, passing the binned
        // file's path.
        assertEquals(118, next.requestCode);
        assertEquals(binned.getAbsolutePath(), ((FileInfo) next.intent.getSerializableExtra("fileInfo")).filePath);
    }

    @Test
    public void binPlayerPlaysSeeksAtDoubleSpeedAndRestores() throws Exception {
        RecycleBinPlaySoundRecordActivity bin = openFromBin("old.amr");
        Screens.shot(bin);
        assertEquals("00:10", bin.totalTimeText.getText().toString().substring(0, 5));
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        bin.playButton.performClick();
        // About 2 s of idling played the bin player forward; the click then paused it.
        assertTrue(bin.mMediaPlayer.getCurrentPosition() >= 1500);
        assertFalse(bin.mMediaPlayer.isPlaying());

        bin.seekBar.setProgress(5000);
        bin.onSeekBarChangeListener.onStopTrackingTouch(bin.seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5000, bin.mMediaPlayer.getCurrentPosition());
        bin.speedButton.performClick();
        bin.popupWindow.getContentView().findViewById(R.id.pop_double_speed).performClick();
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        bin.playButton.performClick();
        assertTrue(bin.mMediaPlayer.isPlaying());
        // Playback resumes from the sought 5000 ms, not from the earlier pause point.
        assertTrue(bin.mMediaPlayer.getCurrentPosition() >= 5000);
        assertEquals(2f, bin.mMediaPlayer.getPlaybackParams().getSpeed(), 0f);

        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        bin.onMenuItemClickListener.onMenuItemClick(new RoboMenuItem(R.id.ml_menu_restore));
        waitFor(bin::isFinishing);
        // Restoring moves the file from the bin folder back into the recorder's folder and
        // finishes with "restore" set to true.
        assertTrue(new File(dir("sound_recorder"), "old.amr").exists());
        assertFalse(new File(dir("recycle_bin"), "old.amr").exists());
        assertTrue(shadowOf(bin).getResultIntent().getBooleanExtra("restore", false));
    }

}
