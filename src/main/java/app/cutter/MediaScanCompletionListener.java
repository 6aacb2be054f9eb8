/*
 * A completion callback for the media scan of a saved cut. It stores the MediaStore id from the
 * returned URI as the fragment's lastPosition, which the share, ringtone and rename actions
 * require. When adManager is set, it also looks up the file path for that id, copies the file into
 * the recorder folder, adds the copy to the storage-volume repository and sends
 * save_cutter_record_broadcast. A null URI, which the scanner passes when no entry was made,
 * leaves everything unchanged.
 */
package app.cutter;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.fenvaro.basscutter.main.CutterSavedFragment;
import com.fenvaro.soundrecorder2.model.FileInfo;
import com.fenvaro.soundrecorder2.model.StorageVolumeModel;

import java.io.File;

import audio.recorder.AudioRecorder;
import app.common.AppUtils;
import storage.StorageVolumeRepository;

import kotlin.jvm.internal.Intrinsics;

public final class MediaScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
    public final CutterSavedFragment fragment;

    public MediaScanCompletionListener(CutterSavedFragment cutterSavedFragment) {
        this.fragment = cutterSavedFragment;
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String str, Uri uri) {
        CutterSavedFragment cutterSavedFragment = this.fragment;
        Intrinsics.checkNotNullParameter(cutterSavedFragment, "this$0");
        if (uri != null) {
            // parseId reads the last path segment, so a URI ending in /42 gives 42.
            cutterSavedFragment.lastPosition = ContentUris.parseId(uri);
            if (cutterSavedFragment.adManager != null) {
                Context context = cutterSavedFragment.getContext();
                long j = cutterSavedFragment.lastPosition;
                // Without a context nothing is copied or broadcast, although lastPosition is
                // already set.
                if (context != null) {
                    // look up the file path of the scanned media entry
                    Cursor cursorQuery = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, "_id=?", new String[]{String.valueOf(j)}, null);
                    String string = null;
                    if (cursorQuery != null) {
                        // The cursor is closed in finally even if the column lookup throws; if no
                        // row is found, string stays null.
                        try {
                            if (cursorQuery.moveToFirst()) {
                                string = cursorQuery.getString(cursorQuery.getColumnIndexOrThrow("_data"));
                            }
                        } finally {
                            cursorQuery.close();
                        }
                    }
                    if (string != null) {
                        File file = new File(string);
                        if (file.exists()) {
                            FileInfo fileInfo = new FileInfo();
                            fileInfo.setFilePath(string);
                            fileInfo.setFileName(file.getName());
                            // A null result from copyTo skips the repository insert; the broadcast
                            // below is still sent whenever a context was available.
                            String strCopyTo = AppUtils.copyTo(fileInfo, AudioRecorder.recorderPath);
                            if (strCopyTo != null) {
                                StorageVolumeModel storageVolumeModel = new StorageVolumeModel();
                                storageVolumeModel.setFilePath(strCopyTo);
                                StorageVolumeRepository.getInstance(context).insertVolume(storageVolumeModel);
                            }
                        }
                    }
                    context.sendBroadcast(new Intent("save_cutter_record_broadcast"));
                }
            }
        }
    }
}
