/*
 * Routes a click to one of several actions picked by the action code, and each branch treats
 * target as a different type. The actions are: closing a fade dialog or an alert dialog,
 * cancelling or resetting a callback object, stepping through a guide pager, going back from
 * several screens, showing a recording's discard prompt, toggling select-all in a cloud-backup
 * picker, forwarding a click to a date picker's header toggle, and ending a launch screen. The
 * action code and target are fixed at construction and must agree, because each branch casts
 * target to its own type; a mismatch throws ClassCastException when the click arrives.
 */
package cutter.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import ads.promotion.AdLoadChainLink;
import app.adapters.AudioListAdapter;
import app.callbacks.DefaultResultCallback;
import app.databinding.CloudFileBaseBinding;
import com.fenvaro.basscutter.dialog.CutterFadeDialogFragment;
import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.GuidePageActivity;
import com.fenvaro.soundrecorder2.activity.MainActivity;
import com.fenvaro.soundrecorder2.activity.RecycleBinActivity;
import com.fenvaro.soundrecorder2.activity.SettingActivity;
import com.fenvaro.soundrecorder2.activity.SoundRecordActivity;
import com.fenvaro.soundrecorder2.backup.ui.activity.BackupsActivity;
import com.fenvaro.soundrecorder2.backup.ui.dialog.CloudBackupAudioSelectedDialog;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.util.ArrayList;

import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 10 have their own branch; any other value treats target as an AlertDialog.
     */
    public final int action;
    /**
     * Its type depends on action; only codes 1 and 2 tolerate null, and code 9 needs a
     * MaterialDatePicker whose view already exists.
     */
    public final Object target;

    public MultiActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                CutterFadeDialogFragment cutterFadeDialogFragment = (CutterFadeDialogFragment) obj;
                // Throws NullPointerException for a null target before dismiss is reached.
                Intrinsics.checkNotNullParameter(cutterFadeDialogFragment, "this$0");
                cutterFadeDialogFragment.dismiss();
                return;
            case 1:
                AdLoadChainLink adLoadChainLink = (AdLoadChainLink) obj;
                // A null target makes the click do nothing.
                if (adLoadChainLink != null) {
                    adLoadChainLink.cancel();
                    return;
                }
                return;
            case 2:
                DefaultResultCallback defaultResultCallback = (DefaultResultCallback) obj;
                if (defaultResultCallback != null) {
                    defaultResultCallback.reset();
                    return;
                }
                return;
            case 3:
                GuidePageActivity guidePageActivity = (GuidePageActivity) obj;
                // While on pages 0 to 2, each click advances one page, so page 1 moves to page 2.
                // A page past 3 is ignored.
                if (guidePageActivity.viewPager.getCurrentItem() == 0) {
                    guidePageActivity.viewPager.setCurrentItem(1);
                    return;
                } else if (guidePageActivity.viewPager.getCurrentItem() == 1) {
                    guidePageActivity.viewPager.setCurrentItem(2);
                    return;
                } else if (guidePageActivity.viewPager.getCurrentItem() == 2) {
                    guidePageActivity.viewPager.setCurrentItem(3);
                    return;
                } else if (guidePageActivity.viewPager.getCurrentItem() == 3) {
                    // On page 3 the click opens MainActivity with the given flags and finishes the
                    // guide, so it leaves the back stack.
                    Intent intent = new Intent(guidePageActivity, MainActivity.class);
                    intent.addFlags(335544320);
                    guidePageActivity.startActivity(intent);
                    guidePageActivity.finish();
                    return;
                } else {
                    return;
                }
            case 4:
                RecycleBinActivity recycleBinActivity = (RecycleBinActivity) obj;
                // Uses the activity's own back handling, so any override there decides the
                // outcome.
                recycleBinActivity.onBackPressed();
                return;
            case 5:
                SettingActivity settingActivity = (SettingActivity) obj;
                settingActivity.onBackPressed();
                return;
            case 6:
                SoundRecordActivity soundRecordActivity = (SoundRecordActivity) obj;
                // Delegates to showDiscardDialog instead of backing out directly.
                soundRecordActivity.showDiscardDialog();
                return;
            case 7:
                BackupsActivity backupsActivity = (BackupsActivity) obj;
                Intrinsics.checkNotNullParameter(backupsActivity, "this$0");
                // Going through the dispatcher lets registered OnBackPressedCallbacks handle the
                // press before the default back action.
                backupsActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 8:
                CloudBackupAudioSelectedDialog cloudBackupAudioSelectedDialog = (CloudBackupAudioSelectedDialog) obj;
                Intrinsics.checkNotNullParameter(cloudBackupAudioSelectedDialog, "this$0");
                // Toggle between selecting every item and selecting none
                if (cloudBackupAudioSelectedDialog.selectedFiles.size() != cloudBackupAudioSelectedDialog.items.size()) {
                    // A partial or empty selection becomes full: with 3 of 5 items selected, the
                    // set is cleared, refilled with all 5 and the select-all icon is shown. With
                    // no items both sizes are 0, so the else branch runs instead.
                    cloudBackupAudioSelectedDialog.selectedFiles.clear();
                    cloudBackupAudioSelectedDialog.selectedFiles.addAll(cloudBackupAudioSelectedDialog.items);
                    CloudFileBaseBinding binding = cloudBackupAudioSelectedDialog.binding;
                    ImageView imageView2;
                    if (!(binding == null || (imageView2 = binding.selectAllIcon) == null)) {
                        imageView2.setImageResource(R.drawable.ic_nav_select_all);
                    }
                } else {
                    // Reached only when every item is already selected: the selection is emptied
                    // and the plain select icon restored.
                    cloudBackupAudioSelectedDialog.selectedFiles.clear();
                    CloudFileBaseBinding binding2 = cloudBackupAudioSelectedDialog.binding;
                    ImageView imageView;
                    if (!(binding2 == null || (imageView = binding2.selectAllIcon) == null)) {
                        imageView.setImageResource(R.drawable.ic_nav_select);
                    }
                }
                CloudFileBaseBinding binding3 = cloudBackupAudioSelectedDialog.binding;
                // The adapter is looked up with d_2.v on the list view; each step below is skipped
                // when binding or the list view is null.
                AudioListAdapter audioListAdapter = null;
                RecyclerView recyclerView;
                if (!(binding3 == null || (recyclerView = binding3.cloudFileListView) == null)) {
                    audioListAdapter = com.bumptech.glide.d_2.v(recyclerView);
                }
                if (audioListAdapter != null) {
                    // Empties the adapter before updateItems hands it the full items list, so
                    // every row is supplied again after the selection change.
                    audioListAdapter.setItems(new ArrayList());
                }
                CloudFileBaseBinding binding4 = cloudBackupAudioSelectedDialog.binding;
                RecyclerView recyclerView2;
                if (!(binding4 == null || (recyclerView2 = binding4.cloudFileListView) == null)) {
                    AudioListAdapter.updateItems(com.bumptech.glide.d_2.v(recyclerView2), cloudBackupAudioSelectedDialog.items);
                }
                // Runs last, once selectedFiles holds the new selection.
                cloudBackupAudioSelectedDialog.updateConfirmButtonColor();
                return;
            case 9:
                // Case 9 passes the clicked view along with the picker.
                // The click goes to the picker's own header toggle (calendar or text input).
                View toggle = ((MaterialDatePicker) obj).requireView().findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle);
                // When the clicked view is the toggle itself nothing happens, so performClick
                // cannot call this listener again if it is set on that toggle. A layout without
                // that id also makes the click a no-op.
                if (toggle != null && toggle != view) {
                    toggle.performClick();
                }
                return;
            case 10:
                AbstractLaunchActivity abstractLaunchActivity = (AbstractLaunchActivity) obj;
                abstractLaunchActivity.onLaunchFinished();
                return;
            default:
                ((AlertDialog) obj).dismiss();
                return;
        }
    }
}
