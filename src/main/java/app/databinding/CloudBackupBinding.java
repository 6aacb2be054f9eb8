/*
 * Concrete binding for the cloud backup screen, the only binding here that binds data: it shows
 * the view model's login name in backupTextView. setVariable stores the model and sets dirty bit
 * 2, onFieldChange sets bit 1 when the observed login-name LiveData changes, and the constructor
 * sets bit 4 for the first pass. executeBindings takes and clears these bits under the lock, moves
 * the LiveData observer to the current loginName and reads its value. It writes that value to the
 * text view only when it differs from the displayed text.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenvaro.soundrecorder2.R;
import com.google.android.material.appbar.MaterialToolbar;

import binder.FieldObserver;
import observers.ObserverFactory;
import restore.RestoreViewModel;

public final class CloudBackupBinding extends CloudBackupBaseBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Only slots 2 to 22 are found by id; slot 0 is the root ConstraintLayout and slot 1 is
        // backupTextView, which has no entry here.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.nestedScrollView, 3);
        sViewsWithIds.put(R.id.google_account_layout, 4);
        sViewsWithIds.put(R.id.google_account_tv, 5);
        sViewsWithIds.put(R.id.google_account_more_iv, 6);
        sViewsWithIds.put(R.id.cloud_auto_backup_layout, 7);
        sViewsWithIds.put(R.id.ll_auto_cloud_backup, 8);
        sViewsWithIds.put(R.id.cloud_auto_backup_tv, 9);
        sViewsWithIds.put(R.id.iv_vip_icon, 10);
        sViewsWithIds.put(R.id.cloud_auto_backup_desc_tv, 11);
        sViewsWithIds.put(R.id.cloud_auto_backup_switch, 12);
        sViewsWithIds.put(R.id.cloud_backup_layout, 13);
        sViewsWithIds.put(R.id.cloud_backup_tv, 14);
        sViewsWithIds.put(R.id.cloud_backup_desc_tv, 15);
        sViewsWithIds.put(R.id.cloud_backup_more_iv, 16);
        sViewsWithIds.put(R.id.cloud_restore_layout, 17);
        sViewsWithIds.put(R.id.cloud_restore_tv, 18);
        sViewsWithIds.put(R.id.cloud_restore_desc_tv, 19);
        sViewsWithIds.put(R.id.cloud_restore_more_iv, 20);
        sViewsWithIds.put(R.id.ad_bottom_empty_layout, 21);
        sViewsWithIds.put(R.id.ad_bottom_layout, 22);
    }

    public CloudBackupBinding(View view) {
        // 23 slots: the root, the login-name text view and the 21 id-mapped views.
        this(view, mapBindings(view, 23, sViewsWithIds));
    }

    private CloudBackupBinding(View view, Object[] bindings) {
        super(view,
                (FrameLayout) bindings[21],
                (FrameLayout) bindings[22],
                (ConstraintLayout) bindings[7],
                (SwitchCompat) bindings[12],
                (ConstraintLayout) bindings[13],
                (ConstraintLayout) bindings[17],
                (ConstraintLayout) bindings[4],
                (AppCompatTextView) bindings[1],
                (MaterialToolbar) bindings[2]);
        AppCompatTextView cloudAutoBackupDescText = (AppCompatTextView) bindings[11];
        AppCompatTextView cloudAutoBackupText = (AppCompatTextView) bindings[9];
        AppCompatTextView cloudBackupDescText = (AppCompatTextView) bindings[15];
        AppCompatImageView cloudBackupMoreImage = (AppCompatImageView) bindings[16];
        AppCompatTextView cloudBackupText = (AppCompatTextView) bindings[14];
        AppCompatTextView cloudRestoreDescText = (AppCompatTextView) bindings[19];
        AppCompatImageView cloudRestoreMoreImage = (AppCompatImageView) bindings[20];
        AppCompatTextView cloudRestoreText = (AppCompatTextView) bindings[18];
        AppCompatImageView googleAccountMoreImage = (AppCompatImageView) bindings[6];
        AppCompatTextView googleAccountText = (AppCompatTextView) bindings[5];
        ImageView vipIcon = (ImageView) bindings[10];
        LinearLayout autoCloudBackupLayout = (LinearLayout) bindings[8];
        NestedScrollView nestedScrollView = (NestedScrollView) bindings[3];
        this.backupTextView.setTag(null);
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Bit 4 marks the first pass, so the first executeBindings sees j & 7 != 0 and binds
            // the text even before any variable is set.
            this.dirtyFlags = 4L;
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
        long j;
        synchronized (this) {
            // Reading and clearing under one lock means a bit set by another thread during this
            // pass survives and triggers a later pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RestoreViewModel restoreViewModel = this.viewModel;
        // Bits 1, 2 and 4 all lead to the same work; for example, after only setVariable, j is 2,
        // j & 7 is 2, and the observer and text are both refreshed.
        long j2 = j & 7;
        String name = null;
        if (j2 != 0) {
            MutableLiveData loginName = null;
            if (restoreViewModel != null) {
                loginName = restoreViewModel.loginName;
            }
            // Keep the observer on field 0 attached to the current login name
            inLiveDataRegisterObserver = true;
            try {
                ObserverFactory factory = LIVE_DATA_OBSERVER_FACTORY;
                FieldObserver observer = localFieldObservers[0];
                // Four cases: no LiveData drops any observer; no observer registers one; an
                // observer on another LiveData is swapped; the same target is left alone, so
                // repeated passes never register twice.
                if (loginName == null) {
                    if (observer != null) {
                        observer.unregister();
                    }
                } else if (observer == null) {
                    registerTo(loginName, factory);
                } else if (observer.target != loginName) {
                    observer.unregister();
                    registerTo(loginName, factory);
                }
            } finally {
                // Reset in finally so an exception from registerTo can't leave the flag set.
                inLiveDataRegisterObserver = false;
            }
            if (loginName != null) {
                // LiveData.getValue is null until a value is set, which ends up the same as a
                // missing model.
                name = (String) loginName.getValue();
            }
        }
        if (j2 != 0) {
            AppCompatTextView textView = this.backupTextView;
            CharSequence oldText = textView.getText();
            // Only set the text when it actually differs from what is shown
            if (name != oldText && (name != null || oldText.length() != 0)) {
                // Equal text returns early; since this is the last step of executeBindings,
                // returning only skips setText.
                if ((Object) name instanceof Spanned) {
                    if (name.equals(oldText)) {
                        return;
                    }
                } else if ((name == null) == (oldText == null)) {
                    if (name == null) {
                        return;
                    }
                    int length = name.length();
                    if (length == oldText.length()) {
                        int index = 0;
                        while (index < length && name.charAt(index) == oldText.charAt(index)) {
                            index++;
                        }
                        if (index >= length) {
                            return;
                        }
                    }
                }
                textView.setText(name);
            }
        }
    }

    @Override
    public boolean onFieldChange(int i, int i2, Object obj) {
        // Only local field 0, the login-name LiveData, is observed; other field ids are not
        // handled.
        if (i != 0) {
            return false;
        }
        return onChangeLoginName((LiveData) obj, i2);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Variable id 1 is the view model; other ids return false so the caller knows the variable
        // was not taken.
        if (1 == i) {
            this.viewModel = (RestoreViewModel) obj;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            // Bit 2 is set before requestRebind so the scheduled pass sees the new model and
            // re-targets the observer.
            notifyChange();
            requestRebind();
        } else {
            return false;
        }
        return true;
    }

    private boolean onChangeLoginName(LiveData loginName, int i) {
        // Only change id 0 marks bit 1 and returns true; the next executeBindings then re-reads
        // the value.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }
}
