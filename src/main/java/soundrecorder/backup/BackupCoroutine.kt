/*
 * Runs a cloud upload inside CloudBackupService and reports how it ended through EventBus. The
 * service flags cancelled and uploadActive are shared with the upload's onFinished callback, and
 * together they decide which one of the two reports a cancellation or a failure.
 */
package soundrecorder.backup

import app.backup.CloudBackupManager
import com.fenvaro.soundrecorder2.R
import com.fenvaro.soundrecorder2.backup.service.CloudBackupService
import events.AutoBackupEvent
import app.backup.ProgressLambda
import event.CloudBackupProgressEvent
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.CancellationException

/**
 * Coroutine body of the backup service: runs the upload, reports cancellation
 * or failure and then stops the service.
 */
internal suspend fun CloudBackupService.runBackup() {
    // This is reset so that a cancel from an earlier run doesn't affect this run.
    cancelled = false
    try {
      CloudBackupManager.getInstance(application).uploadBackup(
        0L,
        ProgressLambda(this, 1),
        onFinished = {
          if (uploadActive) {
            uploadActive = false
          } else {
            EventBus.getDefault().post(
              CloudBackupProgressEvent(this.progress, getString(R.string.backup_failure_tip))
            )
          }
        })
      // The cancelled flag may have been set while the upload was running. A progress of -1 marks
      // the cancel event.
      if (cancelled) {
        if (!uploadActive) {
          uploadActive = true
        }
        EventBus.getDefault().post(
          CloudBackupProgressEvent(-1f, getString(R.string.backup_cancel))
        )
      }
    } catch (e: CancellationException) {
      if (cancelled) {
        if (uploadActive) {
          uploadActive = false
        } else {
          EventBus.getDefault().post(
            CloudBackupProgressEvent(-1f, getString(R.string.backup_cancel))
          )
        }
      } else {
        EventBus.getDefault().post(
          CloudBackupProgressEvent(this.progress, getString(R.string.backup_failure_tip))
        )
      }
    }
    // Runs after a normal return or a caught cancellation, and before the service stops.
    if (CloudBackupManager.getInstance(application).isAutoBackupEnabled()) {
      EventBus.getDefault().post(AutoBackupEvent())
    }
    stopBackup()
  }
