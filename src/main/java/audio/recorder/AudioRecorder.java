/*
 * Records microphone audio with MediaRecorder into numbered temporary files, one file per
 * recording segment, and then merges, copies or publishes the results. startRecording reads the
 * format and sample-rate settings once per session, opens a new segment file, appends its path to
 * recordedFiles and sends a message to a RecorderHandler on a background HandlerThread.
 * stopRecording ends one segment and can ask the service to save. finishRecording ends the whole
 * session, posts a RecordStopRunnable to the handler and resets the timing fields. The static
 * durationCache and totalDuration are shared by all instances, and finishRecording clears both.
 */
package audio.recorder;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import task.RecordStopRunnable;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.SoundRecordActivity;
import com.fenvaro.soundrecorder2.app.Application;
import com.fenvaro.soundrecorder2.model.FileInfo;
import com.fenvaro.soundrecorder2.soundrecoder.RecorderService;
import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;

import util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

public final class AudioRecorder implements MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener {
    /**
     * Keyed by boxed long values and holding int values; getDuration or startRecording create it
     * lazily, and finishRecording clears it and sets it back to null.
     */
    public static ConcurrentHashMap durationCache;
    public static final String recycleBinPath = "" + Application.appContext.getExternalFilesDir("recycle_bin");
    public static final String recorderPath = "" + Application.appContext.getExternalFilesDir("sound_recorder");
    public static long totalDuration = 0;
    /**
     * startRecording appends each segment path here before preparing, and removes it again only
     * when prepare fails.
     */
    public final ArrayList recordedFiles = new ArrayList<>();
    public long offset;
    /**
     * Read once in the constructor from the dp_60 dimension, converted to pixels and cut to an
     * int.
     */
    public final int largeSpacing;
    public int sampleRate;
    public String outputPath = null;
    public int channelCount;
    public int bitRate;
    /**
     * Stays true until the first successful start of a session, so that start sets the base times;
     * finishRecording sets it back to true.
     */
    public boolean firstStart = true;
    /** The waveform of the recording being saved ("index,height;" parts), handed over by the save dialog. */
    public StringBuilder textBuffer = new StringBuilder();
    /**
     * Read once in the constructor from the dp_2 dimension, in pixels.
     */
    public final int smallSpacing;
    public long startTime;
    public final Context context;
    public final SharedPreferences preferences;
    public HandlerThread handlerThread;
    public MediaRecorder mediaRecorder;
    public RecordingCallback callback;
    public RecorderHandler handler;
    /**
     * Sums, over each restart, the time since segmentStart; it is 0 after the first start.
     */
    public long totalElapsed = 0;
    public long pauseDuration = 0;
    public RecorderControl service;
    /**
     * Holds the time of the last stopRecording call, or of the session's first start.
     */
    public long segmentStart = 0;
    /**
     * While this is null, the next startRecording reads the preferences again; finishRecording
     * nulls it, so every segment of one session uses the same settings.
     */
    public String fileExtension;
    public AudioManager audioManager;

    public AudioRecorder(Context context) {
        this.offset = 0;
        this.startTime = 0;
        this.context = context;
        this.smallSpacing = (int) context.getResources().getDimension(R.dimen.dp_2);
        this.largeSpacing = (int) context.getResources().getDimension(R.dimen.dp_60);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Copies recursively. For a directory, it picks a free name under outputFilePath and copies
     * each non-hidden child that FileUtils accepts into it. A plain file goes to
     * FileUtils.copyFile with outputFilePath as the target. A null target does nothing.
     */
    public static void copyFileTo(FileInfo fileInfo, String outputFilePath) {
        if (outputFilePath == null) {
            return;
        }
        File file = new File(fileInfo.filePath);
        if (file.isDirectory()) {
            String targetDir = outputFilePath;
            int n = 1;
            String absolutePath = FileUtils.joinPath(targetDir, fileInfo.fileName);
            File file3 = new File(absolutePath);
            // Pick a folder name that does not exist yet
            while (file3.exists()) {
                String filename = fileInfo.fileName + "_" + n;
                absolutePath = FileUtils.joinPath(targetDir, filename);
                file3 = new File(absolutePath);
                n++;
            }
            File[] files = file.listFiles();
            for (File child : files) {
                if (!child.isHidden() && FileUtils.isValidFile(child.getAbsolutePath())) {
                    fileInfo = FileUtils.toFileInfo(child);
                    copyFileTo(fileInfo, absolutePath);
                }
            }
        } else {
            FileUtils.copyFile(fileInfo.filePath, outputFilePath);
        }
    }

    /**
     * Concatenates the sound tracks of the given files in list order into one MP4 file. Any
     * exception is printed and passed on to the caller as an IOException.
     */
    public static void mergeAudioFiles(ArrayList filePaths, File outputFile) throws IOException {
        try {
            ArrayList movies = new ArrayList();

            for (int i = 0; i < filePaths.size(); i++) {
                Movie movie = MovieCreator.build((String) filePaths.get(i));
                movies.add(movie);
            }

            LinkedList audioTracks = new LinkedList();

            Iterator iterator = movies.iterator();
            while (iterator.hasNext()) {
                Movie m = (Movie) iterator.next();
                for (Track track : m.getTracks()) {
                    // "soun" is the MP4 handler type of sound tracks, so any video or other tracks
                    // in the inputs are dropped.
                    if (track.getHandler().equals("soun")) {
                        audioTracks.add(track);
                    }
                }
            }

            Movie result = new Movie();
            // With no sound tracks at all, the builder still writes an MP4 that has no tracks.
            if (audioTracks.size() > 0) {
                result.addTrack(new AppendTrack((Track[]) audioTracks.toArray(new Track[audioTracks.size()])));
            }

            Container out = new DefaultMp4Builder().build(result);
            try (FileOutputStream fos = new FileOutputStream(outputFile)) {
                out.writeContainer(fos.getChannel());
            }

            movies.clear();
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
            throw new IOException(e);
        }
    }

    /**
     * Registers a finished recording in the shared music folder. It removes any older copy and its
     * MediaStore row, inserts a new row, fills it with data in the way that suits the API level,
     * and then rescans the folder.
     */
    public static void publishToMediaStore(File file) {
        FileInfo fileInfo = FileUtils.toFileInfo(file);

        // Delete the older copy in the music folder
        File file1 = new File("/storage/emulated/0/Music/sound_recorder2");
        if (!file1.exists()) {
            file1.mkdirs();
        }

        File file0 = new File("/storage/emulated/0/Music/sound_recorder2/" + fileInfo.fileName);
        // Deletes the same-named copy and rescans the folder so that the scanner drops its stale
        // entry.
        if (file0.isFile() && file0.exists()) {
            file0.delete();
            MediaScannerConnection.scanFile(Application.appContext,
                    new String[] {"/storage/emulated/0/Music/sound_recorder2"}, null, new MediaScanListener(0));
        }

        File sourceFile = new File(fileInfo.filePath);
        String mimeType = "audio/amr";

        if (fileInfo.fileName != null) {
            // The MIME type comes from the last three characters of the name: "mp3" gives
            // audio/mp3 and "amr" gives audio/amr. Anything else, such as "x.3gpp" ending in
            // "gpp", gives audio/3gpp.
            switch (fileInfo.fileName.substring(fileInfo.fileName.length() - 3, fileInfo.fileName.length())) {
                case "mp3":
                    mimeType = "audio/mp3";
                    break;
                case "amr":
                    mimeType = "audio/amr";
                    break;
                default:
                    mimeType = "audio/3gpp";
                    break;
            }
        }

        ContentValues values = new ContentValues();
        // Below API 29 the row points at the file by absolute path. From API 29 on, only a
        // relative folder is given, and the bytes are written through the content URI further
        // down.
        if (Build.VERSION.SDK_INT < 29) {
            values.put(MediaStore.Audio.Media.DATA, sourceFile.getAbsolutePath());
        } else {
            values.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/sound_recorder2/");
        }
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, fileInfo.fileName);
        values.put(MediaStore.Audio.Media.TITLE, fileInfo.fileName);
        values.put(MediaStore.Audio.Media.MIME_TYPE, mimeType);
        values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, true);


        // With no content URI for this path there is nowhere to insert, so the method returns
        // without publishing.
        Uri sourceURI = MediaStore.Audio.Media.getContentUriForPath(sourceFile.getAbsolutePath());

        if (sourceURI == null) {
            return;
        }

        ContentResolver contentResolver = Application.appContext.getContentResolver();

        // Deletes a row with the same path, or the same folder and name, first, so that the insert
        // does not leave duplicate entries.
        try {
            if (Build.VERSION.SDK_INT < 29) {
                contentResolver.delete(sourceURI, MediaStore.Audio.Media.DATA + "=?",
                        new String[] {sourceFile.getAbsolutePath()});
            } else {
                contentResolver.delete(sourceURI, MediaStore.Audio.Media.RELATIVE_PATH + "=? AND "
                        + MediaStore.Audio.Media.DISPLAY_NAME + "=?", new String[] {
                        "Music/sound_recorder2/", fileInfo.fileName
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Uri targetUri = null;
        try {
            targetUri = contentResolver.insert(sourceURI, values);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (null == targetUri && Build.VERSION.SDK_INT < 29) {
            targetUri = Uri.fromFile(sourceFile);
        }
        // From API 29 on, the new entry starts empty, so the source file is streamed into it in 1
        // KiB chunks.
        if (targetUri != null && Build.VERSION.SDK_INT >= 29) {
            try (OutputStream out = contentResolver.openOutputStream(targetUri)) {
                if (out != null) {
                    try (FileInputStream in = new FileInputStream(sourceFile)) {
                        byte[] buffer = new byte[1024];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        // Below API 29 the row only records a path, so the file itself is copied into the music
        // folder here.
        if (Build.VERSION.SDK_INT < 29) {
            copyFileTo(fileInfo, "/storage/emulated/0/Music/sound_recorder2");
        }
        MediaScannerConnection.scanFile(Application.appContext,
                new String[] {"/storage/emulated/0/Music/sound_recorder2"}, null, new MediaScanListener(0));
    }

    /**
     * Returns the int cached for this duration key, or 0 when there is none. It creates the cache
     * first, so it can be called before any recording has started.
     */
    public static int getDuration(long duration) {
        if (durationCache == null) {
            durationCache = new ConcurrentHashMap();
        }

        return durationCache.get(duration) == null ? 0 : (int) durationCache.get(duration);
    }

    /**
     * Ends the current segment only. segmentStart is stamped before stop() so that the next
     * startRecording can add the time since this point. A RuntimeException from stop() is caught
     * so that release still runs.
     */
    public final void stopRecording(boolean needsSaving) {
        if (mediaRecorder != null) {
            handler.stopped = true;
            try {
                segmentStart = System.currentTimeMillis();
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mediaRecorder.release();
            mediaRecorder = null;
            if (needsSaving) {
                RecorderService service1 = (RecorderService) service;
                // Command 2 asks the service to go on to saving.
                service1.sendCommand(2, 0L);
            }
        }
    }

    public final void startRecording() {

        // A recordState of 1 makes this method do nothing.
        if (RecorderService.recordState == 1) {
            return;
        }

        // The AudioManager, HandlerThread, handler and cache are each created once and reused by
        // later segments.
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        if (handlerThread == null) {
            handlerThread = new HandlerThread("AudioRecord-Thread");
            handlerThread.start();
        }

        if (handler == null) {
            handler = new RecorderHandler(handlerThread.getLooper(), this);
        }

        if (durationCache == null) {
            durationCache = new ConcurrentHashMap();
        }


        if (fileExtension == null) {
            // Defaults are "44 kHz", amr and 1 channel. Any format other than amr or mp3 gets the
            // .3gpp extension.
            String sampleRateStr = preferences.getString("sampling_rate", "44 kHz");
            String recordFormat = preferences.getString("record_format", "amr");
            channelCount = preferences.getInt("audio_track", 1);

            if (recordFormat.equals("amr")) {
                fileExtension = ".amr";
            } else if (recordFormat.equals("mp3")) {
                fileExtension = ".mp3";
            } else {
                fileExtension = ".3gpp";
            }

            // Maps the label to a sample rate and bit rate. For example, "32 kHz" gives 32000 Hz
            // at 48000 bps. Unknown labels fall back to 44100 Hz at 96000 bps.
            switch (sampleRateStr) {
                case "22 kHz": {
                    sampleRate = 22050;
                    bitRate = 48000;
                    break;
                }
                case "32 kHz": {
                    sampleRate = 32000;
                    bitRate = 48000;
                    break;
                }
                case "44 kHz": {
                    sampleRate = 44100;
                    bitRate = 96000;
                    break;
                }
                case "48 kHz": {
                    sampleRate = 48000;
                    bitRate = 96000;
                    break;
                }
                case "64 kHz": {
                    sampleRate = 64000;
                    bitRate = 96000;
                    break;
                }
                case "96 kHz":
                    sampleRate = 96000;
                    bitRate = 96000;
                    break;
                default:
                    sampleRate = 44100;
                    bitRate = 96000;
                    break;
            }
        }


        // Find the first temporary file name that is not taken yet
        int count = 1;
        String prefix = "ExampleRecorderTemporaryFileRecorder(";
        String filename;
        filename = prefix + count + ")";
        while (FileUtils.fileExists(filename, fileExtension)) {
            count++;
            filename = prefix + count + ")";
        }
        // For example, when names (1) and (2) are taken and the format is amr, the path ends in
        // "...FileRecorder(3).amr".
        String outputPath = com.bumptech.glide.c_2.f(context) + "/" + filename + fileExtension;
        recordedFiles.add(outputPath);
        // MediaRecorder needs the audio source and output format set before the encoder settings.
        // If any setter fails, error dialog 2 is shown, the recorder is released and nulled, and
        // the method returns.
        try {
            if (mediaRecorder == null) {
                mediaRecorder = new MediaRecorder();
            }
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

            if (fileExtension.equals(".mp3")) {
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                mediaRecorder.setAudioSamplingRate(sampleRate);
                mediaRecorder.setAudioChannels(channelCount);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                mediaRecorder.setAudioEncodingBitRate(bitRate);
            } else {
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                mediaRecorder.setAudioSamplingRate(sampleRate);
                mediaRecorder.setAudioChannels(channelCount);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                mediaRecorder.setAudioEncodingBitRate(bitRate);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                ((SoundRecordActivity) callback).showErrorDialog(2);
            }
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            return;
        }
        try {
            // The output file and listener must be set before prepare(). If prepare fails, the
            // path is taken back out of recordedFiles so that it is not treated as a segment.
            mediaRecorder.setOutputFile(outputPath);
            mediaRecorder.setOnErrorListener(this);
            mediaRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            recordedFiles.remove(outputPath);
            if (callback != null) {
                ((SoundRecordActivity) callback).showErrorDialog(2);
            }
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            return;
        }
        try {
            // If start fails, error dialog 3 is shown while the phone is in call mode and dialog 2
            // otherwise; the recorder is then stopped, released and nulled.
            mediaRecorder.start();
        } catch (RuntimeException e) {
            if (callback != null) {
                if (audioManager != null && audioManager.getMode() == AudioManager.MODE_IN_CALL) {
                    ((SoundRecordActivity) callback).showErrorDialog(3);
                } else ((SoundRecordActivity) callback).showErrorDialog(2);
            }
            if (mediaRecorder != null) {
                try {
                    mediaRecorder.stop();
                } catch (RuntimeException ignored) {}
                mediaRecorder.release();
                mediaRecorder = null;
            }
            return;
        }
        // On the first start, segmentStart equals now, so 0 is added. If the last stop was at 10
        // 000 ms and this restart is at 13 000 ms, totalElapsed grows by 3 000.
        long currentTime = System.currentTimeMillis();
        if (firstStart) {

            this.startTime = currentTime;
            segmentStart = currentTime;
            firstStart = false;
        }
        this.totalElapsed += currentTime - segmentStart;
        handler.stopped = false;
        // Clears the handler's stopped flag before sending message 1, so the handler sees the
        // session as running.
        handler.sendEmptyMessage(1);
    }

    /**
     * Ends the whole session. It stops and releases any active recorder, posts a
     * RecordStopRunnable with name and quiet, and resets all timing fields. When finished is true
     * it sends command 4; otherwise it sends 205 unless quiet is true.
     */
    public final void finishRecording(String name, boolean quiet, boolean finished) {

        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            if (handler != null) {
                handler.stopped = true;
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }

        if (handler != null) {
            // The runnable runs later on the handler thread, so it may run after the fields below
            // have been reset.
            handler.post(new RecordStopRunnable(this, quiet, name));
        }

        firstStart = true;
        totalElapsed = 0;
        totalDuration = 0;
        offset = 0;
        pauseDuration = 0;

        // Makes the next session read the format and sample-rate preferences again.
        fileExtension = null;

        if (!finished) {
            if (!quiet) {
                RecorderService recorderService = (RecorderService) service;
                recorderService.sendCommand(205, 0L);
            }
        } else {
            RecorderService recorderService = (RecorderService) service;
            recorderService.sendCommand(4, 0L);
        }
        if (handler != null) {
            handler.stopped = true;
        }
        // Drops the shared cache, and getDuration returns 0 for every key until it is filled
        // again.
        if (durationCache != null) {
            durationCache.clear();
            durationCache = null;
        }
    }

    @Override
    public final void onError(MediaRecorder mediaRecorder, int what, int extra) {
        if (callback != null) {
            ((SoundRecordActivity) callback).showErrorDialog(2);
        }
    }


    @Override
    public final void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
        // Reacts only to the max-duration and max-filesize info codes; all other codes are
        // ignored.
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED ||
                what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
            if (callback != null) {
                callback.getClass();
            }
        }
    }
}
