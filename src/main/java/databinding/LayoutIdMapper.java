/*
 * Builds a static map from layout key strings, each ending in _0, to the generated resource id of
 * the matching layout. The static initializer fills it once, when the class loads.
 */
package databinding;

import com.fenvaro.soundrecorder2.R;

import java.util.HashMap;

public abstract class LayoutIdMapper {
    /**
     * Capacity 7 matches the seven entries put below. The map is public and mutable, so any caller
     * can read or add entries.
     */
    public static final HashMap<String, Integer> layoutMap = new HashMap<String, Integer>(7);

    static {
        layoutMap.put("layout/activity_backups_0", R.layout.activity_backups);
        layoutMap.put("layout/dialog_backup_progress_0", R.layout.dialog_backup_progress);
        layoutMap.put("layout/dialog_cloud_backup_audio_selected_0", R.layout.dialog_cloud_backup_audio_selected);
        layoutMap.put("layout/item_backup_description_0", R.layout.item_backup_description);
        layoutMap.put("layout/item_cloud_direction_path_0", R.layout.item_cloud_direction_path);
        layoutMap.put("layout/item_cloud_restore_file_0", R.layout.item_cloud_restore_file);
        layoutMap.put("layout/item_cloud_restore_file_empty_0", R.layout.item_cloud_restore_file_empty);
    }
}
