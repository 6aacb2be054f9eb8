/*
 * After a layout pass, sets the ad placeholder's layout height to the bottom ad layout's height
 * when the ad layout is taller than a display-scaled minimum. It removes itself on its first
 * callback, so each registration adjusts once, and both modes run the same steps.
 */
package app.backup.ui;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.fenvaro.soundrecorder2.backup.ui.activity.BackupsActivity;

import app.databinding.CloudBackupBaseBinding;

public final class OnGlobalLayoutAdjuster implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Only picks a branch, and mode 0 and any other value behave identically.
     */
    public final int mode;
    public final FrameLayout layout;
    public final BackupsActivity activity;

    public OnGlobalLayoutAdjuster(FrameLayout frameLayout, BackupsActivity backupsActivity, int mode) {
        this.mode = mode;
        this.layout = frameLayout;
        this.activity = backupsActivity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int height;
        switch (this.mode) {
            case 0:
                // Removing the listener first keeps later layout passes from rerunning the height
                // check.
                this.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                height = ((CloudBackupBaseBinding) this.activity.getBinding()).adBottomLayout.getHeight();
                Resources system = Resources.getSystem();
                // For example, if applyDimension turns 60 into 120 pixels, a 150-pixel ad layout
                // sets the placeholder height to 150. A 120-pixel one leaves it unchanged, since
                // the test is strict.
                float minHeight = 60;
                // Make the placeholder as tall as the ad once the ad is taller than 60dp
                if (height > TypedValue.applyDimension(1, minHeight, system.getDisplayMetrics())) {
                    ((CloudBackupBaseBinding) this.activity.getBinding()).adBottomEmptyLayout.getLayoutParams().height = ((CloudBackupBaseBinding) this.activity.getBinding()).adBottomLayout.getHeight();
                    break;
                }
                break;
            default:
                this.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Same steps as mode 0, including the early self-removal.
                height = ((CloudBackupBaseBinding) this.activity.getBinding()).adBottomLayout.getHeight();
                Resources system2 = Resources.getSystem();
                float minHeight2 = 60;
                if (height > TypedValue.applyDimension(1, minHeight2, system2.getDisplayMetrics())) {
                    ((CloudBackupBaseBinding) this.activity.getBinding()).adBottomEmptyLayout.getLayoutParams().height = ((CloudBackupBaseBinding) this.activity.getBinding()).adBottomLayout.getHeight();
                    break;
                }
                break;
        }
    }
}
