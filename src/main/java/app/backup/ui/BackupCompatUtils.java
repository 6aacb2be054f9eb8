/*
 * Gathers one-line wrappers around Android APIs that exist only from API 26 or later. They clear
 * BitmapFactory options fields, build notification channels and builders, start the backup service
 * in the foreground, and register broadcast receivers on several activities with
 * RECEIVER_EXPORTED. Each wrapper makes a single platform call with no version check of its own,
 * so callers that can run on older versions must check SDK_INT first, as BackupDialogCallback does
 * before startBackupService.
 */
package app.backup.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;

import com.fenvaro.soundrecorder2.activity.MainActivity;
import com.fenvaro.soundrecorder2.activity.PlaySoundRecordActivity;
import com.fenvaro.soundrecorder2.activity.RecycleBinPlaySoundRecordActivity;
import com.fenvaro.soundrecorder2.activity.SoundRecordActivity;
import com.fenvaro.soundrecorder2.backup.ui.activity.BackupsActivity;

import app.promotion.SoundRecorderReceiver;
import app.recorder.ui.HeadsetReceiver;

public abstract class BackupCompatUtils {

    /**
     * A null options argument throws NullPointerException, and the same holds for the other two
     * clear helpers.
     */
    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static void clearColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    /**
     * The builder is bound to channel id channel_1, the same id createDefaultNotificationChannel
     * uses. Notifications built from it show only once that channel is registered with
     * NotificationManager.
     */
    public static Notification.Builder createNotificationBuilder(Context context) {
        return new Notification.Builder(context, "channel_1");
    }

    /**
     * Creates channel_1 at low importance, and it has no effect until it is passed to
     * NotificationManager.createNotificationChannel.
     */
    public static NotificationChannel createDefaultNotificationChannel() {
        return new NotificationChannel("channel_1", "sound meter", NotificationManager.IMPORTANCE_LOW);
    }

    public static void setChannelId(Notification.Builder builder, String channelId) {
        builder.setChannelId(channelId);
    }

    /**
     * Like the default channel, but the caller supplies the id and name and the importance is
     * default.
     */
    public static NotificationChannel createNotificationChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * startForegroundService requires the started service to call startForeground shortly after,
     * and BackupDialogCallback falls back to startService below API 26.
     */
    public static void startBackupService(BackupsActivity backupsActivity, Intent intent) {
        backupsActivity.startForegroundService(intent);
    }

    /**
     * All five register helpers pass the same RECEIVER_EXPORTED flag and differ only in the host
     * and receiver types. Each registration stays active until unregisterReceiver is called on
     * that same host.
     */
    public static void registerContextReceiver(Context context, SoundRecorderReceiver soundRecorderReceiver, IntentFilter intentFilter) {
        context.registerReceiver(soundRecorderReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    public static void registerBackupReceiver(BackupsActivity backupsActivity, SoundRecorderReceiver soundRecorderReceiver, IntentFilter intentFilter) {
        backupsActivity.registerReceiver(soundRecorderReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    public static void registerPlayReceiver(PlaySoundRecordActivity playSoundRecordActivity, HeadsetReceiver headsetReceiver, IntentFilter intentFilter) {
        playSoundRecordActivity.registerReceiver(headsetReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    public static void registerRecycleBinReceiver(RecycleBinPlaySoundRecordActivity recycleBinPlaySoundRecordActivity, SoundRecorderReceiver soundRecorderReceiver, IntentFilter intentFilter) {
        recycleBinPlaySoundRecordActivity.registerReceiver(soundRecorderReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    public static void registerMainReceiver(MainActivity mainActivity, SoundRecorderReceiver soundRecorderReceiver, IntentFilter intentFilter) {
        mainActivity.registerReceiver(soundRecorderReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    public static void registerSoundRecordReceiver(SoundRecordActivity soundRecordActivity, SoundRecorderReceiver soundRecorderReceiver, IntentFilter intentFilter) {
        soundRecordActivity.registerReceiver(soundRecorderReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }
}
