/*
 * Concrete binding for the backup description item: the constructor maps the inflated tree into
 * two slots, passes the text view up to the base class, sets one pending bit and requests a
 * rebind. The layout has no variables, so executeBindings only clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.soundrecorder2.R;

public final class BackupDescriptionBinding extends BackupDescriptionBaseBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout mboundView0;
    public long dirtyFlags = -1L;

    static {
        // Slot 0 is the root FrameLayout, which has no id entry; description_tv fills slot 1.
        sViewsWithIds.put(R.id.description_tv, 1);
    }

    public BackupDescriptionBinding(View view) {
        this(view, mapBindings(view, 2, sViewsWithIds));
    }

    private BackupDescriptionBinding(View view, Object[] bindings) {
        super(view,
                (AppCompatTextView) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Set under the lock so hasPendingBindings reports true until the first
            // executeBindings clears it.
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
    public boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }


    @Override
    public boolean setVariable(int i, Object obj) {
        return true;
    }
}
