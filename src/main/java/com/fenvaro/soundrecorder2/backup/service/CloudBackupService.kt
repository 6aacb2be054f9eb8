/*
 * Runs cloud backup work inside a lifecycle-aware service chosen by the intent action. onCreate
 * registers a silent, low-importance notification channel on API 26 and above, and
 * buildNotification posts to that same channel id. "cloud_backup_all" starts runBackup on the IO
 * dispatcher and keeps its Job, while "show_cloud_backup_notification" launches
 * ShowNotificationCoroutine. "cancel_cloud_backup" sets `cancelled`, posts a zero-progress
 * "canceling" event and sets the manager's `syncing`, and any other action stops the service.
 * onDestroy posts CloudBackupStateEvent(false) so subscribers learn the service has ended.
 */
package com.fenvaro.soundrecorder2.backup.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import soundrecorder.backup.runBackup
import backuptasks.ShowNotificationCoroutine
import app.backup.CloudBackupManager
import com.fenvaro.soundrecorder2.R
import event.CloudBackupProgressEvent
import event.CloudBackupStateEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class CloudBackupService : LifecycleService() {

    /**
     * Only assigned in onCreate's API 26+ branch, so it stays null on older versions and the
     * cancel in stopBackup does nothing there.
     */
    var notificationManager: NotificationManager? = null
    var backupJob: Job? = null
    var cancelled: Boolean = false
    var uploadActive: Boolean = false
    var progress: Float = 0.0f

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "com.fenvaro.soundrecorder2.backup.cloud.upload",
                getString(R.string.backup_cloud),
                NotificationManager.IMPORTANCE_LOW
            )

            notificationChannel.setSound(null, null)
            notificationChannel.enableVibration(false)
            notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager!!.createNotificationChannel(notificationChannel)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(CloudBackupStateEvent(false))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The system passes a null intent when it restarts a START_STICKY service; that case goes
        // straight to the superclass.
        if (intent == null) {
            return super.onStartCommand(null, flags, startId)
        }

        when (intent.action) {
            "cloud_backup_all" -> {
                // The coroutine runs in lifecycleScope, so it is cancelled when the service is
                // destroyed.
                backupJob = lifecycleScope.launch(Dispatchers.IO) {
                    runBackup()
                }
            }
            "show_cloud_backup_notification" -> lifecycleScope.launch {
                ShowNotificationCoroutine(this@CloudBackupService)
            }
            "cancel_cloud_backup" -> {
                // Cancelling only sets the flag and posts a message; backupJob is not cancelled
                // here.
                cancelled = true
                EventBus.getDefault().post(
                    CloudBackupProgressEvent(
                        0f,
                        getString(R.string.canceling_wait)
                    )
                )
                CloudBackupManager.getInstance(application).syncing = true
            }
            else -> {
                // Unknown actions tear the service down and return the superclass's result instead
                // of START_STICKY.
                stopBackup()
                return super.onStartCommand(intent, flags, startId)
            }
        }
        // Handled actions ask to be restarted, which is why the null-intent check above is needed.
        return START_STICKY
    }

    fun stopBackup() {
        // The foreground notification is removed before stopSelf, so it does not linger after the
        // service ends.
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        stopSelf()
        notificationManager?.cancel(
            0x03
        )
    }

    /**
     * When indeterminate is true, max and progress are ignored; otherwise max 100 with progress 40
     * shows a bar at 40%.
     */
    fun buildNotification(
        indeterminate: Boolean,
        text: String,
        max: Int,
        progress: Int
    ): Notification {
        // This id must match the channel created in onCreate; on API 26 and above, notifications
        // on an unregistered channel are not shown.
        val builder = NotificationCompat.Builder(this, "com.fenvaro.soundrecorder2.backup.cloud.upload")
        builder.setSmallIcon(R.drawable.ic_cloud_upload_24)
        builder.setContentTitle(getString(R.string.backup_cloud))
        builder.setSubText(text)
        builder.setProgress(max, progress, indeterminate)
        builder.setShowWhen(false)
        builder.setOngoing(true)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setPriority(NotificationCompat.PRIORITY_LOW)
        return builder.build()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
