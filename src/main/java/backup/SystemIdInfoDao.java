package backup;

import android.database.Cursor;

import i.l_2;

import work.progress.g_2;
import work.progress.h_2;
import work.progress.i_2;
import work.progress.j_2;

import app.main.h0_2;
import app.main.l0_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one insertion adapter and two delete statements, all on the single database passed in.
 */
public final class SystemIdInfoDao implements h_2 {
    public final l_2 deleteQuery;
    public final h0_2 database;
    public final k3.b_2 insertionAdapter;
    public final l_2 deleteAllQuery;

    public SystemIdInfoDao(h0_2 database, int variant) {
        // variant 1 uses i_2 statements with modes 0 and 1; other values use the failure-table
        // deletes, where 0 clears the table and 1 deletes by audio_id.
        switch (variant) {
            case 1:
                this.database = database;
                this.insertionAdapter = new k3.b_2(this, database, 2);
                this.deleteAllQuery = new i_2(database, 0);
                this.deleteQuery = new i_2(database, 1);
                return;
            default:
                this.database = database;
                this.insertionAdapter = new k3.b_2(this, database, 7);
                this.deleteAllQuery = new DeleteAudioBackupFailureQuery(database, 0);
                this.deleteQuery = new DeleteAudioBackupFailureQuery(database, 1);
                return;
        }
    }

    public final g_2 getSystemIdInfo(j_2 id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // Two placeholders: 1 is work_spec_id and 2 is generation.
        l0_2 query = l0_2.d(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?");
        String workSpecId = id.a;
        // A null spec id goes through Z(1) instead of n(1, ...).
        if (workSpecId == null) {
            query.Z(1);
        } else {
            query.n(1, workSpecId);
        }
        query.B(2, id.b);
        h0_2 database = this.database;
        database.b();
        Cursor cursor = com.bumptech.glide.e_2.G(database, query);
        g_2 systemIdInfo;
        try {
            int workSpecIdIndex = com.bumptech.glide.d_2.w(cursor, "work_spec_id");
            int generationIndex = com.bumptech.glide.d_2.w(cursor, "generation");
            int systemIdIndex = com.bumptech.glide.d_2.w(cursor, "system_id");
            systemIdInfo = null;
            // Only the first row is read; with no row the result stays null.
            if (cursor.moveToFirst()) {
                String specId = cursor.isNull(workSpecIdIndex) ? null : cursor.getString(workSpecIdIndex);
                int generation = cursor.getInt(generationIndex);
                int systemId = cursor.getInt(systemIdIndex);
                systemIdInfo = new g_2(specId, generation, systemId);
            }
        } finally {
            // Cursor and query are freed in finally, even when reading throws.
            cursor.close();
            query.release();
        }
        return systemIdInfo;
    }

    public final void insertSystemIdInfo(g_2 systemIdInfo) {
        h0_2 database = this.database;
        // b() comes before c(); j() in finally runs whether or not r() throws, and o() runs only
        // after r() returns.
        database.b();
        database.c();
        try {
            insertionAdapter.r(systemIdInfo);
            database.o();
        } finally {
            database.j();
        }
    }
}
