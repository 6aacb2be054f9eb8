package export;

import player2.CutterParams;

/** The export job's input: its target is the CutterParams that the save dialog filled in. */
public final class AudioExportTask {
    public final Object target;

    public AudioExportTask(CutterParams params) {
        this.target = params;
    }
}
