package audio.recorder;

/**
 * The service that owns an AudioRecorder and is told when a segment stops or the recording ends.
 */
public interface RecorderControl {
    void sendCommand(int code, long arg);
}
