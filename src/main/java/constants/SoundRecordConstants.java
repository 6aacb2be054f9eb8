package constants;

/** A value of the recorder screen read when its mark list is refreshed (DispatchTask kind 24). */
public final class SoundRecordConstants {
    public static int defaultValue;

    private SoundRecordConstants() {
    }
}
