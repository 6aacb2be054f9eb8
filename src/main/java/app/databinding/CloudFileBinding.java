/*
 * Concrete binding for the cloud backup picker dialog: the constructor maps six slots from the
 * view tree, hands four views to the base class and sets one pending bit before requesting a
 * rebind. With no variables, executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.soundrecorder2.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class CloudFileBinding extends CloudFileBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Slot 0 is the root ConstraintLayout; the header text, select-all icon, path list, file
        // list and loading indicator take slots 1 to 5.
        sViewsWithIds.put(R.id.coSkinCompatTextView, 1);
        sViewsWithIds.put(R.id.iv_select_all, 2);
        sViewsWithIds.put(R.id.cloud_path_list_view, 3);
        sViewsWithIds.put(R.id.cloud_file_list_view, 4);
        sViewsWithIds.put(R.id.loading_pb, 5);
    }

    public CloudFileBinding(View view) {
        this(view, mapBindings(view, 6, sViewsWithIds));
    }

    private CloudFileBinding(View view, Object[] bindings) {
        // Slot 4 (file list) must come before slot 3 (path list) to match the base constructor,
        // which treats its first list as the file list.
        super(view, (RecyclerView) bindings[4], (RecyclerView) bindings[3], (ImageView) bindings[2], (CircularProgressIndicator) bindings[5]);
        AppCompatTextView appCompatTextView = (AppCompatTextView) bindings[1];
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
        return true;
    }
}
