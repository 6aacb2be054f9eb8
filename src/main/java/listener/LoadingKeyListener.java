package listener;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.fenvaro.soundrecorder2.dialog.DialogLoading;

/** The loading dialog keeps the back key while the recording loads, so it can't be left half-open. */
public final class LoadingKeyListener implements DialogInterface.OnKeyListener {
    public final DialogLoading dialog;

    public LoadingKeyListener(DialogLoading dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
