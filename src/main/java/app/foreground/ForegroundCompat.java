package app.foreground;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

import com.fenvaro.soundrecorder2.soundrecoder.RecorderService;

/**
 * startForeground from API 34 on, where the call must name the service's foreground type
 * (microphone, as the manifest declares for RecorderService).
 */
public final class ForegroundCompat {
    private ForegroundCompat() {
    }

    public static void startForeground(Service service, Notification notification) {
        service.startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
    }

    public static void startRecordingForeground(RecorderService service, Notification notification) {
        service.startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
    }
}
