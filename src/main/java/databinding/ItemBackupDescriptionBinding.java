/*
 * Wraps the row's base binding and keeps its description text view in a field, so the row binder
 * reaches the text directly and reaches the root through getRoot.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.databinding.BackupDescriptionBaseBinding;

/** One log row of the backup progress dialog (item_backup_description), as its row binder reads it. */
public final class ItemBackupDescriptionBinding implements y2.a_2 {
    public final BackupDescriptionBaseBinding binding;
    public final AppCompatTextView descriptionText;

    private ItemBackupDescriptionBinding(BackupDescriptionBaseBinding binding) {
        this.binding = binding;
        this.descriptionText = binding.descriptionText;
    }

    /**
     * This factory is the only way to create an instance, because the constructor is private.
     */
    public static ItemBackupDescriptionBinding n(View view) {
        return new ItemBackupDescriptionBinding(BackupDescriptionBaseBinding.bind(view));
    }

    @Override
    public View getRoot() {
        return binding.getRoot();
    }
}
