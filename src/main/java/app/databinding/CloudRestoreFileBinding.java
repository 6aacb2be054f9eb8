/*
 * Concrete binding for a cloud restore file row that takes its four views ready-made instead of
 * mapping them from a view tree. With no variables, its binding methods only read or clear
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.soundrecorder2.R;
import com.google.android.material.card.MaterialCardView;

public final class CloudRestoreFileBinding extends CloudRestoreFileBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0 and nothing here sets it, so hasPendingBindings stays false.
     */
    public long dirtyFlags;

    static {
        // Lists the cover image, name text and check box ids with slots 1 to 3; the constructor
        // takes the views directly.
        sViewsWithIds.put(R.id.file_cover_iv, 1);
        sViewsWithIds.put(R.id.file_name_tv, 2);
        sViewsWithIds.put(R.id.cb_audio_file, 3);
    }

    public CloudRestoreFileBinding(View view, CheckBox checkBox, AppCompatImageView appCompatImageView, MaterialCardView materialCardView, AppCompatTextView appCompatTextView) {
        super(view,  checkBox, appCompatImageView, materialCardView, appCompatTextView);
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
