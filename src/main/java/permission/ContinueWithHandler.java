package permission;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.recorder.ui.MainMenuItemListener;

/**
 * Kind 6: the items of the main screen's "more" popup (settings, backup and restore, recycle
 * bin) go to the toolbar's menu handler.
 */
public final class ContinueWithHandler implements PopupMenu.OnMenuItemClickListener, util.ActionCallback {
    public final Object owner;
    public final int kind;

    public ContinueWithHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return ((MainMenuItemListener) owner).onMenuItemClick(item);
    }

    /** Kind 8: the player's crop item opens the cutter on the recording. */
    @Override
    public void onAction() {
        ((app.recorder.ui.PlayMenuItemListener) owner).activity.startExport();
    }
}
