package app.backup2

import androidx.recyclerview.widget.RecyclerView
import app.lambda.SwitchingLambda
import com.fenvaro.soundrecorder2.R
import com.fenvaro.soundrecorder2.backup.ui.dialog.CloudBackupAudioSelectedDialog
import kotlin.jvm.internal.Reflection
import model.CloudFile

/**
 * Sets up one list of the backup picker: type 0 the path of folders (one crumb a folder, a "/"
 * between them), type 1 the listing of the current folder (a row a file or folder, or one row
 * that says the folder is empty or the listing failed).
 */
class AudioSelectedSetup(
    val dialog: CloudBackupAudioSelectedDialog,
    val type: Int
) : (z6.f_2, RecyclerView) -> Unit {
    override fun invoke(adapter: z6.f_2, recyclerView: RecyclerView) {
        adapter.i()
        if (type == 0) {
            adapter.f[Reflection.getOrCreateKotlinClass(CloudFile::class.java)] = z6.e_2(R.layout.item_cloud_direction_path, 1)
            adapter.d = { holder -> SwitchingLambda(13, dialog, adapter).invoke(holder) }
        } else {
            adapter.f[Reflection.getOrCreateKotlinClass(CloudFile::class.java)] = z6.e_2(R.layout.item_cloud_restore_file, 1)
            adapter.f[Reflection.getOrCreateKotlinClass(Integer::class.java)] = z6.e_2(R.layout.item_cloud_restore_file_empty, 1)
            adapter.f[Reflection.getOrCreateKotlinClass(String::class.java)] = z6.e_2(R.layout.item_cloud_restore_file_empty, 1)
            adapter.d = AudioSelectionBinder(dialog, 2)
        }
    }
}
