package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;

import app.persistent.map.FileActionListener;
import app.recorder.ui.FileListAdapter;

/**
 * The app's own action class the original build placed in this package; kind picks the role.
 * Kind 2 starts the recorder from the main screen; kind 3 starts the backup screen from the item
 * menu of the main list.
 */
public final class c_2 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;

    public c_2(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((Activity) owner).startActivity((Intent) value);
                break;
            case 3: {
                FileListAdapter adapter = (FileListAdapter) ((FileActionListener) owner).payload;
                ((Activity) adapter.activity).startActivity((Intent) value);
                break;
            }
            case 4:
                // The player's item menu opens the backup screen.
                ((app.recorder.ui.PlaybackActionHandler) owner).activity.startActivity((Intent) value);
                break;
            default:
                break;
        }
    }
}
