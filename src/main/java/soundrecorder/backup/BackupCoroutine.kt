package soundrecorder.backup

import app.backup.BackupManager
import com.fenvaro.soundrecorder2.R
import com.fenvaro.soundrecorder2.backup.service.CloudBackupService
import events.AutoBackupEvent
import events.CloudBackupProgressEvent
import wg.d_2
import java.util.concurrent.CancellationException

/**
 * Coroutine body of the backup service: runs the upload, reports cancellation
 * or failure and then stops the service.
 */
internal suspend fun CloudBackupService.runBackup() {
    // Cleared so that a cancel from an earlier run does not affect this one.
    cancelled = false
    try {
      BackupManager.getInstance(application).uploadBackup(
        onProgress = { progress ->
          this.progress = progress.progress * 100
          d_2.b().e(
            CloudBackupProgressEvent(this.progress, progress.stageName)
          )
        },
        onFailure = {
          if (uploadActive) {
            uploadActive = false
          } else {
            d_2.b().e(
              CloudBackupProgressEvent(this.progress, getString(R.string.backup_failure_tip))
            )
          }
        })
      // The upload returned normally but a cancel was requested. Progress -1 marks the event as a
      // cancel.
      if (cancelled) {
        if (!uploadActive) {
          uploadActive = true
        }
        d_2.b().e(
          CloudBackupProgressEvent(-1f, getString(R.string.backup_cancel))
        )
      }
    } catch (e: CancellationException) {
      if (cancelled) {
        if (uploadActive) {
          uploadActive = false
        } else {
          d_2.b().e(
            CloudBackupProgressEvent(-1f, getString(R.string.backup_cancel))
          )
        }
      } else {
        d_2.b().e(
          CloudBackupProgressEvent(this.progress, getString(R.string.backup_failure_tip))
        )
      }
    }
    // Posted after every run that gets this far, whether it succeeded, failed or was cancelled.
    if (BackupManager.getInstance(application).isAutoBackupEnabled) {
      d_2.b().e(AutoBackupEvent())
    }
    stopBackup()
  }
