/*
 * Concrete binding for the cloud directory path item that receives its two views ready-made
 * instead of mapping them from a view tree. It has no variables, so its binding methods only read
 * or clear dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.soundrecorder2.R;
import com.google.android.material.card.MaterialCardView;

public final class CloudDirectoryPathBinding extends CloudDirectoryPathBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0 and no method here raises it, so hasPendingBindings returns false from
     * construction on.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.path_tv, 1);
    }

    public CloudDirectoryPathBinding(View view, MaterialCardView materialCardView, AppCompatTextView appCompatTextView) {
        super(view,  materialCardView, appCompatTextView);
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
    public boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }

    @Override 
    public boolean setVariable(int i, Object obj) {
        return true;
    }
}
