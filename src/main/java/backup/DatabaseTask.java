package backup;

import android.database.Cursor;
import android.util.Log;

import app.database.MarkRepository;

import c3.n0_2;

import com.fenvaro.soundrecorder2.entity.MarkEntity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.mp4parser.streaming.MultiTrackFragmentedMp4Writer;
import com.mp4parser.streaming.StreamingSample;
import com.mp4parser.streaming.StreamingTrack;

import g0.c1_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import work.progress.l_2;

import k9.m_2;
import k9.p_2;

import app.main.h0_2;
import app.main.l0_2;

import records.BackupFailureRecord;
import records.BackupSuccessRecord;

/**
 * One Callable for several jobs chosen by kind: 0 and 2 insert, 1 and 3 query, 4 and 6 build a
 * Task, 5 makes one call, and any other value drains a streaming track. target and argument are
 * cast per kind, so a mismatched pair fails with ClassCastException.
 */
public final class DatabaseTask implements Callable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DatabaseTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public final Task createTask() {
        switch (kind) {
            case 4:
                {
                    Boolean collectionEnabled = (Boolean) argument;
                    Task task;
                    // A null argument fails here with NullPointerException on unboxing.
                    if (!collectionEnabled) {
                        Log.isLoggable("FirebaseCrashlytics", 2);
                        l_2 holder = (l_2) target;
                        m_2 controller = (m_2) holder.c;
                        t7.b_2 filter = m_2.q;
                        // Files matching the filter are deleted one by one; the boolean result of
                        // delete() is not checked.
                        for (File file : (List<File>) o9.b_2.h(((File) controller.g.c).listFiles(filter))) {
                            file.delete();
                        }
                        o9.b_2 fileStore = ((o9.a_2) ((m_2) holder.c).l.b).b;
                        o9.a_2.a(o9.b_2.h(((File) fileStore.z).listFiles()));
                        o9.a_2.a(o9.b_2.h(((File) fileStore.A).listFiles()));
                        o9.a_2.a(o9.b_2.h(((File) fileStore.B).listFiles()));
                        ((m_2) holder.c).p.trySetResult(null);
                        task = Tasks.forResult(null);
                    } else {
                        Log.isLoggable("FirebaseCrashlytics", 3);
                        boolean booleanValue = collectionEnabled;
                        l_2 holder = (l_2) target;
                        c1_2 arbiter = ((m_2) holder.c).b;
                        if (!booleanValue) {
                            throw new IllegalStateException("An invalid data collection token was used.");
                        }
                        ((TaskCompletionSource) arbiter.h).trySetResult(null);
                        Executor executor = (Executor) ((m_2) holder.c).e.a;
                        // The returned Task completes only after holder.b succeeds; the
                        // continuation runs on this executor, and a failure of holder.b
                        // propagates.
                        task = ((Task) holder.b).onSuccessTask(executor, new k3.e_2(this, executor, 0));
                    }
                    return task;
                }
            default:
                // Reached for kind 6.
                return p_2.a((p_2) target, (n0_2) argument);
        }
    }

    public final ArrayList queryRows() {
        switch (kind) {
            case 1:
                {
                    h0_2 database = ((SystemIdInfoDao) target).database;
                    l0_2 query = (l0_2) argument;
                    Cursor cursor = com.bumptech.glide.e_2.G(database, query);
                    ArrayList list;
                    try {
                        int idIndex = com.bumptech.glide.d_2.w(cursor, "id");
                        int audioIdIndex = com.bumptech.glide.d_2.w(cursor, "audio_id");
                        int failureDateIndex = com.bumptech.glide.d_2.w(cursor, "failure_date");
                        // Sized to the row count so the list does not grow while filling.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idIndex);
                            long audioId = cursor.getLong(audioIdIndex);
                            long failureDate = cursor.getLong(failureDateIndex);
                            list.add(new BackupFailureRecord(id, audioId, failureDate));
                        }
                    } finally {
                        // In finally, so both the cursor and the query are freed even when a
                        // column lookup or read throws.
                        cursor.close();
                        query.release();
                    }
                    return list;
                }
            default:
                {
                    // the query is released in finalize()
                    Cursor cursor = com.bumptech.glide.e_2.G((h0_2) ((MarkRepository) target).database, (l0_2) argument);
                    ArrayList list;
                    try {
                        int idIndex = com.bumptech.glide.d_2.w(cursor, "id");
                        int markIdIndex = com.bumptech.glide.d_2.w(cursor, "markId");
                        int markNameIndex = com.bumptech.glide.d_2.w(cursor, "markName");
                        int markTimeIndex = com.bumptech.glide.d_2.w(cursor, "markTime");
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // Text columns are checked for null first; markTime and id are read as
                            // numbers.
                            String markId = cursor.isNull(markIdIndex) ? null : cursor.getString(markIdIndex);
                            String markName = cursor.isNull(markNameIndex) ? null : cursor.getString(markNameIndex);
                            long markTime = cursor.getLong(markTimeIndex);
                            MarkEntity entity = new MarkEntity(markId, markName, markTime);
                            // The id is set after construction because the constructor takes only
                            // the mark data.
                            entity.setId(cursor.getInt(idIndex));
                            list.add(entity);
                        }
                    } finally {
                        cursor.close();
                    }
                    return list;
                }
        }
    }

    public final ub.p_2 insertAll() {
        ub.p_2 unit = ub.p_2.a;
        switch (kind) {
            case 0:
                {
                    SystemIdInfoDao dao = (SystemIdInfoDao) target;
                    h0_2 database = dao.database;
                    // j() is in finally, so it runs even if s() throws; o() is reached only after
                    // s() returns.
                    database.c();
                    try {
                        // For kind 0, argument must be a BackupFailureRecord array.
                        dao.insertionAdapter.s((BackupFailureRecord[]) argument);
                        dao.database.o();
                    } finally {
                        database.j();
                    }
                    return unit;
                }
            default:
                {
                    // For kind 2, argument must be a BackupSuccessRecord array.
                    BackupSuccessDao dao = (BackupSuccessDao) target;
                    ((h0_2) dao.database).c();
                    try {
                        ((o2.m_2) dao.insertionAdapter).s((BackupSuccessRecord[]) argument);
                        ((h0_2) dao.database).o();
                    } finally {
                        ((h0_2) dao.database).j();
                    }
                    return unit;
                }
        }
    }

    // kind selects the work this instance does
    @Override
    public final Object call() {
        ub.p_2 unit = ub.p_2.a;
        switch (kind) {
            case 0:
                {
                    insertAll();
                    return unit;
                }
            case 1:
                return queryRows();
            case 2:
                {
                    insertAll();
                    return unit;
                }
            case 3:
                return queryRows();
            case 4:
                return createTask();
            case 5:
                // Returns null; the call's side effect is the result.
                m_2.a((m_2) target, (String) argument);
                return null;
            case 6:
                return createTask();
            default:
                // Polls in 100 ms steps. A null poll ends the inner loop, and the outer loop
                // retries while the track reports more samples. An interrupt is printed and
                // polling resumes, so only an empty, finished track ends the drain.
                do {
                    try {
                        while (true) {
                            StreamingSample sample = (StreamingSample) ((StreamingTrack) argument).getSamples()
                                    .poll(100L, TimeUnit.MILLISECONDS);
                            if (sample == null) {
                                break;
                            }
                            ((MultiTrackFragmentedMp4Writer) target).consumeSample((StreamingTrack) argument, sample);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } while (((StreamingTrack) argument).hasMoreSamples());
                return null;
        }
    }

    @Override
    public final void finalize() throws Throwable {
        // Only kind 3 holds a query released here; other kinds defer to Object.finalize.
        switch (kind) {
            case 3:
                ((l0_2) argument).release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
