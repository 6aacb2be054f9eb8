/*
 * Runs once the restore dialog is shown. It routes the dialog's cancel button to a backup
 * callback, clears the view model's canceled flag and launches the restore on the IO dispatcher in
 * the view model's scope. The restore receives the picked CloudFile entries, a progress reporter
 * and a cancel notifier, both bound to the view model. Only a restore that returns true posts a
 * completion event at full progress.
 */
package app.actions

import androidx.lifecycle.viewModelScope
import app.backup.CloudBackupManager
import app.backup.RestoreTask
import app.backup.ui.BackupDialogCallback
import com.fenvaro.soundrecorder2.R
import com.fenvaro.soundrecorder2.backup.ui.activity.BackupsActivity
import com.fenvaro.soundrecorder2.backup.ui.dialog.BackupProgressDialog
import com.fenvaro.tools.dialog.BaseDialogFragment
import event.CloudBackupProgressEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.CloudFile
import org.greenrobot.eventbus.EventBus
import restore.CancelNotifier
import restore.ProgressReporter

/**
 * Restores the backups picked in the cloud picker once the restore dialog shows: its cancel
 * button stops the restore, its progress follows the restore's steps, and it says when all is
 * back.
 */
class RestoreListAction(
    val activity: BackupsActivity,
    val dialog: BackupProgressDialog,
    val list: List<*>
) : (BaseDialogFragment) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(shown: BaseDialogFragment) {
        dialog.negativeListener = BackupDialogCallback(activity, 5)
        val viewModel = activity.viewModel
        viewModel.canceled = false
        val application = activity.application
        // The job is kept in restoreTask, so the view model holds a handle to the running restore.
        viewModel.restoreTask = viewModel.viewModelScope.launch(Dispatchers.IO) {
            val manager = CloudBackupManager.getInstance(application)
            val restored = RestoreTask(
                manager,
                list.filterIsInstance<CloudFile>(),
                ProgressReporter(viewModel, 0) as (Int, String, Int) -> Unit,
                CancelNotifier(viewModel, 0) as () -> Unit
            ).run(this)
            // A false result posts no completion event.
            if (restored) {
                EventBus.getDefault().post(
                    CloudBackupProgressEvent(1.0f, application.getString(R.string.cloud_restore_notes_completed_tip))
                )
            }
        }
    }
}
