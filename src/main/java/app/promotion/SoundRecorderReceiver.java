/*
 * Routes broadcasts to one of several screens or helpers, picked by the mode number fixed at
 * construction, and updates that object in response. Each typed constructor stores its object with
 * a matching mode, and onReceive casts target back to the type that mode expects, so a wrong pair
 * from the two-argument constructor fails with a ClassCastException on the first broadcast. Mode 0
 * follows connectivity changes, mode 1 refreshes the main file list and may start an auto backup,
 * mode 2 handles headset and stop-play events during playback, mode 3 passes recording-screen
 * events to the two private helpers, mode 4 completes a backup progress dialog, and any other mode
 * turns install-status extras into an UpdateState for listeners.
 */
package app.promotion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.t_2;
import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.MainActivity;
import com.fenvaro.soundrecorder2.activity.RecycleBinPlaySoundRecordActivity;
import com.fenvaro.soundrecorder2.activity.SoundRecordActivity;
import com.fenvaro.soundrecorder2.backup.ui.activity.BackupsActivity;
import com.fenvaro.soundrecorder2.backup.ui.dialog.BackupProgressDialog;
import com.fenvaro.soundrecorder2.model.StorageVolumeModel;
import com.fenvaro.soundrecorder2.soundrecoder.RecorderService;

import app.backup.CloudBackupManager;
import app.recorder.ui.MarkRunnable;
import connectivity.ConnectivityListener;
import storage.StorageVolumeRepository;
import update.UpdateState;
import update.UpdateStateListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class SoundRecorderReceiver extends BroadcastReceiver {
    /**
     * Selects the branch in onReceive; 0 to 4 have their own branches and every other value falls
     * into the final else branch.
     */
    public int mode;

    /**
     * Held as Object and cast in each branch, so its runtime type must match what the current mode
     * expects.
     */
    public final Object target;



    /**
     * The typed constructors cover modes 1, 2, 3 and 5; modes 0 and 4 can only be set through the
     * two-argument constructor.
     */
    public SoundRecorderReceiver(MainActivity activity) {
        this.target = activity;
        this.mode =1;
    }
    public SoundRecorderReceiver(RecycleBinPlaySoundRecordActivity activity) {
        this.target = activity;
        this.mode =2;
    }
    public SoundRecorderReceiver(SoundRecordActivity activity) {
        this.target = activity;
        this.mode =3;
    }
    public SoundRecorderReceiver(com.google.android.play.core.appupdate.d_2 registry) {
        this.target = registry;
        this.mode =5;
    }


    /**
     * Pairs any object with any mode without checking, so the caller must supply a
     * NetworkStateMonitor for mode 0 or a BackupsActivity for mode 4.
     */
    public SoundRecorderReceiver(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    /**
     * Runs one branch per call; nothing but the fields set at construction is kept between calls.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if(this.mode==0){
            NetworkStateMonitor networkStateMonitor = (NetworkStateMonitor)this.target;
            // The old value is read before it is overwritten so that only a real change from
            // connected to disconnected, or back, triggers any work.
            boolean wasConnected = networkStateMonitor.connected;
            NetworkStateMonitor networkStateMonitor2 = (NetworkStateMonitor)this.target;
            networkStateMonitor2.connected = NetworkStateMonitor.isConnected(context);
            // Repeated broadcasts with an unchanged state end here with no further effect.
            if (wasConnected != ((NetworkStateMonitor)this.target).connected) {
                if (Log.isLoggable("ConnectivityMonitor", 3)) {
                    boolean z = ((NetworkStateMonitor)this.target).connected;
                }
                NetworkStateMonitor networkStateMonitor3 = (NetworkStateMonitor)this.target;
                final ConnectivityListener setRequestManager = networkStateMonitor3.listener;
                // Only a reconnect restarts requests, and it does so while holding the listener's
                // owner lock.
                if (networkStateMonitor3.connected) {
                    synchronized (setRequestManager.owner) {
                        ((RequestTracker) setRequestManager.tracker).restartRequests();
                    }
                } else {
                    setRequestManager.getClass();
                }
            }

        }else if (mode==1){
            // Actions this branch accepts; any other action falls through the switch to the
            // no-match value and does nothing.
            String ACTION_BROADCAST = "com.android.soundrecorder.broadcast_two";
            String REFRESH_FILE_LIST_BROADCAST = "refresh_file_list_broadcast";
            String SAVE_CUTTER_RECORD_BROADCAST = "save_cutter_record_broadcast";
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    char c;
                    // Maps the action to 0, 1 or 2 by hash and then confirms with equals, so a
                    // different string with the same hash still gets 65535, the no-match value.
                    switch (action.hashCode()) {
                        case 746150943:
                            if (action.equals(REFRESH_FILE_LIST_BROADCAST)) {
                                c = 0;
                                break;
                            }
                            c = 65535;
                            break;
                        case 1069131649:
                            if (action.equals(ACTION_BROADCAST)) {
                                c = 1;
                                break;
                            }
                            c = 65535;
                            break;
                        case 1709495089:
                            if (action.equals(SAVE_CUTTER_RECORD_BROADCAST)) {
                                c = 2;
                                break;
                            }
                            c = 65535;
                            break;
                        default:
                            c = 65535;
                            break;
                    }
                    String REFRESH_DATA = "refresh_data";

                    // Case 1 acts only when refresh_data equals 202; with the extra absent or
                    // holding another value, the broadcast is ignored.
                    if (c == 1) {
                        if (intent.hasExtra(REFRESH_DATA) && intent.getIntExtra(REFRESH_DATA, RecorderService.F) == 202) {

                            MainActivity activity = (MainActivity) target;
                            activity.fileManager.refreshCurrentPath();

                            // auto backup

                            app.common.AppUtils appUtils = CloudBackupManager.DEFAULT_POLICY;
                            // Auto backup is checked after the refresh and, when on, targets the
                            // first volume returned by loadAllVolumes.
                            if (appUtils.getInstance(com.bumptech.glide.e_2.c).isAutoBackupEnabled()) {
                                StorageVolumeRepository storageVolumeRepository = StorageVolumeRepository.getInstance(activity);
                                ArrayList<StorageVolumeModel> storageVolumeModelList = storageVolumeRepository.loadAllVolumes();
                                int id = storageVolumeModelList.get(0).getId();
                                String path = storageVolumeModelList.get(0).getFilePath();
                                appUtils.getInstance(com.bumptech.glide.e_2.c).startBackup(activity, id);
                            }

                        }


                    } else if (c == 2) {
                        MainActivity activity = (MainActivity) target;
                        // Case 2 also sets needsRefresh before refreshing, then applies the same
                        // auto-backup rule as case 1.
                        activity.needsRefresh = true;
                        app.common.AppUtils appUtils = CloudBackupManager.DEFAULT_POLICY;
                        activity.fileManager.refreshCurrentPath();

                        // auto backup
                        if (appUtils.getInstance(com.bumptech.glide.e_2.c).isAutoBackupEnabled()) {
                            StorageVolumeRepository storageVolumeRepository = StorageVolumeRepository.getInstance(activity);
                            ArrayList<StorageVolumeModel> storageVolumeModelList = storageVolumeRepository.loadAllVolumes();
                            int id = storageVolumeModelList.get(0).getId();
                            appUtils.getInstance(com.bumptech.glide.e_2.c).startBackup(activity, id);
                        }
                    } else if (c == 0) {
                        // Case 0 only refreshes the current path and never starts a backup.
                        MainActivity activity = (MainActivity) target;

                        activity.fileManager.refreshCurrentPath();
                    }
                }
            }
        }else if (mode==2){

            // Playback branch; a null intent or null action is ignored.
            String ACTION_BROADCAST = "com.android.soundrecorder.broadcast_two";

            String STOP_PLAY_BROADCAST = "stop_play_broadcast";
            String STOP_PLAY_BROADCAST_VALUE = "stop_play";

            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    // A state extra of 1 locks the speaker; 0, any other value, or the -1 default
                    // for a missing extra unlocks it, and the options menu is rebuilt to match.
                    if (action.equals("android.intent.action.HEADSET_PLUG")) {
                        ((RecycleBinPlaySoundRecordActivity)target).isSpeakerLocked = intent.getIntExtra("state", -1) == 1;
                        ((RecycleBinPlaySoundRecordActivity)target).invalidateOptionsMenu();
                    } else if (!action.equals(ACTION_BROADCAST)) {
                        // Actions other than headset plug and this broadcast are dropped.
                        return;
                    } else {
                        // Playback pauses only when stop_play_broadcast holds exactly "stop_play";
                        // the button then shows the play icon.
                        if (intent.hasExtra(STOP_PLAY_BROADCAST) && STOP_PLAY_BROADCAST_VALUE.equals(intent.getStringExtra(STOP_PLAY_BROADCAST))) {
                            ((RecycleBinPlaySoundRecordActivity)target).pausePlayback();
                            ((RecycleBinPlaySoundRecordActivity)target).playButton.setImageResource(R.drawable.inoty_btn_play);
                        }
                    }
                }
            }



        }else if (mode==3){
            String str = "";
            String str2 = "delete_mark";

            // delete_mark wins when both extras are present, so is_change_ui is read only in its
            // absence.
            if (intent.hasExtra(str2)) {
                change_ui_record_complete(str2,intent);
            } else if (intent.hasExtra("is_change_ui")) {
                change_ui_from_main(str,intent);
            }
        }else if (mode == 4) {
            // Only the refresh-file-list action is handled here.
            if ("refresh_file_list_broadcast".equals(intent.getAction())) {
                if (((BackupsActivity) this.target).progressDialog() != null) {
                    // The dialog is completed only while it exists and the activity is paused;
                    // otherwise the broadcast has no effect.
                    if (((BackupsActivity) target).paused) {
                        BackupProgressDialog holder = ((BackupsActivity) this.target).progressDialog();
                        String string = context.getString(R.string.cloud_restore_notes_completed_tip);
                        // Sets progress to 100 with the completed tip text.
                        holder.updateProgress(100, string);
                    }
                }
            }
        }else{


            // Reached for mode 5 and for every mode value not handled above.
            com.google.android.play.core.appupdate.d_2 listenerRegistryBroadcastReceiver = (com.google.android.play.core.appupdate.d_2) this.target;
            listenerRegistryBroadcastReceiver.getClass();
            // A broadcast whose package.name differs from this app's package is logged and
            // dropped.
            if (!context.getPackageName().equals(intent.getStringExtra("package.name"))) {
                listenerRegistryBroadcastReceiver.a.d(
                        "ListenerRegistryBroadcastReceiver received " +
                                "broadcast for third party app: %s",
                        intent.getStringExtra("package.name"));
                return;
            }

            listenerRegistryBroadcastReceiver.a.d("List of extras in received intent:");
            String str2;
            // Logs every extra key and its value before the fields are read.
            for (Object o : intent.getExtras().keySet())
            {
                str2 = (String) o;
                Object value = intent.getExtras().get(str2);
                listenerRegistryBroadcastReceiver.a.d("Key: %s; value: %s", str2, value);
            }

            t_2 logger = listenerRegistryBroadcastReceiver.a;
            logger.d("List of extras in received intent needed by fromUpdateIntent:");
            logger.d("Key: %s; value: %s", "install.status",
                    intent.getIntExtra("install.status", 0));
            logger.d("Key: %s; value: %s", "error.code",
                    intent.getIntExtra("error.code", 0));

            // Each missing extra defaults to 0, so a bare intent yields an UpdateState of zeros
            // plus this package's name.
            int installStatus = intent.getIntExtra("install.status", 0);
            long bytesDownloaded = intent.getLongExtra("bytes.downloaded", 0L);
            long totalBytesToDownload = intent.getLongExtra("total.bytes.to.download", 0L);
            int errorCode = intent.getIntExtra("error.code", 0);
            String packageName = intent.getStringExtra("package.name");
            UpdateState state = new UpdateState(installStatus, bytesDownloaded, totalBytesToDownload, errorCode, packageName);

            listenerRegistryBroadcastReceiver.a.d("ListenerRegistryBroadcastReceiver.onReceive: %s", state);

            // Runs under the target's lock while the listeners are copied and called.
            synchronized (listenerRegistryBroadcastReceiver) {
                // Copying into a new HashSet merges duplicate entries, so each distinct listener
                // is called once, and a listener that changes the target's collection during the
                // callback does not disturb this loop.
                HashSet hashSet = new HashSet(listenerRegistryBroadcastReceiver.d);
                Iterator it = hashSet.iterator();
                while (it.hasNext()) {
                    ((UpdateStateListener) it.next()).onStateUpdate(state);
                }
            }




        }
    }

    /**
     * Finishes the recording screen only when the extra equals 3; any other value, including the
     * RecorderService.F default, leaves it open.
     */
    private void change_ui_record_complete(String str, Intent intent) {
        if (intent.getIntExtra(str, RecorderService.F) == 3) {
            ((SoundRecordActivity)target).finish();
        }
    }

    /**
     * Reads a state code from is_change_ui, falling back to the length of str when the extra is
     * missing; codes 1, 2, 203, 204 and 205 are handled and any other code is ignored.
     */
    private void change_ui_from_main(String str, Intent intent) {
        int intExtra = intent.getIntExtra("is_change_ui", str.length());
        // Code 1 puts the screen in recording state: pause icon shown, pause hint and delete
        // hidden, mark button shown, isPaused cleared.
        if (intExtra == 1) {
            ((SoundRecordActivity)target).pauseButton.setImageResource(R.drawable.btn_record_pause);
            if (((SoundRecordActivity)target).pauseHintView.getVisibility() == View.VISIBLE) {
                ((SoundRecordActivity)target).pauseHintView.setVisibility(View.GONE);
            }
            if (((SoundRecordActivity)target).deleteButton.getVisibility() == View.VISIBLE) {
                ((SoundRecordActivity)target).deleteButton.setVisibility(View.GONE);
            }
            if (((SoundRecordActivity)target).markButton.getVisibility() == View.GONE) {
                ((SoundRecordActivity)target).markButton.setVisibility(View.VISIBLE);
            }
            ((SoundRecordActivity)target).isPaused = false;
            // The pending name is created only once, so resuming after a pause keeps the name made
            // at the first start.
            if (((SoundRecordActivity)target).pendingName == null) {
                ((SoundRecordActivity)target).pendingName = ((SoundRecordActivity)target).filenamePrefix + "_" + com.bumptech.glide.e_2.K();
            }
        } else if (intExtra == 2) {
            ((SoundRecordActivity)target).pauseButton.setImageResource(R.drawable.btn_record);
            // Code 2 is the mirror of code 1: record icon shown, max-time and mark hidden, pause
            // hint and delete shown, isPaused set.
            if (((SoundRecordActivity)target).maxTimeView.getVisibility() == View.VISIBLE) {
                ((SoundRecordActivity)target).maxTimeView.setVisibility(View.GONE);
            }
            if (((SoundRecordActivity)target).pauseHintView.getVisibility() == View.GONE) {
                ((SoundRecordActivity)target).pauseHintView.setVisibility(View.VISIBLE);
            }
            if (((SoundRecordActivity)target).markButton.getVisibility() == View.VISIBLE) {
                ((SoundRecordActivity)target).markButton.setVisibility(View.GONE);
            }
            if (((SoundRecordActivity)target).deleteButton.getVisibility() == View.GONE) {
                ((SoundRecordActivity)target).deleteButton.setVisibility(View.VISIBLE);
            }
            ((SoundRecordActivity)target).isPaused = true;
        } else if (intExtra != 203) {
            // Code 204 saves: MarkRunnable runs on a new thread, the buttons are disabled to block
            // repeat taps, then a toast is shown and the main screen opens as this one finishes.
            if (intExtra == 204) {
                new Thread(new MarkRunnable(((SoundRecordActivity)target), 2)).start();
                ((SoundRecordActivity)target).pauseButton.setEnabled(false);
                ((SoundRecordActivity)target).saveButton.setEnabled(false);
                ((SoundRecordActivity)target).markButton.setEnabled(false);
                Toast.makeText(((SoundRecordActivity)target).getApplicationContext(), ((SoundRecordActivity)target).getString(R.string.save_success), Toast.LENGTH_SHORT).show();
                // The added flag lets this start come from a receiver callback; code 205 opens the
                // main screen the same way.
                Intent intent2 = new Intent(((SoundRecordActivity)target), MainActivity.class);
                intent2.addFlags(268435456);
                ((SoundRecordActivity)target).startActivity(intent2);
                ((SoundRecordActivity)target).finish();
            } else if (intExtra == 205) {
                ((SoundRecordActivity)target).marks.clear();
                ((SoundRecordActivity)target).uiHandler.sendEmptyMessage(1);
                Intent intent3 = new Intent(((SoundRecordActivity)target), MainActivity.class);
                intent3.addFlags(268435456);
                ((SoundRecordActivity)target).startActivity(intent3);
                ((SoundRecordActivity)target).finish();
            }
        } else {
            // Code 203 clears spectrum marks when the view and its list exist, then stops
            // recording with true.
            if (((SoundRecordActivity)target).spectrumView != null && ((SoundRecordActivity)target).spectrumView.marks != null)
                ((SoundRecordActivity)target).spectrumView.marks.clear();
            ((SoundRecordActivity)target).stopRecording(true);
        }
    }

}
