package androidx.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.fenvaro.soundrecorder2.dialog.RenameDialog;
import com.un4seen.bass.BASS;

import player.Player;

/**
 * The app's own runnable the original build placed in this package. Kind 20: brings up the
 * keyboard on the name field of the rename dialog. Kind 13: stops the cutter's saved-sheet player.
 */
public final class d_2 implements Runnable {
    public final Object owner;
    public final int kind;

    public d_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 13) {
            // the cutter's saved-sheet player: stop its stream
            Player player = (Player) owner;
            if (player.streamHandle != 0) {
                BASS.BASS_ChannelStop(player.streamHandle);
                player.setPlayState(4, false);
            }
        } else if (kind == 20) {
            EditText field = ((RenameDialog) owner).editText;
            field.requestFocus();
            InputMethodManager imm = (InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
            }
        } else if (kind == 21) {
            // The save dialog of the recorder: the same for its name field.
            EditText field = ((com.fenvaro.soundrecorder2.dialog.SaveRecordDialog) owner).editText;
            field.requestFocus();
            InputMethodManager imm = (InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
