/*
 * Concrete binding for the backup progress dialog: the constructor collects five slots from the
 * view tree, passes four of them to the base class in its parameter order and marks the binding
 * dirty. With no variables, executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.soundrecorder2.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class BackupTipBinding extends BackupTipBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Slot 0 is the root ConstraintLayout; the title, progress bar, progress text and list
        // take slots 1 to 4.
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.progress_pb, 2);
        sViewsWithIds.put(R.id.progress_tv, 3);
        sViewsWithIds.put(R.id.backup_tip_list_view, 4);
    }

    public BackupTipBinding(View view) {
        this(view, mapBindings(view, 5, sViewsWithIds));
    }

    private BackupTipBinding(View view, Object[] bindings) {
        // Slots are passed out of order to match the base constructor: 4 list, 2 bar, 3 progress
        // text, 1 title.
        super(view, (RecyclerView) bindings[4], (LinearProgressIndicator) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int i, int i2, Object o) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object o) {
        // Reports every variable id as handled while storing nothing.
        return true;
    }
}
