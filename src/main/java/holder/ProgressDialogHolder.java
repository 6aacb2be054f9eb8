package holder;

import com.fenvaro.soundrecorder2.dialog.RenameDialog;

/** The one mark-rename dialog that is open, shared by the recorder, the player and their listeners. */
public final class ProgressDialogHolder {
    public static RenameDialog dialog;

    private ProgressDialogHolder() {
    }
}
