package app.backup2

import androidx.recyclerview.widget.RecyclerView
import app.lambda.SwitchingLambda
import com.drake.brv.BindingAdapter
import com.fenvaro.soundrecorder2.R
import com.fenvaro.soundrecorder2.backup.ui.dialog.CloudBackupAudioSelectedDialog
import model.CloudFile

/**
 * Sets up one list of the backup picker: type 0 the path of folders (one crumb a folder, a "/"
 * between them), type 1 the listing of the current folder (a row a file or folder, or one row
 * that says the folder is empty or the listing failed).
 */
class AudioSelectedSetup(
    val dialog: CloudBackupAudioSelectedDialog,
    val type: Int
) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        if (type == 0) {
            adapter.addType(CloudFile::class.java, R.layout.item_cloud_direction_path)
            adapter.onBind { SwitchingLambda(13, dialog, adapter).invoke(it) }
        } else {
            adapter.addType(CloudFile::class.java, R.layout.item_cloud_restore_file)
            adapter.addType(Integer::class.java, R.layout.item_cloud_restore_file_empty)
            adapter.addType(String::class.java, R.layout.item_cloud_restore_file_empty)
            adapter.onBind(AudioSelectionBinder(dialog, 2))
        }
    }
}
