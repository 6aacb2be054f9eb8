/*
 * Maps a data-bound layout id to the binding object for a view inflated from that layout. Each of
 * the seven backup and cloud-restore layouts gets its own binding class. The two items whose root
 * is a MaterialCardView also receive their child views, found by id. A layout outside the table
 * gives null. b is the same lookup under a short name.
 */
package androidx.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.soundrecorder2.R;
import com.google.android.material.card.MaterialCardView;

import app.databinding.BackupDescriptionBinding;
import app.databinding.BackupTipBinding;
import app.databinding.CloudBackupBinding;
import app.databinding.CloudDirectoryPathBinding;
import app.databinding.CloudFileBinding;
import app.databinding.CloudRestoreEmptyBinding;
import app.databinding.CloudRestoreFileBinding;

/**
 * The app's layout-to-binding table: which binding class each data-bound layout gets.
 */
public final class DataBinderMapperImpl {

    public ViewDataBinding getDataBinder(View view, int layoutId) {
        if (layoutId == R.layout.activity_backups) {
            return new CloudBackupBinding(view);
        } else if (layoutId == R.layout.dialog_backup_progress) {
            return new BackupTipBinding(view);
        } else if (layoutId == R.layout.dialog_cloud_backup_audio_selected) {
            return new CloudFileBinding(view);
        } else if (layoutId == R.layout.item_backup_description) {
            return new BackupDescriptionBinding(view);
        } else if (layoutId == R.layout.item_cloud_restore_file_empty) {
            return new CloudRestoreEmptyBinding(view);
        } else if (layoutId == R.layout.item_cloud_restore_file) {
            // The root view itself is cast to the card, so the view must come from this layout or
            // the cast throws.
            return new CloudRestoreFileBinding(view, (CheckBox) view.findViewById(R.id.cb_audio_file),
                    (AppCompatImageView) view.findViewById(R.id.file_cover_iv), (MaterialCardView) view,
                    (AppCompatTextView) view.findViewById(R.id.file_name_tv));
        } else if (layoutId == R.layout.item_cloud_direction_path) {
            return new CloudDirectoryPathBinding(view, (MaterialCardView) view,
                    (AppCompatTextView) view.findViewById(R.id.path_tv));
        }
        // Layouts outside the table return null, and the caller must handle the missing binding.
        return null;
    }

    /** getDataBinder under the name the binding classes call it by. */
    public ViewDataBinding b(View view, int layoutId) {
        return getDataBinder(view, layoutId);
    }
}
