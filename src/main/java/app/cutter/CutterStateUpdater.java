/*
 * A Function1 callback bound to the cutter-saved fragment; mode picks how the value is applied.
 * Mode 0 takes an Integer percentage and shows it in the subtitle and the seek bar. Any other mode
 * takes a Boolean saved state and updates the toolbar and controls; on true it also dismisses the
 * cancel dialog, scans the file into MediaStore, builds a size label and launches
 * LoadCutterCoroutine on the IO dispatcher. Every binding access throws if binding has not yet
 * been set.
 */
package app.cutter;

import android.media.MediaScannerConnection;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.fenvaro.basscutter.R$drawable;
import com.fenvaro.basscutter.R$string;
import com.fenvaro.basscutter.main.CutterSavedFragment;

import databinding.CutterSavedBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class CutterStateUpdater extends Lambda implements Function1 {
    public final int mode;
    public final CutterSavedFragment fragment;

    public CutterStateUpdater(CutterSavedFragment cutterSavedFragment, int i) {
        super(1);
        this.mode = i;
        this.fragment = cutterSavedFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i2 = this.mode;
        CutterSavedFragment cutterSavedFragment = this.fragment;
        switch (i2) {
            case 0:
                // Example: 37 sets the subtitle to "37%" and the seek bar progress to 37.
                Integer num = (Integer) obj;
                CutterSavedBinding cutterSavedBinding8 = cutterSavedFragment.binding;
                if (cutterSavedBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                cutterSavedBinding8.itemSubtitle.setText(num + "%");
                CutterSavedBinding cutterSavedBinding9 = cutterSavedFragment.binding;
                if (cutterSavedBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.checkNotNull(num);
                cutterSavedBinding9.itemSeekbar.setProgress(num.intValue());
                return unit;
            default:
                // false shows the saving title with the close icon; true shows the cutter_saved
                // title with the back icon. isSaved stores this value as given.
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNull(bool);
                cutterSavedFragment.isSaved = bool.booleanValue();
                if (!cutterSavedFragment.isSaved) {
                    CutterSavedBinding cutterSavedBinding10 = cutterSavedFragment.binding;
                    if (cutterSavedBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    cutterSavedBinding10.toolbarTitle.setText(R$string.saving);
                    CutterSavedBinding cutterSavedBinding11 = cutterSavedFragment.binding;
                    if (cutterSavedBinding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    cutterSavedBinding11.toolbarBack.setImageResource(R$drawable.cutter_ic_close);
                } else {
                    CutterSavedBinding cutterSavedBinding12 = cutterSavedFragment.binding;
                    if (cutterSavedBinding12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    cutterSavedBinding12.toolbarTitle.setText(R$string.cutter_saved);
                    CutterSavedBinding cutterSavedBinding13 = cutterSavedFragment.binding;
                    if (cutterSavedBinding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    cutterSavedBinding13.toolbarBack.setImageResource(R$drawable.cutter_ic_back);
                }
                CutterSavedBinding cutterSavedBinding14 = cutterSavedFragment.binding;
                if (cutterSavedBinding14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The creation button shows only when the file is saved and adManager is null. The
                // home button and the set-as layout follow isSaved, and the icon and seek bar are
                // enabled only when saved.
                View view = cutterSavedBinding14.toolbarCreation;
                Intrinsics.checkNotNullExpressionValue(view, "toolbarCreation");
                boolean z = cutterSavedFragment.isSaved;
                // i3 is 1 only when both conditions hold; visibility 0 is VISIBLE and 8 is GONE.
                int i3 = (z && cutterSavedFragment.adManager == null) ? 1 : 0;
                view.setVisibility(i3 != 0 ? 0 : 8);
                CutterSavedBinding cutterSavedBinding15 = cutterSavedFragment.binding;
                if (cutterSavedBinding15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view2 = cutterSavedBinding15.toolbarHome;
                Intrinsics.checkNotNullExpressionValue(view2, "toolbarHome");
                view2.setVisibility(z ? 0 : 8);
                CutterSavedBinding cutterSavedBinding16 = cutterSavedFragment.binding;
                if (cutterSavedBinding16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                cutterSavedBinding16.itemIcon.setEnabled(z);
                CutterSavedBinding cutterSavedBinding17 = cutterSavedFragment.binding;
                if (cutterSavedBinding17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                cutterSavedBinding17.itemSeekbar.setEnabled(z);
                CutterSavedBinding cutterSavedBinding18 = cutterSavedFragment.binding;
                if (cutterSavedBinding18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view3 = cutterSavedBinding18.setAsLayout;
                Intrinsics.checkNotNullExpressionValue(view3, "setAsLayout");
                view3.setVisibility(z ? 0 : 8);
                // The post-save work runs only for true; false changes nothing beyond the views
                // above.
                if (bool) {
                    AppCompatDialog appCompatDialog = cutterSavedFragment.cancelDialog;
                    if (appCompatDialog != null) {
                        appCompatDialog.dismiss();
                    }
                    if (cutterSavedFragment.getActivity() != null) {
                        // Scanning the saved path gets it a MediaStore id;
                        // MediaScanCompletionListener stores that id as lastPosition, which the
                        // share, ringtone and rename buttons need.
                        MediaScannerConnection.scanFile(cutterSavedFragment.requireActivity().getApplicationContext(), new String[]{cutterSavedFragment.path}, null, new MediaScanCompletionListener(cutterSavedFragment));
                    }
                    if (cutterSavedFragment.path != null) {
                        String str2 = cutterSavedFragment.path;
                        Intrinsics.checkNotNull(str2);
                        long length = new File(str2).length();
                        // human-readable size of the saved file
                        NumberFormat decimalFormat = new DecimalFormat("0.0");
                        double d = length;
                        // Thresholds are powers of 1024, shown with one decimal: 1,572,864 bytes
                        // is at least 1048576 but below 2^30, so it shows "1.5 MB", while 500
                        // bytes shows "500.0 B".
                        cutterSavedFragment.statusText = d >= 1.073741824E9d ? decimalFormat.format(d / 1.073741824E9d) + " GB" : d >= 1048576.0d ? decimalFormat.format(d / 1048576.0d) + " MB" : d >= 1024.0d ? decimalFormat.format(d / 1024.0d) + " KB" : decimalFormat.format(length) + " B";
                        // Any earlier load job is cancelled and replaced, so loadJob always refers
                        // to the latest load.
                        Job job = cutterSavedFragment.loadJob;
                        if (job != null) {
                            job.cancel(null);
                        }
                        cutterSavedFragment.loadJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(cutterSavedFragment), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadCutterCoroutine(cutterSavedFragment, null));
                    }
                }
                return unit;
        }
    }
}
