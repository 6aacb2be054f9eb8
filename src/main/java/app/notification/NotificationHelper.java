/*
 * Builds and posts the recorder's notification in an idle, a paused or a recording state from one
 * custom RemoteViews layout, and makes the given service a foreground service with it. Each method
 * runs the same steps: get a Notification.Builder, creating channel "channel_1" on API 26 and
 * above; choose icons and text colours by night mode; show or hide parts of the layout; wire
 * buttons to PendingIntents that start RecorderService with an "action_type" extra; then post
 * under id 1 and call startForeground. Because all three states use id 1, each call replaces
 * whatever the previous one showed.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.MainActivity;
import com.fenvaro.soundrecorder2.activity.SoundRecordActivity;
import com.fenvaro.soundrecorder2.soundrecoder.RecorderService;

import app.foreground.ForegroundCompat;

/**
 * Has only static methods, and the class itself cannot be instantiated.
 */
public abstract class NotificationHelper {
    /**
     * Idle state: shows the app name and a close button, and hides the recording row and the
     * operation button. The stop button, showing the record icon, sends action 100, and the close
     * button sends action 106.
     */
    public static void showIdleNotification(Service context, int logo_icon, NotificationManager notificationManager) {
        Notification.Builder builder;
        // The channel is created with importance 2 (IMPORTANCE_LOW). Creating an existing channel
        // again is harmless, so this runs on every call.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                Notification.Builder builder2 = new Notification.Builder(context, "channel_1");
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(new NotificationChannel("channel_1", "sound meter", 2));
                }
                builder = builder2;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            builder = new Notification.Builder(context);
        }
        try {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
            // Night mode 2 is MODE_NIGHT_YES. Any other mode, including automatic, uses the
            // light-theme colours and icons.
            if (((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE)).getNightMode() == 2) {
                remoteViews.setTextColor(R.id.notification_tv_app_name, context.getResources().getColor(R.color.white));
                remoteViews.setImageViewResource(R.id.notification_iv_close, R.drawable.inoty_ic_close_darktheme);
            } else {
                remoteViews.setTextColor(R.id.notification_tv_app_name, context.getResources().getColor(R.color.black));
                remoteViews.setImageViewResource(R.id.notification_iv_close, R.drawable.inoty_ic_close);
            }
            // In these visibility calls, 8 is View.GONE and 0 is View.VISIBLE, so this block
            // switches the layout between its idle view and its recording view.
            remoteViews.setViewVisibility(R.id.notification_ll_recording, 8);
            remoteViews.setViewVisibility(R.id.notification_iv_record_operation, 8);
            remoteViews.setViewVisibility(R.id.notification_tv_app_name, 0);
            remoteViews.setViewVisibility(R.id.notification_iv_close, 0);
            remoteViews.setImageViewResource(R.id.notification_iv_stop, R.drawable.inoty_btn_record);
            Intent intent = new Intent(context, RecorderService.class);
            intent.putExtra("action_type", 100);
            // Request codes keep button PendingIntents apart, because Intent extras are not part
            // of PendingIntent identity. Code 4 with action 100 is also used by the paused state's
            // play button. 67108864 is FLAG_IMMUTABLE (needed from API 31) and 134217728 is
            // FLAG_UPDATE_CURRENT.
            remoteViews.setOnClickPendingIntent(R.id.notification_iv_stop, PendingIntent.getService(context, 4, intent, Build.VERSION.SDK_INT >= 31 ? 67108864 : 134217728));
            Intent intent2 = new Intent(context, RecorderService.class);
            intent2.putExtra("action_type", 106);
            // Close uses its own request code 8, so its action 106 intent is not merged with the
            // stop button's action 100 intent.
            remoteViews.setOnClickPendingIntent(R.id.notification_iv_close, PendingIntent.getService(context, 8, intent2, Build.VERSION.SDK_INT >= 31 ? 67108864 : 134217728));
            builder.setSmallIcon(logo_icon);
            builder.setCustomContentView(remoteViews);
            builder.setCustomBigContentView(remoteViews);
            // Tapping the body of the idle notification opens MainActivity. The paused and
            // recording states open SoundRecordActivity instead.
            builder.setContentIntent(PendingIntent.getActivity(context, 1, new Intent(context, MainActivity.class), Build.VERSION.SDK_INT >= 31 ? 67108864 : 134217728));
            // A null manager skips posting, but startForeground below still runs and shows the
            // notification through the service.
            if (notificationManager != null) {
                notificationManager.notify(1, builder.build());
            }
            // On API 34 and above, the call goes through ForegroundCompat instead of
            // Service.startForeground.
            if (Build.VERSION.SDK_INT >= 34) {
                ForegroundCompat.startForeground(context, builder.build());
            } else {
                context.startForeground(1, builder.build());
            }
        } catch (Exception | OutOfMemoryError e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Paused state: str is shown as the duration text. The operation button shows a play icon and
     * sends action 100 (request code 4), and the stop button sends action 102 (request code 6).
     */
    public static void showPausedNotification(Service context, String str, int i, NotificationManager notificationManager) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                Notification.Builder builder2 = new Notification.Builder(context, "channel_1");
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(new NotificationChannel("channel_1", "sound meter", 2));
                }
                builder = builder2;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            builder = new Notification.Builder(context);
        }
        try {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
            if (((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE)).getNightMode() == 2) {
                remoteViews.setImageViewResource(R.id.notification_iv_record_operation, R.drawable.inoty_ic_play_white);
                remoteViews.setTextColor(R.id.notification_tv_duration, context.getResources().getColor(R.color.white));
            } else {
                remoteViews.setImageViewResource(R.id.notification_iv_record_operation, R.drawable.inoty_ic_play);
                remoteViews.setTextColor(R.id.notification_tv_duration, context.getResources().getColor(R.color.black));
            }
            // Hides the app name and close button and shows the recording row, the opposite of the
            // idle layout.
            remoteViews.setViewVisibility(R.id.notification_tv_app_name, 8);
            remoteViews.setViewVisibility(R.id.notification_iv_close, 8);
            remoteViews.setViewVisibility(R.id.notification_ll_recording, 0);
            remoteViews.setViewVisibility(R.id.notification_iv_record_operation, 0);
            remoteViews.setTextViewText(R.id.notification_tv_duration, str);
            remoteViews.setTextViewText(R.id.notification_tv_des, context.getString(R.string.recording_pause));
            // The pause label gets its own colour resource in both themes, unlike the duration
            // text, which follows night mode.
            remoteViews.setTextColor(R.id.notification_tv_des, context.getResources().getColor(R.color.notification_pause_text));
            remoteViews.setImageViewResource(R.id.notification_iv_stop, R.drawable.inoty_btn_recording);
            Intent intent = new Intent(context, RecorderService.class);
            intent.putExtra("action_type", 100);
            remoteViews.setOnClickPendingIntent(R.id.notification_iv_record_operation, PendingIntent.getService(context, 4, intent, Build.VERSION.SDK_INT >= 31 ? 67108864 : 134217728));
            Intent intent2 = new Intent(context, RecorderService.class);
            intent2.putExtra("action_type", 102);
            // Request code 6 with action 102 is the same pair the recording state uses for stop,
            // so both states share one stop PendingIntent.
            remoteViews.setOnClickPendingIntent(R.id.notification_iv_stop, PendingIntent.getService(context, 6, intent2, Build.VERSION.SDK_INT >= 31 ? 67108864 : 134217728));
            builder.setSmallIcon(i);
            builder.setCustomContentView(remoteViews);
            builder.setCustomBigContentView(remoteViews);
            builder.setContentIntent(PendingIntent.getActivity(context, 1, new Intent(context, SoundRecordActivity.class), Build.VERSION.SDK_INT >= 31 ? 67108864 : 134217728));
            if (notificationManager != null) {
                notificationManager.notify(1, builder.build());
            }
            if (Build.VERSION.SDK_INT >= 34) {
                ForegroundCompat.startForeground(context, builder.build());
            } else {
                context.startForeground(1, builder.build());
            }
        } catch (Exception | OutOfMemoryError e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Recording state: the same layout as the paused state, but the operation button shows a pause
     * icon and sends action 101 (request code 5), and the label reads the recording string in
     * notification_text colour.
     */
    public static void showRecordingNotification(RecorderService recorderService, String str, int i, NotificationManager notificationManager) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                Notification.Builder builder2 = new Notification.Builder(recorderService, "channel_1");
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(new NotificationChannel("channel_1", "sound meter", 2));
                }
                builder = builder2;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            builder = new Notification.Builder(recorderService);
        }
        try {
            RemoteViews remoteViews = new RemoteViews(recorderService.getPackageName(), R.layout.notification_layout);
            if (((UiModeManager) recorderService.getSystemService(Context.UI_MODE_SERVICE)).getNightMode() == 2) {
                remoteViews.setImageViewResource(R.id.notification_iv_record_operation, R.drawable.inoty_ic_pause_white);
                remoteViews.setTextColor(R.id.notification_tv_duration, recorderService.getResources().getColor(R.color.white));
            } else {
                remoteViews.setImageViewResource(R.id.notification_iv_record_operation, R.drawable.inoty_ic_pause);
                remoteViews.setTextColor(R.id.notification_tv_duration, recorderService.getResources().getColor(R.color.black));
            }
            remoteViews.setViewVisibility(R.id.notification_tv_app_name, 8);
            remoteViews.setViewVisibility(R.id.notification_iv_close, 8);
            remoteViews.setViewVisibility(R.id.notification_ll_recording, 0);
            remoteViews.setViewVisibility(R.id.notification_iv_record_operation, 0);
            remoteViews.setTextViewText(R.id.notification_tv_duration, str);
            remoteViews.setTextColor(R.id.notification_tv_des, recorderService.getResources().getColor(R.color.notification_text));
            remoteViews.setTextViewText(R.id.notification_tv_des, recorderService.getString(R.string.recording));
            remoteViews.setImageViewResource(R.id.notification_iv_stop, R.drawable.inoty_btn_recording);
            Intent intent = new Intent(recorderService, RecorderService.class);
            intent.putExtra("action_type", 101);
            // Request code 5 is used only here, so the pause action 101 does not reuse the
            // PendingIntent of the play button's action 100.
            remoteViews.setOnClickPendingIntent(R.id.notification_iv_record_operation, PendingIntent.getService(recorderService, 5, intent, Build.VERSION.SDK_INT >= 31 ? 67108864 : 134217728));
            Intent intent2 = new Intent(recorderService, RecorderService.class);
            intent2.putExtra("action_type", 102);
            remoteViews.setOnClickPendingIntent(R.id.notification_iv_stop, PendingIntent.getService(recorderService, 6, intent2, Build.VERSION.SDK_INT >= 31 ? 67108864 : 134217728));
            builder.setSmallIcon(i);
            builder.setCustomContentView(remoteViews);
            builder.setCustomBigContentView(remoteViews);
            builder.setContentIntent(PendingIntent.getActivity(recorderService, 1, new Intent(recorderService, SoundRecordActivity.class), Build.VERSION.SDK_INT >= 31 ? 67108864 : 134217728));
            if (notificationManager != null) {
                notificationManager.notify(1, builder.build());
            }
            // On API 34 and above, this state goes through startRecordingForeground, while the
            // idle and paused states use ForegroundCompat.startForeground.
            if (Build.VERSION.SDK_INT >= 34) {
                ForegroundCompat.startRecordingForeground(recorderService, builder.build());
            } else {
                recorderService.startForeground(1, builder.build());
            }
        } catch (Exception | OutOfMemoryError e2) {
            e2.printStackTrace();
        }
    }
}
