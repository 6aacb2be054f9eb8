package audio.recorder;

/**
 * The screen the recorder reports to while it records.
 */
public interface RecordingCallback {
    void onRecordStateChanged(int state);
}
