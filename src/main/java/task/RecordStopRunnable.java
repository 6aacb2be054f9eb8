/*
 * Takes the recorder's segment list and keeps the segments that are not empty. When a name is
 * given, it joins them into one output file. Afterwards it deletes the segments, clears the output
 * path, publishes the saved file and reports to the service.
 */
package task;

import audio.recorder.AudioRecorder;

import com.fenvaro.soundrecorder2.soundrecoder.RecorderService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Ends a recording on the recording thread. With a name, the segments are joined into the
 * recorder's output path (AMR segments frame by frame, MP4/3GPP segments with
 * AudioRecorder.mergeAudioFiles), published to MediaStore and reported to the service; without a
 * name they are only deleted.
 */
public final class RecordStopRunnable implements Runnable {
    public static final byte[] AMR_HEADER = "#!AMR\n".getBytes();
    public final AudioRecorder recorder;
    public final boolean quiet;
    public final String name;

    public RecordStopRunnable(AudioRecorder recorder, boolean quiet, String name) {
        this.recorder = recorder;
        this.quiet = quiet;
        this.name = name;
    }

    @Override
    public void run() {
        // The list is copied and then cleared, so segments recorded afterwards go into an empty
        // list and this run does not touch them.
        ArrayList segments = new ArrayList(recorder.recordedFiles);
        recorder.recordedFiles.clear();
        ArrayList existing = new ArrayList();
        for (Object path : segments) {
            // Zero-length segments are left out of the join, but the loop below still deletes
            // them.
            if (new File((String) path).length() > 0) {
                existing.add(path);
            }
        }
        String saved = null;
        if (name != null && !existing.isEmpty()) {
            // When the recorder has no output path set, the name itself is used as the path.
            File out = new File(recorder.outputPath != null ? recorder.outputPath : name);
            out.getParentFile().mkdirs();
            try {
                // Only the first segment's header is read, and it decides the join method for
                // every segment.
                if (isAmr((String) existing.get(0))) {
                    joinAmr(existing, out);
                } else {
                    AudioRecorder.mergeAudioFiles(existing, out);
                }
                saved = out.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        for (Object path : segments) {
            // For example, with a name and two non-empty segments whose join throws, saved stays
            // null and both files stay on disk. In every other case the segments are deleted.
            if (name == null || saved != null || existing.isEmpty()) {
                new File((String) path).delete();
            }
        }
        recorder.outputPath = null;
        if (saved != null) {
            AudioRecorder.publishToMediaStore(new File(saved));
        }
        // The service hears of every stop that has a name, and receives null when nothing was
        // saved.
        if (name != null && recorder.service != null) {
            ((RecorderService) recorder.service).onRecordSaved(saved);
        }
    }

    public static boolean isAmr(String path) throws IOException {
        byte[] head = new byte[AMR_HEADER.length];
        try (InputStream in = new FileInputStream(path)) {
            // A file shorter than the header counts as not AMR.
            if (in.read(head) != head.length) {
                return false;
            }
        }
        return java.util.Arrays.equals(head, AMR_HEADER);
    }

    /** AMR files are a header and frames: the header is written once, then every file's frames. */
    public static void joinAmr(ArrayList paths, File out) throws IOException {
        try (OutputStream os = new FileOutputStream(out)) {
            os.write(AMR_HEADER);
            byte[] buffer = new byte[8192];
            for (Object path : paths) {
                try (InputStream in = new FileInputStream((String) path)) {
                    // This skip assumes every segment starts with the same header that was already
                    // written once above.
                    in.skip(AMR_HEADER.length);
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                }
            }
        }
    }
}
