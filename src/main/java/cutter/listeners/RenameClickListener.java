/*
 * Handles the rename dialog's buttons: action 0 closes it, and any other action validates the
 * typed name and renames the recording. The rename first updates the MediaStore audio row found by
 * the dialog's track id, then moves the file on disk. On success it hands the new title and path
 * to the CutterSavedFragment held by the dialog's callback, so its label and later actions use
 * them. Once a rename is attempted the dialog closes whatever the result; validation failures show
 * a toast and leave it open.
 */
package cutter.listeners;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvaro.basscutter.R$string;
import com.fenvaro.basscutter.main.CutterSavedFragment;
import app.promotion.PromotionHelper;
import databinding.CutterRenameBinding;
import databinding.CutterSavedBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;

public final class RenameClickListener implements View.OnClickListener {
    public final int action;
    public final RenameDialog2 dialog;

    public RenameClickListener(RenameDialog2 renameDialog2, int i) {
        this.action = i;
        this.dialog = renameDialog2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        RenameDialog2 renameDialog2 = this.dialog;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(renameDialog2, "this$0");
                renameDialog2.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(renameDialog2, "this$0");
                CutterRenameBinding binding = renameDialog2.binding;
                if (binding != null) {
                    // Checks run in order and the first match ends the click. An unchanged name
                    // closes quietly. A blank name (whitespace only), a name rejected by d_2.J and
                    // a target that already exists each show a toast.
                    String obj = binding.etInput.getText().toString();
                    if (TextUtils.equals(renameDialog2.getInitialName(), obj)) {
                        renameDialog2.dismiss();
                        return;
                    } else if (StringsKt.trim((CharSequence) obj).toString().length() == 0) {
                        Toast.makeText(renameDialog2.getContext(), R$string.name_can_not_empty, 0).show();
                        return;
                    } else if (!com.bumptech.glide.d_2.J(obj)) {
                        Toast.makeText(renameDialog2.getContext(), R$string.photos_printingskus_photobook_buyflow_gift_message_character_unsupported, 0).show();
                        return;
                    } else {
                        // getTitle supplies the extension: name "song" with title "mp3" gives the
                        // recording directory plus "/song.mp3".
                        String sb = new PromotionHelper(7).getRecordingDirectory() + "/" + obj + "." + renameDialog2.getTitle();
                        // Checked before MediaStore is touched, so an existing target leaves both
                        // the database row and the file unchanged.
                        if (new File(sb).exists()) {
                            Toast.makeText(renameDialog2.getContext(), R$string.music_eq_name_already_exists, 0).show();
                            return;
                        }
                        String str = obj + "." + renameDialog2.getTitle();
                        Context context = renameDialog2.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        long j = renameDialog2.getTrackId();
                        String str2 = renameDialog2.getPrefix();
                        Intrinsics.checkNotNullParameter(str2, "oldPath");
                        Intrinsics.checkNotNullParameter(sb, "newPath");
                        Intrinsics.checkNotNullParameter(str, "displayName");
                        boolean renamed;
                        try {
                            // Addresses the existing audio row by track id; an id with no row
                            // makes the update return 0.
                            Uri withAppendedId = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, j);
                            Intrinsics.checkNotNullExpressionValue(withAppendedId, "withAppendedId(...)");
                            ContentValues contentValues = new ContentValues();
                            // Android 10 and later: flag the entry as pending while it changes
                            if (Build.VERSION.SDK_INT >= 29) {
                                contentValues.put("is_pending", 1);
                                context.getContentResolver().update(withAppendedId, contentValues, null, null);
                                contentValues.clear();
                                contentValues.put("is_pending", 0);
                            } else {
                                // Below Android 10 the row's file path is rewritten here; from
                                // Android 10 on, the _data column is not written.
                                contentValues.put("_data", sb);
                            }
                            contentValues.put("title", obj);
                            contentValues.put("_display_name", str);
                            // Fewer than one updated row counts as failure, and the file on disk
                            // is left alone.
                            if (context.getContentResolver().update(withAppendedId, contentValues, null, null) < 1) {
                                renamed = false;
                            } else {
                                File file = new File(str2);
                                File file2 = new File(sb);
                                // Counts as success when the old file is already gone, when
                                // something exists at the new path, or when renameTo succeeds; a
                                // move is attempted only in the last case.
                                renamed = !file.exists() || file2.exists() || file.renameTo(file2);
                            }
                        } catch (Exception e) {
                            // Any exception from the resolver or file calls ends as the failure
                            // toast rather than a crash.
                            e.printStackTrace();
                            renamed = false;
                        }
                        if (renamed) {
                            Toast.makeText(renameDialog2.getContext(), R$string.music_eq_lbl_rename_file_success, 0).show();
                            // The cast assumes the callback's target is a CutterSavedFragment; any
                            // other type throws ClassCastException.
                            CutterSavedFragment cutterSavedFragment = (CutterSavedFragment) renameDialog2.getCallback().target;
                            Intrinsics.checkNotNullParameter(cutterSavedFragment, "this$0");
                            cutterSavedFragment.title = obj;
                            // later plays, shares and renames use the renamed file
                            cutterSavedFragment.path = sb;
                            CutterSavedBinding binding2 = cutterSavedFragment.binding;
                            // A null fragment binding throws after title and path have already
                            // been updated.
                            if (binding2 != null) {
                                binding2.itemTitle.setText(obj);
                                // The saved-record broadcast is sent only when adManager and the
                                // context are both non-null.
                                if (cutterSavedFragment.adManager != null) {
                                    Context context2 = cutterSavedFragment.getContext();
                                    if (context2 != null) {
                                        context2.sendBroadcast(new Intent("save_cutter_record_broadcast"));
                                    }
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Toast.makeText(renameDialog2.getContext(), R$string.music_eq_lbl_rename_file_failed, 0).show();
                        }
                        // Reached after both success and failure, but never after a validation
                        // toast.
                        renameDialog2.dismiss();
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
