package listeners;

import android.view.View;

/**
 * Receives the text a dialog's save button submits (FilenamePrefixDialog → SettingChangeListener).
 */
public interface DialogActionListener {
    void onTextSubmitted(View view, String text);
}
