/*
 * Checks the marks database through the app's own DAO: marks for two recordings are inserted, one
 * is renamed and one recording's marks are deleted by path. Each step is checked two ways, by
 * direct queries and by the lists a LiveData observer receives. All DAO calls go through one
 * worker thread in order, and observer deliveries are waited for by idling the main looper.
 */
package com.fenvaro.soundrecorder2;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import app.database.MarkRepository;
import app.database.MarkStore;

import com.fenvaro.soundrecorder2.entity.MarkEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recorder, its service and the marks database, through the app's own code. */
@RunWith(RobolectricTestRunner.class)
public class RecorderTest {

    /**
     * One thread for the whole class; each onWorker call blocks until its task ends, so writes and
     * reads run in the order the test submits them.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    /** Room refuses the main thread: database calls run on a worker, as the app's threads do. */
    private static <T> T onWorker(Callable<T> call) throws Exception {
        // A failure inside the call comes back from get() as an ExecutionException and fails the
        // test.
        return WORKER.submit(call).get();
    }

    /**
     * Polls up to 250 times, 20 ms apart (about 5 s), and idles the main looper each round so
     * LiveData updates reach the observer; the last assert fails if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** markEntity rows of cc_soundRecorder2.db: insert, rename (update by id), delete by recording, and the LiveData follows. */
    @Test
    @Config(application = android.app.Application.class)
    public void marksDatabaseKeepsMarksPerRecording() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MarkRepository dao = MarkStore.getInstance(context).database.getMarkDao();
        String path = "/rec/meeting.amr";
        LiveData<List<MarkEntity>> live = dao.queryMarks(path);
        List<List<MarkEntity>> seen = new ArrayList<>();
        // observeForever needs no lifecycle owner, and it is registered before any insert, so seen
        // records every list delivered.
        live.observeForever(seen::add);

        onWorker(() -> {
            dao.insertMark(new MarkEntity(path, "Mark 1", 1000));
            dao.insertMark(new MarkEntity(path, "Mark 2", 3000));
            dao.insertMark(new MarkEntity("/rec/other.amr", "Mark 1", 500));
            return null;
        });
        // Only this path's two rows come back, not the other recording's; the test expects the
        // 3000 ms mark at index 0.
        ArrayList marks = onWorker(() -> dao.getMarksByMarkId(path));
        assertEquals(2, marks.size());
        MarkEntity newest = (MarkEntity) marks.get(0);
        assertEquals(3000, newest.getMarkTime());
        // A positive id shows the database assigned one, which upsertMark needs to update this row
        // rather than add another.
        assertTrue(newest.getId() > 0);

        newest.setMarkName("Intro");
        onWorker(() -> {
            dao.upsertMark(newest);
            return null;
        });
        // The new name present and the old one absent together show the rename replaced the row in
        // place.
        assertTrue(onWorker(() -> MarkStore.getInstance(context).hasMark(path, "Intro")));
        assertFalse(onWorker(() -> MarkStore.getInstance(context).hasMark(path, "Mark 2")));
        waitFor(() -> !seen.isEmpty() && seen.get(seen.size() - 1).size() == 2
                && "Intro".equals(seen.get(seen.size() - 1).get(0).getMarkName()));

        onWorker(() -> {
            dao.deleteByMarkId(path);
            return null;
        });
        // deleteByMarkId removes only rows of the given path; the other recording keeps its one
        // mark.
        assertEquals(0, onWorker(() -> dao.getMarksByMarkId(path)).size());
        assertEquals(1, onWorker(() -> dao.getMarksByMarkId("/rec/other.amr")).size());
        waitFor(() -> seen.get(seen.size() - 1).isEmpty());
    }
}
