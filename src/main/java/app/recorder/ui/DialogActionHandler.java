package app.recorder.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.fragment.app.Fragment;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.RecycleBinActivity;
import com.fenvaro.soundrecorder2.activity.RecycleBinPlaySoundRecordActivity;
import com.fenvaro.soundrecorder2.model.FileInfo;
import com.google.android.material.sidesheet.SideSheetBehavior;

import net.fenvaro.android.xmlparser.widget.dialog.ExitBottomDialog;

import promotion.GiftCache;
import entity.PromotionItem;
import promo.PromotionClickCallback;
import util.ActionCallback;

/**
 * Shared callback whose target and kind mean different things per method. For promotions they are
 * a dialog and its variant. For onAction they are a FileListAdapter and a position. For perform
 * they are a SideSheetBehavior and an argument.
 */
public final class DialogActionHandler implements ActionCallback, AccessibilityViewCommand, PromotionClickCallback {
    public final Object target;
    public final int kind;

    public DialogActionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPromotionClick(PromotionItem item) {
        int defaultValue;
        Object d;
        // kind 0 expects an ExitBottomDialog and any other value another exit-dialog fragment. A
        // mismatched target throws ClassCastException.
        switch (kind) {
            case 0:
                d = (ExitBottomDialog) target;
                defaultValue = ExitBottomDialog.DEFAULT_VALUE;
                // The referrer suffix is already percent-encoded: %3D and %26 are '=' and '&'
                // inside the utm value.
                utils.PackageUtils.openStore(((Fragment) d).requireActivity(),
                        "market://details?id=" + item.packageName + "&referrer=utm_source%3Dexample_exit_bottom_ad_" + GiftCache.getCampaignName() + "%26utm_medium%3Dclick_download");
                break;
            default:
                defaultValue = ExitBottomDialog.DEFAULT_VALUE;
                d = (Fragment) target;
                utils.PackageUtils.openStore(((Fragment) d).requireActivity(),
                        "market://details?id=" + item.packageName + "&referrer=utm_source%3Dexample_exit_bottom_ad_" + GiftCache.getCampaignName() + "%26utm_medium%3Dclick_download");
                break;
        }
    }

    @Override
    public void onAction() {
        FileListAdapter listAdapter = (FileListAdapter) target;
        // Here kind is the adapter position of the recording to open.
        FileInfo fileInfo = listAdapter.getFileInfoAt(kind);
        RecycleBinActivity activity = (RecycleBinActivity) listAdapter.activity;
        Intent intent = new Intent(activity, RecycleBinPlaySoundRecordActivity.class);
        Bundle bundle = new Bundle();
        // The FileInfo travels as a Serializable extra under "fileInfo".
        bundle.putSerializable("fileInfo", fileInfo);
        intent.putExtras(bundle);
        // The result returns to this activity with request code 118.
        activity.startActivityForResult(intent, 118);
        activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments event) {
        // kind is the state the sheet is moved to.
        ((SideSheetBehavior) target).setState(kind);
        return true;
    }
}
