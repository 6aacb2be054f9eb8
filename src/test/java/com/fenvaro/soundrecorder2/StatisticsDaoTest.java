/*
 * Checks the statistics database's eventDao, typed as RequestBuilder, against an in-memory Room
 * database that is built before each test and closed after it. One row is inserted, its upload
 * time is updated by id, and the row is read back and then deleted.
 */
package com.fenvaro.soundrecorder2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.fenvaro.promotion.statistics.db.StatisticsDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.model.UploadRecord;
import app.network.RequestBuilder;

/** The statistics DAO role of RequestBuilder on the promotion statistics database: user rows stored, updated, removed. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsDaoTest {
    private StatisticsDatabase database;

    @Before
    public void open() {
        // The database is in memory, so nothing persists between tests. allowMainThreadQueries is
        // needed because the test calls the DAO on the main thread, where Room otherwise throws.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StatisticsDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        database.close();
    }

    @Test
    public void userUploadTimeIsUpdatedAndRowsDeleted() {
        RequestBuilder dao = database.eventDao();
        dao.insert(new UploadRecord("u1", 10L));

        // The update matches by record id and changes u1 from 10 to 99. getUsers still returns one
        // row, so the update changed the existing row instead of adding one.
        dao.updateUploadTime(99L, "u1");
        ArrayList users = dao.getUsers();
        assertEquals(1, users.size());
        assertEquals("u1", ((UploadRecord) users.get(0)).recordId);
        assertEquals(99L, ((UploadRecord) users.get(0)).uploadTime);

        // deleteAll with the rows just read removes them all and leaves getUsers empty.
        dao.deleteAll(users);
        assertTrue(dao.getUsers().isEmpty());
    }
}
