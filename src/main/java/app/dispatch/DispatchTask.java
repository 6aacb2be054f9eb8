/*
 * Runs one of many small deferred actions, chosen by an integer kind, so a single Runnable type
 * can be posted to handlers, executors or UI threads for unrelated jobs. The constructor stores
 * the kind with a target and a payload. run() casts those two objects to the types that kind
 * expects and then performs the action. The actions include tagging views, delivering fonts and
 * Graph responses, notifying table observers, chaining work futures, writing statistics and mark
 * rows, loading recycle-bin files and updating recorder screens. Kinds share nothing except what
 * target and payload reference. A non-null target or payload of the wrong type for its kind fails
 * with a ClassCastException when the task runs.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RemoteViews;

import androidx.fragment.app.q1_2;
import androidx.profileinstaller.ProfileInstallerInitializer;

import workexec.WorkerRunner;

import com.fenvaro.promotion.statistics.db.StatisticsDatabase;
import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.PlaySoundRecordActivity;
import com.fenvaro.soundrecorder2.activity.RecycleBinActivity;
import com.fenvaro.soundrecorder2.activity.RecycleBinPlaySoundRecordActivity;
import com.fenvaro.soundrecorder2.activity.SoundRecordActivity;
import com.fenvaro.soundrecorder2.entity.MarkEntity;
import com.fenvaro.soundrecorder2.model.FileInfo;
import com.fenvaro.soundrecorder2.model.StorageVolumeModel;
import com.fenvaro.soundrecorder2.soundrecoder.RecorderService;
import com.fenvaro.soundrecorder2.soundrecoder.SoundRecordWidget;
import com.fenvaro.soundrecorder2.view.SoundSpectrumView;
import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;

import app.backup.CloudBackupManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Future;

import app.recorder.ui.DurationLoaderThread;

import adapter.MarkListAdapter;
import view.ViewUtils2;

import app.main.OrderedExecutor;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch of run(); target and payload must hold the types that branch casts them
     * to.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ViewTagConfig config = (ViewTagConfig) target;
                View[] views = (View[]) payload;
                // A key of -1 means that tag is not used. The start key is stamped with the
                // current nanoTime and the end key is cleared, the same marking
                // ViewTransitionAnimator applies when a transition reaches its end.
                if (config.startTagKey != -1) {
                    for (View view : views) {
                        view.setTag(config.startTagKey, Long.valueOf(System.nanoTime()));
                    }
                }
                if (config.endTagKey != -1) {
                    for (View view : views) {
                        view.setTag(config.endTagKey, null);
                    }
                }
                break;
            }
            // Hands the loaded typeface to the font callback on whichever thread runs this task.
            case 1:
                ((androidx.core.content.res.ResourcesCompat.FontCallback) target).onFontRetrieved((Typeface) payload);
                break;
            case 2:
                androidx.fragment.app.g_2 transitionInfo = (androidx.fragment.app.h_2) target;
                q1_2 operation = (q1_2) payload;
                checks.NullChecks.checkParameter(transitionInfo, "$transitionInfo");
                checks.NullChecks.checkParameter(operation, "$operation");
                transitionInfo.a();
                if (Log.isLoggable("FragmentManager", 2)) {
                    operation.toString();
                }
                break;
            case 4: {
                strictmode.PolicyViolation violation = (strictmode.PolicyViolation) payload;
                strictmode.ViolationPolicy policy = strictmode.StrictModeConfig.defaultPolicy;
                checks.NullChecks.checkParameter(violation, "$violation");
                // Rethrows the violation out of run(), so the thread that executes this task fails
                // with it rather than only recording it.
                throw violation;
            }
            case 5: {
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) target;
                Context context = (Context) payload;
                initializer.getClass();
                // From SDK 28 the handler is built by AsyncHandlers.create on the main looper;
                // earlier releases get a plain main-looper Handler.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? profiles.AsyncHandlers.create(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so nextInt returns 0 to 999 and the profile runnable
                // is posted 5000 to 5999 ms later; for example, a draw of 250 gives a delay of
                // 5250.
                int delay = 5000 + new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new profiles.ProfileInstallerRunnable(context, 0), delay);
                break;
            }
            case 6: {
                app.main.TableUpdateNotifier notifier = (app.main.TableUpdateNotifier) target;
                String[] tables = (String[]) payload;
                int version = app.main.SchemaConstants.version;
                checks.NullChecks.checkParameter(notifier, "this$0");
                checks.NullChecks.checkParameter(tables, "$tables");
                app.main.TableChangeTracker tracker = notifier.tracker;
                // Observers receive this copy rather than the caller's array, and all of them
                // share the one copy.
                String[] copy = Arrays.copyOf(tables, tables.length);
                tracker.getClass();
                checks.NullChecks.checkParameter(copy, "tables");
                // Holding the observerMap lock keeps other code that synchronizes on it from
                // changing the entries while this loop walks them.
                synchronized (tracker.observerMap) {
                    Iterator iterator = tracker.observerMap.iterator();
                    while (true) {
                        arch.ObserverIterator observers = (arch.ObserverIterator) iterator;
                        if (!observers.hasNext()) {
                            break;
                        }
                        Map.Entry entry = (Map.Entry) observers.next();
                        checks.NullChecks.checkValue(entry, "(observer, wrapper)");
                        app.main.TableObserver key = (app.main.TableObserver) entry.getKey();
                        app.main.ObserverWrapper value = (app.main.ObserverWrapper) entry.getValue();
                        // Detached observers are skipped but are not removed from the map.
                        if (!key.isDetached()) {
                            value.notifyTables(copy);
                        }
                    }
                }
                break;
            }
            case 7: {
                Runnable command = (Runnable) target;
                OrderedExecutor executor = (OrderedExecutor) payload;
                checks.NullChecks.checkParameter(command, "$command");
                checks.NullChecks.checkParameter(executor, "this$0");
                // The finally asks the executor for its next command even when this one throws;
                // the exception still propagates out of run().
                try {
                    command.run();
                } finally {
                    executor.scheduleNext();
                }
                break;
            }
            case 8: {
                WorkerRunner worker = (WorkerRunner) target;
                Future future = (concurrent.ResultFuture) payload;
                // When the worker's own result future is in the cancelled state, the cancellation
                // is passed on, and true allows the running task to be interrupted.
                if (worker.resultFuture.value instanceof futures.CancelledState) {
                    future.cancel(true);
                }
                break;
            }
            case 9:
                scheduler.TokenHandler handler = (scheduler.TokenHandler) target;
                workexec.WorkToken token = (workexec.WorkToken) payload;
                checks.NullChecks.checkParameter(handler, "this$0");
                checks.NullChecks.checkParameter(token, "$token");
                ((workexec.TokenProcessor) handler.processor).handle(token, 3);
                break;
            case 10:
                Iterable listeners = (List) target;
                tracking.ListenerHub hub = (tracking.ListenerHub) payload;
                checks.NullChecks.checkParameter(listeners, "$listenersList");
                checks.NullChecks.checkParameter(hub, "this$0");
                Iterator listenerIterator = listeners.iterator();
                // Each listener is called in list order with the hub's currentState, which is read
                // again for every call.
                while (listenerIterator.hasNext()) {
                    ((changes.ChangeListener) listenerIterator.next()).onChanged(hub.currentState);
                }
                break;
            case 11: {
                workforeground.WorkRequestState state = (workforeground.WorkRequestState) target;
                futures.WorkFuture future = (futures.WorkFuture) payload;
                // Only a request whose future is not yet cancelled asks the worker for its
                // foreground info, and the result future then follows that async call; otherwise
                // the result future is cancelled as well.
                if (!(state.future.value instanceof futures.CancelledState)) {
                    future.setFuture(state.worker.getForegroundInfoAsync());
                } else {
                    future.cancel(true);
                }
                break;
            }
            case 12: {
                workexec.ConstraintWorkerState worker = (workexec.ConstraintWorkerState) target;
                concurrent.ResultFuture innerFuture = (concurrent.ResultFuture) payload;
                checks.NullChecks.checkParameter(worker, "this$0");
                checks.NullChecks.checkParameter(innerFuture, "$innerFuture");
                // Under the lock on b, a set c flag completes q directly with a new n_2 value and
                // innerFuture is not used; otherwise q is made to follow innerFuture.
                synchronized (worker.b) {
                    if (worker.c) {
                        futures.WorkFuture future = worker.q;
                        checks.NullChecks.checkValue(future, "future");
                        int constant = workconstants.WorkConstants.value;
                        future.set(new androidx.work.n_2());
                    } else {
                        worker.q.setFuture(innerFuture);
                    }
                }
                break;
            }
            case 13: {
                ads.promotion.PromotionAdsManager manager = (ads.promotion.PromotionAdsManager) target;
                Activity activity = (Activity) payload;
                checks.NullChecks.checkParameter(manager, "this$0");
                checks.NullChecks.checkParameter(activity, "$activity");
                manager.showInterstitial(activity);
                break;
            }
            case 14: {
                app.common.BackgroundRunner runner = (app.common.BackgroundRunner) target;
                String eventName = (String) payload;
                app.common.AppUtils appUtils = app.common.BackgroundRunner.EMPTY;
                checks.NullChecks.checkParameter(runner, "this$0");
                checks.NullChecks.checkParameter(eventName, "$eventName");
                // The first stored user record supplies the user id. With no records the id stays
                // empty, and the isEmpty check below leaves the event without a user id.
                ArrayList list = ((StatisticsDatabase) runner.statisticsDatabase.getValue()).eventDao().getUsers();
                String userId = "";
                if (!list.isEmpty()) {
                    userId = ((app.model.UploadRecord) list.get(0)).recordId;
                }
                app.model.Event event = new app.model.Event(eventName, "", 0L);
                if (!TextUtils.isEmpty(userId)) {
                    checks.NullChecks.checkParameter(userId, "<set-?>");
                    event.setUserId(userId);
                }
                // The insert runs inside a transaction. setTransactionSuccessful is reached only
                // if binding and executeInsert return, while endTransaction runs in either case,
                // and the statement is handed back to the adapter even when the insert fails.
                app.network.RequestBuilder dao = ((StatisticsDatabase) runner.statisticsDatabase.getValue()).eventDao();
                ((o2.h0_2) dao.first).database.assertNotMainThread();
                ((o2.h0_2) dao.first).database.beginTransaction();
                try {
                    app.main.InsertAdapter adapter = (app.main.InsertAdapter) dao.second;
                    db.sqlite.SqlStatement statement = adapter.acquire();
                    try {
                        adapter.bind(statement, event);
                        statement.executeInsert();
                    } finally {
                        adapter.release(statement);
                    }
                    ((o2.h0_2) dao.first).database.setTransactionSuccessful();
                } finally {
                    ((o2.h0_2) dao.first).database.endTransaction();
                }
                break;
            }
            case 15: {
                PlaySoundRecordActivity activity = (PlaySoundRecordActivity) target;
                MarkEntity mark = (MarkEntity) payload;
                int noneState = PlaySoundRecordActivity.NONE_STATE;
                activity.getClass();
                app.database.MarkRepository repo = app.database.MarkStore.getInstance(activity).database.getMarkDao();
                long markTime = mark.getMarkTime();
                ((androidx.room.RoomDatabase) repo.database).assertNotMainThread();
                // The shared delete statement binds markTime at index 1. It is released in the
                // outer finally, whether the transaction start, the delete or the commit fails.
                androidx.sqlite.db.SupportSQLiteStatement statement = ((androidx.room.SharedSQLiteStatement) repo.deleteByTimeAdapter).acquire();
                statement.bindLong(1, markTime);
                try {
                    ((androidx.room.RoomDatabase) repo.database).beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        ((androidx.room.RoomDatabase) repo.database).setTransactionSuccessful();
                    } finally {
                        ((androidx.room.RoomDatabase) repo.database).endTransaction();
                    }
                } finally {
                    ((androidx.room.SharedSQLiteStatement) repo.deleteByTimeAdapter).release(statement);
                }
                // A backup starts only when the activity has a storage volume, and it uses that
                // volume's id.
                if (activity.storageVolume != null) {
                    CloudBackupManager.getInstance(activity.getApplication()).startBackup(activity, activity.storageVolume.getId());
                }
                break;
            }
            case 16: {
                app.recorder.ui.PlaySoundPresenter presenter = (app.recorder.ui.PlaySoundPresenter) target;
                Exception exception = (Exception) payload;
                PlaySoundRecordActivity activity = presenter.activity;
                String message = activity.getResources().getString(R.string.read_error);
                int noneState = PlaySoundRecordActivity.NONE_STATE;
                // error_count is a running tally of read errors kept in the activity's
                // preferences; errorCount holds the value before this error is added.
                SharedPreferences preferences = activity.getPreferences(0);
                int errorCount = preferences.getInt("error_count", 0);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("error_count", errorCount + 1);
                editor.apply();
                // With err_server_allowed set to 1, every error shows the dialog. Otherwise the
                // dialog shows only while the earlier count is below err_server_check. With the
                // defaults of 0 and 1, the first error shows it (0 < 1) and later ones do not (1 <
                // 1 fails).
                if (preferences.getInt("err_server_allowed", 0) == 1) {
                    activity.showResultDialog(message, exception);
                } else if (errorCount < preferences.getInt("err_server_check", 1)) {
                    activity.showResultDialog(message, exception);
                }
                break;
            }
            case 17: {
                app.crashreport.Dispatcher dispatcher = (app.crashreport.Dispatcher) target;
                // The volume data is set from the calling thread. The follow-up runnable, built
                // from this dispatcher with code 16, then goes to runOnUiThread, which runs it at
                // once on the UI thread or queues it from any other thread.
                List volumes = (List) payload;
                ((app.recorder.ui.PlaySoundPresenter) dispatcher.target).activity.soundRecordView.setVolumeData(volumes);
                ((app.recorder.ui.PlaySoundPresenter) dispatcher.target).activity.runOnUiThread(new androidx.activity.d_2(dispatcher, 16));
                break;
            }
            case 18: {
                app.recorder.ui.PlaySoundController controller = (app.recorder.ui.PlaySoundController) target;
                List markEntities = (List) payload;
                // The record view and the mark view both receive the same list object.
                PlaySoundRecordActivity activity = (PlaySoundRecordActivity) controller.host;
                activity.soundRecordView.setMarkEntity(markEntities);
                activity.markView.setMarkEntity(markEntities);
                break;
            }
            case 19: {
                RecycleBinActivity activity = (RecycleBinActivity) target;
                File[] files = (File[]) payload;
                int defaultPosition = RecycleBinActivity.defaultPosition;
                activity.getClass();
                try {
                    // Files already held by the recycle-bin manager are skipped only while it has
                    // a selection. Other files must pass isValidFile and convert to a non-null
                    // FileInfo before they are added to directoryFiles.
                    int length = files.length;
                    for (int i = 0; i < length; i++) {
                        File file = files[i];
                        if (activity.recycleBinManager.hasSelection() && activity.recycleBinManager.containsPath(file.getPath())) {
                            continue;
                        }
                        if (util.FileUtils.isValidFile(file.getAbsolutePath())) {
                            FileInfo info = util.FileUtils.toFileInfo(file);
                            if (info != null) {
                                activity.directoryFiles.add(info);
                            }
                        }
                    }
                    // One-time path repair. The flag defaults to true and is switched off before
                    // the repair starts, so the repair is not attempted again later even if it
                    // throws.
                    if (activity.preferences.getBoolean("rename_filename_recycle_bin", true)) {
                        activity.preferences.edit().putBoolean("rename_filename_recycle_bin", false).apply();
                        storage.StorageVolumeRepository repository = storage.StorageVolumeRepository.getInstance(activity);
                        ArrayList volumes = repository.loadAllVolumes();
                        int volumeCount = volumes.size();
                        // fileCount is taken after the scan, so only files found above are
                        // matched.
                        int fileCount = activity.directoryFiles.size();
                        for (int i2 = 0; i2 < volumeCount; i2++) {
                            StorageVolumeModel model = (StorageVolumeModel) volumes.get(i2);
                            String filePath = model.getFilePath();
                            // Only volumes whose stored path has no slash are repaired. Each takes
                            // the path of the first listed file that contains the stored name, and
                            // the inner search stops at that match; for example, a stored "rec1"
                            // with a file "/a/b/rec1.m4a" becomes "/a/b/rec1.m4a".
                            if (!filePath.contains("/")) {
                                for (int j = 0; j < fileCount; j++) {
                                    FileInfo info = (FileInfo) activity.directoryFiles.get(j);
                                    if (info.filePath.contains(filePath)) {
                                        model.getId();
                                        model.setFilePath(info.filePath);
                                        repository.updateVolume(model.getId(), model);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // The handler is signalled when the scan ends. On an exception the trace is
                    // printed and the message is still sent with the files listed so far.
                    activity.handler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.handler.sendEmptyMessage(0);
                }
                break;
            }
            case 20: {
                RecycleBinPlaySoundRecordActivity activity = (RecycleBinPlaySoundRecordActivity) target;
                String markId = (String) payload;
                int stateIdle = RecycleBinPlaySoundRecordActivity.STATE_IDLE;
                activity.getClass();
                ArrayList list = app.database.MarkStore.getInstance(activity).database.getMarkDao().getMarksByMarkId(markId);
                // Marks past the recording's duration are pulled back to it and saved again. For
                // example, with duration 30000 a mark at 31000 becomes 30000, while a mark at
                // exactly 30000 is left alone.
                int count = list.size();
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        MarkEntity entity = (MarkEntity) list.get(i);
                        if (entity.getMarkTime() > activity.duration) {
                            entity.setMarkTime(activity.duration);
                            app.database.MarkStore.getInstance(activity).database.getMarkDao().upsertMark(entity);
                        }
                    }
                }
                break;
            }
            case 21: {
                DurationLoaderThread loader = (DurationLoaderThread) target;
                Exception exception = (Exception) payload;
                RecycleBinPlaySoundRecordActivity activity = loader.activity;
                String message = activity.getResources().getString(R.string.read_error);
                int stateIdle = RecycleBinPlaySoundRecordActivity.STATE_IDLE;
                // The same counting and dialog rule as kind 16, applied to the recycle-bin player
                // activity.
                SharedPreferences preferences = activity.getPreferences(0);
                int errorCount = preferences.getInt("error_count", 0);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("error_count", errorCount + 1);
                editor.apply();
                if (preferences.getInt("err_server_allowed", 0) == 1) {
                    activity.showResultDialog(message, exception);
                } else if (errorCount < preferences.getInt("err_server_check", 1)) {
                    activity.showResultDialog(message, exception);
                }
                break;
            }
            case 22: {
                androidx.cardview.widget.b_2 wrapper = (androidx.cardview.widget.b_2) target;
                // Works like kind 17, but sets the data on the recycle-bin player's view and
                // builds the UI-thread runnable with code 17.
                List volumes = (List) payload;
                ((DurationLoaderThread) wrapper.b).activity.playSoundView.setVolumeData(volumes);
                ((DurationLoaderThread) wrapper.b).activity.runOnUiThread(new androidx.activity.d_2(wrapper, 17));
                break;
            }
            case 23: {
                SoundRecordActivity activity = (SoundRecordActivity) target;
                MarkEntity mark = (MarkEntity) payload;
                // The mark is removed from the activity's list and from the spectrum view's times,
                // and message 1 is sent to the UI handler between the two removals.
                activity.marks.remove(mark);
                activity.uiHandler.sendEmptyMessage(1);
                SoundSpectrumView view = activity.spectrumView;
                long markTime = mark.getMarkTime();
                // The time is boxed, so remove matches it by value rather than treating it as an
                // index.
                view.marks.remove(Long.valueOf(markTime));
                // postInvalidate requests a redraw and can be called from a thread other than the
                // UI thread.
                view.postInvalidate();
                break;
            }
            case 24: {
                SoundRecordActivity activity = (SoundRecordActivity) target;
                List markList = (List) payload;
                int constant = constants.SoundRecordConstants.defaultValue;
                activity.markAdapter.setData(markList, false);
                break;
            }
            case 25: {
                View view = (View) target;
                BaseAdapter adapter = (MarkListAdapter) payload;
                // ProgressDialogHolder.dialog is read as a static field and must already hold a
                // dialog when this kind runs.
                ViewUtils2.hideKeyboard(view);
                adapter.notifyDataSetChanged();
                holder.ProgressDialogHolder.dialog.dismiss();
                break;
            }
            case 26: {
                SoundRecordWidget widget = (SoundRecordWidget) target;
                Context context = (Context) payload;
                RemoteViews remoteViews = SoundRecordWidget.remoteViews;
                widget.getClass();
                int recordState = RecorderService.recordState;
                // The widget is refreshed only when RecorderService.recordState is 0; any other
                // state leaves it unchanged.
                if (recordState == 0) {
                    widget.updateState(recordState, context);
                }
                break;
            }
            case 27: {
                Context context = (Context) target;
                EditText editText = (EditText) payload;
                InputMethodManager systemService = (InputMethodManager) context.getSystemService("input_method");
                // getSystemService can return null, and in that case no keyboard is requested.
                if (systemService != null) {
                    systemService.showSoftInput(editText, 0);
                }
                break;
            }
            // Asks the token manager to refresh the current access token and report the outcome to
            // the given callback.
            case 28:
                ((AccessTokenManager) target).refreshCurrentAccessToken((AccessToken.AccessTokenRefreshCallback) payload);
                break;
            default:
                // Every kind not matched above ends up here, including 3 and any value above 28.
                // Each request's callback gets its response, then the batch's callbacks hear the batch is done.
                for (Object item : (ArrayList) target) {
                    // Each item pairs a request callback (first) with its response (second).
                    kotlin.Pair pair = (kotlin.Pair) item;
                    ((GraphRequest.Callback) pair.getFirst()).onCompleted((GraphResponse) pair.getSecond());
                }
                GraphRequestBatch batch = (GraphRequestBatch) payload;
                for (GraphRequestBatch.Callback callback : batch.getCallbacks()) {
                    callback.onBatchCompleted(batch);
                }
                break;
        }
    }
}
