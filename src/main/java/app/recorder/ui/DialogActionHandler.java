/*
 * One handler serves three unrelated callbacks, and each reads the held target and integer
 * differently. For promotion clicks the integer picks which exit dialog type the target is. For
 * onAction the target is a file list adapter and the integer is a row position. For sheet events
 * the target is a SideSheetBehavior and the integer is the state to apply. Each method casts the
 * target unchecked, so callers must pair target and integer with the callback they register, or a
 * ClassCastException follows.
 */
package app.recorder.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.RecycleBinActivity;
import com.fenvaro.soundrecorder2.activity.RecycleBinPlaySoundRecordActivity;
import com.fenvaro.soundrecorder2.model.FileInfo;
import com.google.android.material.sidesheet.SideSheetBehavior;

import net.fenvaro.android.xmlparser.widget.dialog.ExitBottomDialog;
import net.fenvaro.android.xmlparser.widget.dialog.ExitBottomRandomDialog;

import gift.GiftCache;
import entity.PromotionItem;
import promo.PromotionClickCallback;
import sheet.SheetActionCallback;
import sheet.SheetEvent;
import util.ActionCallback;

public final class DialogActionHandler implements ActionCallback, SheetActionCallback, PromotionClickCallback {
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
        switch (kind) {
            // Kind 0 means the target is an ExitBottomDialog fragment. Its hosting activity opens
            // the store details page of the promoted package, with a referrer tagged by the
            // current campaign id.
            case 0:
                d = (ExitBottomDialog) target;
                defaultValue = ExitBottomDialog.L;
                GiftCache.openLink(((Fragment) d).requireActivity(),
                        "market://details?id=" + item.packageName, "&referrer=utm_source%3Dexample_exit_bottom_ad_" + GiftCache.getCampaignId() + "%26utm_medium%3Dclick_download");
                break;
            // Any other kind casts the target to ExitBottomRandomDialog; the link is built exactly
            // as for kind 0.
            default:
                defaultValue = ExitBottomRandomDialog.K;
                d = (ExitBottomRandomDialog) target;
                GiftCache.openLink(((Fragment) d).requireActivity(),
                        "market://details?id=" + item.packageName, "&referrer=utm_source%3Dexample_exit_bottom_ad_" + GiftCache.getCampaignId() + "%26utm_medium%3Dclick_download");
                break;
        }
    }

    @Override
    public void onAction() {
        FileListAdapter listAdapter = (FileListAdapter) target;
        // kind holds the row position here. The recycle-bin entry at that position is serialized
        // under the "fileInfo" key for the recycle-bin player.
        FileInfo fileInfo = listAdapter.getFileInfoAt(kind);
        RecycleBinActivity activity = (RecycleBinActivity) listAdapter.activity;
        Intent intent = new Intent(activity, RecycleBinPlaySoundRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("fileInfo", fileInfo);
        intent.putExtras(bundle);
        // Request code 118 lets the recycle-bin activity recognize the player's result. The slide
        // animation must follow the start call to replace the default transition.
        activity.startActivityForResult(intent, 118);
        activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    public boolean perform(View view, SheetEvent event) {
        ((SideSheetBehavior) target).setState(kind);
        boolean bl = true;
        return bl;
    }
}
