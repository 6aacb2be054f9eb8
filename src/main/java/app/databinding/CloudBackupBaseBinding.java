/*
 * Abstract binding for the cloud backup screen: it exposes the toolbar, the account, auto-backup,
 * backup and restore rows, the auto-backup switch, two ad containers and the text view that shows
 * the login name. It also has a view model field that the concrete subclass fills and reads.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import binder.LayoutBinding;
import restore.RestoreViewModel;

public abstract class CloudBackupBaseBinding extends LayoutBinding {

    public final FrameLayout adBottomEmptyLayout;

    public final FrameLayout adBottomLayout;

    public final ConstraintLayout cloudAutoBackupLayout;

    public final SwitchCompat cloudAutoBackupSwitch;

    public final ConstraintLayout cloudBackupLayout;

    public final ConstraintLayout cloudRestoreLayout;

    public final ConstraintLayout googleAccountLayout;

    public final AppCompatTextView backupTextView;

    public final MaterialToolbar toolbar;

    /**
     * Written by the subclass's setVariable for variable id 1; executeBindings reads loginName
     * from it, and a null model makes the shown text empty.
     */
    public RestoreViewModel viewModel;

    public CloudBackupBaseBinding(View view, FrameLayout frameLayout, FrameLayout frameLayout2, ConstraintLayout constraintLayout, SwitchCompat switchCompat, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, AppCompatTextView appCompatTextView, MaterialToolbar materialToolbar) {
        // Passes 1 where the view-only bindings pass 0; the subclass keeps its login-name observer
        // in slot 0 of localFieldObservers.
        super(1,view);

        this.adBottomEmptyLayout = frameLayout;
        this.adBottomLayout = frameLayout2;
        this.cloudAutoBackupLayout = constraintLayout;
        this.cloudAutoBackupSwitch = switchCompat;
        this.cloudBackupLayout = constraintLayout2;
        this.cloudRestoreLayout = constraintLayout3;
        this.googleAccountLayout = constraintLayout4;
        this.backupTextView = appCompatTextView;
        this.toolbar = materialToolbar;
    }
}
