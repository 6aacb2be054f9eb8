package m7;

import android.view.View;

/** The buttons of the name dialogs (rename, save): the view clicked and the name typed. */
public interface DialogActionListener {
    void onAction(View view, String name);
}
