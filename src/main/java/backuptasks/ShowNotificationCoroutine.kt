package backuptasks

import android.content.pm.ServiceInfo
import androidx.core.app.ServiceCompat
import com.fenvaro.soundrecorder2.R
import com.fenvaro.soundrecorder2.backup.service.CloudBackupService

/** Puts the backup service in the foreground with its progress notification (id 3). */
fun ShowNotificationCoroutine(service: CloudBackupService) {
    val notification = service.buildNotification(true, service.getString(R.string.backup_cloud), 0, 0)
    ServiceCompat.startForeground(service, 3, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
}
