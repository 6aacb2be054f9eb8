/*
 * Starts one of four background routines on the IO dispatcher when invoked with no arguments. The
 * constructor stores a caller scope, a progress tracker, a CloudBackupManager, an id, a callback
 * and an index. invoke calls launch, whose switch uses the index to pick ExpiredRecordCleaner,
 * removeItem, loadRecording or reloadFile, each given the manager, the id and the callback.
 */
package app.backup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import progress.ProgressTracker;

public final class LaunchLambda extends Lambda implements Function0 {
    /**
     * 0, 1 and 2 select the first three routines; every other value, for example 3 or -1, selects
     * reloadFile.
     */
    public final int index;
    /**
     * The scope is owned by the caller, so cancelling it also cancels whatever launch started.
     */
    public final CoroutineScope scope;
    public final ProgressTracker taskType;
    public final CloudBackupManager service;
    public final long startId;
    public final Function1 block;

    public LaunchLambda(CoroutineScope coroutineScope, ProgressTracker progressTracker, CloudBackupManager cloudBackupManager, long startId, Function1 block, int i) {
        // Arity 0: invoke takes no arguments.
        super(0);
        this.index = i;
        this.scope = coroutineScope;
        this.taskType = progressTracker;
        this.service = cloudBackupManager;
        this.startId = startId;
        this.block = block;
    }

    /**
     * The Job from each launch is discarded, so the work can only be stopped through scope.
     */
    public final void launch() {
        CoroutineScope coroutineScope = this.scope;
        int i = this.index;
        ProgressTracker progressTracker = this.taskType;
        switch (i) {
            case 0:
                // Passing Dispatchers.IO overrides the scope's own dispatcher for this coroutine.
                BuildersKt.launch(coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> ExpiredRecordCleanerKt.ExpiredRecordCleaner(service, startId, block, continuation));
                // getClass() throws NullPointerException if the tracker is null; by then the
                // coroutine has already been launched.
                progressTracker.getClass();
                return;
            case 1:
                BuildersKt.launch(coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> RemoveItemCoroutineKt.removeItem(service, startId, block, continuation));
                progressTracker.getClass();
                return;
            case 2:
                BuildersKt.launch(coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> LoadRecordingCoroutineKt.loadRecording(service, startId, block, continuation));
                progressTracker.getClass();
                return;
            default:
                BuildersKt.launch(coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> ReloadFileCoroutineKt.reloadFile(service, startId, block, continuation));
                progressTracker.getClass();
                return;
        }
    }

    /**
     * All branches call launch once and return Unit, so the index only matters inside launch.
     */
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                launch();
                return unit;
            case 1:
                launch();
                return unit;
            case 2:
                launch();
                return unit;
            default:
                launch();
                return unit;
        }
    }
}
