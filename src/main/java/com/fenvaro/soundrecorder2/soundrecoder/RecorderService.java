package com.fenvaro.soundrecorder2.soundrecoder;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

import app.notification.NotificationHelper;

import audio.recorder.AudioRecorder;
import audio.recorder.RecorderBinder;
import audio.recorder.RecorderControl;

import com.bumptech.glide.e_2;
import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.model.StorageVolumeModel;

import storage.StorageVolumeRepository;

/**
 * The recording service. It owns the AudioRecorder and runs its state machine on the action codes
 * the recording screen (200 resume, 201 pause, 202 save or discard with is_save_recorder, 203 reset), the
 * widget and the notification (100 start/resume, 101 pause, 102 finish, 103 delete, 104 delete
 * back, 105 delete confirm, 106 close) send, keeps the foreground notification and the widget in
 * step, and reports to the screens by the broadcast com.android.soundrecorder.broadcast_two.
 */
public class RecorderService extends Service implements RecorderControl {
    public static final String ACTION_BROADCAST = "com.android.soundrecorder.broadcast_two";
    /** 0 idle, 1 recording, 2 paused, 3 paused with the widget's discard question open. */
    public static int recordState = 0;
    /** Default of the int extras read from the broadcast. */
    public static final int F = 0;

    public String savePath;
    public AudioRecorder recorder;
    public RecorderBinder binder;
    public NotificationManager notificationManager;
    public String durationText = "00:00";

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new RecorderBinder(this);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public AudioRecorder getRecorder() {
        if (recorder == null) {
            recorder = new AudioRecorder(this);
            recorder.service = this;
        }
        return recorder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        switch (intent.getIntExtra("action_type", 0)) {
            case 100:
            case 200:
                if (recordState != 1) {
                    resume();
                }
                break;
            case 101:
            case 201:
                if (recordState == 1) {
                    pause();
                }
                break;
            case 102:
                if (recordState != 0) {
                    finishFromOutside();
                }
                break;
            case 103:
                if (recordState == 1) {
                    pause();
                }
                if (recordState == 2) {
                    recordState = 3;
                    updateWidget();
                }
                break;
            case 104:
                if (recordState == 3) {
                    recordState = 2;
                    updateWidget();
                }
                break;
            case 105:
                if (recordState != 0) {
                    discard();
                }
                break;
            case 106:
                if (recordState == 0) {
                    stopForeground(STOP_FOREGROUND_REMOVE);
                    stopSelf();
                }
                break;
            case 203:
                if (recordState != 0) {
                    reset();
                }
                break;
            case 202:
                if (recordState != 0) {
                    if (intent.getBooleanExtra("is_save_recorder", false)) {
                        save();
                    } else {
                        discard();
                    }
                }
                break;
        }
        return START_NOT_STICKY;
    }

    /** Starts a new segment (the first one of a recording, or the one after a pause). */
    public void resume() {
        AudioRecorder audioRecorder = getRecorder();
        audioRecorder.startRecording();
        if (audioRecorder.mediaRecorder == null) {
            return;
        }
        recordState = 1;
        sendCommand(1, 0L);
        NotificationHelper.showRecordingNotification(this, durationText, R.drawable.ic_icon, notificationManager);
        updateWidget();
    }

    /** Stops the running segment; the recorder reports it with command 2. */
    public void pause() {
        recordState = 2;
        getRecorder().stopRecording(true);
        NotificationHelper.showPausedNotification(this, durationText, R.drawable.ic_icon, notificationManager);
        updateWidget();
    }

    /** Saves into savePath, the path the save dialog chose. */
    public void save() {
        AudioRecorder audioRecorder = getRecorder();
        if (savePath == null) {
            savePath = defaultPath();
        }
        audioRecorder.outputPath = savePath;
        recordState = 0;
        audioRecorder.finishRecording(savePath, true, false);
        toIdle();
    }

    /** Finish from the widget or the notification: saves under the default name. */
    public void finishFromOutside() {
        AudioRecorder audioRecorder = getRecorder();
        savePath = defaultPath();
        audioRecorder.outputPath = savePath;
        recordState = 0;
        audioRecorder.finishRecording(savePath, true, true);
        toIdle();
    }

    /**
     * Throws the recording away without the discard screen change: the screen (is_change_ui 203)
     * then clears its segments and starts a new recording.
     */
    public void reset() {
        recordState = 0;
        getRecorder().finishRecording(null, true, false);
        sendCommand(203, 0L);
    }

    public void discard() {
        recordState = 0;
        getRecorder().finishRecording(null, false, false);
        toIdle();
    }

    public String defaultPath() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        return AudioRecorder.recorderPath + "/" + preferences.getString("filename_prefix", "MyRec") + "_" + e_2.K()
                + "." + preferences.getString("record_format", "amr");
    }

    public void toIdle() {
        durationText = "00:00";
        NotificationHelper.showIdleNotification(this, R.drawable.ic_icon, notificationManager);
        updateWidget();
    }

    /**
     * Called by RecordStopRunnable once the joined file is written (null when nothing was). The
     * saved file gets its StorageVolume_History row (with the waveform the recording screen handed
     * over, if any) before the refresh broadcast: backup and the player read the recording from it.
     */
    public void onRecordSaved(String path) {
        savePath = null;
        StringBuilder volume = getRecorder().textBuffer;
        if (path != null) {
            StorageVolumeModel model = new StorageVolumeModel();
            model.setFilePath(path);
            model.setStorageVolume(volume.toString());
            StorageVolumeRepository.getInstance(this).insertVolume(model);
            sendCommand(204, 0L);
            Intent intent = new Intent(ACTION_BROADCAST);
            intent.setPackage(getPackageName());
            intent.putExtra("refresh_data", 202);
            sendBroadcast(intent);
        }
        volume.setLength(0);
    }

    /** Shows the recording time, once a second, in the notification and the widget. */
    public void showDuration(long time) {
        durationText = e_2.u(time);
        if (recordState == 1) {
            NotificationHelper.showRecordingNotification(this, durationText, R.drawable.ic_icon, notificationManager);
            widget().updateDuration(this, durationText, false);
        }
    }

    /**
     * Reports to the screens: 4 (the recording was finished from outside) closes the recording
     * screen; any other code is a UI change (1 resumed, 2 paused, 203 reset, 204 saved, 205 discarded).
     */
    @Override
    public void sendCommand(int code, long arg) {
        Intent intent = new Intent(ACTION_BROADCAST);
        intent.setPackage(getPackageName());
        if (code == 4) {
            intent.putExtra("delete_mark", 3);
        } else {
            intent.putExtra("is_change_ui", code);
        }
        sendBroadcast(intent);
    }

    public SoundRecordWidget widget() {
        if (SoundRecordWidget.instance == null) {
            SoundRecordWidget.instance = new SoundRecordWidget();
        }
        return SoundRecordWidget.instance;
    }

    public void updateWidget() {
        widget().updateState(recordState, this);
    }
}
