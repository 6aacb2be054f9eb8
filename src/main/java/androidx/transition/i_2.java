package androidx.transition;

import android.app.Activity;
import android.content.Intent;

import app.recorder.ui.FileListAdapter;

import com.fenvaro.soundrecorder2.model.FileInfo;

/**
 * The app's own action class the original build placed in this package; kind picks the role.
 * Kind 1 opens the player for a row of the main list (request 100, extra "fileInfo").
 */
public final class i_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public i_2(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                FileListAdapter adapter = (FileListAdapter) first;
                Intent intent = (Intent) third;
                intent.putExtra("fileInfo", (FileInfo) second);
                ((Activity) adapter.activity).startActivityForResult(intent, 100);
                break;
            }
            default:
                break;
        }
    }
}
