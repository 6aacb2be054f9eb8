package app.network;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.main.InsertAdapter;
import app.main.m_2;
import app.model.Event;
import app.model.UploadRecord;

import db.sqlite.SqlStatement;
import db.sqlite.h_2;

/**
 * Insert statements of the statistics DAO (RequestBuilder), picked by kind. Kind 0 inserts an event
 * (its id generated when 0), kind 1 a user row keyed by its id. The statement is Room's shared one,
 * compiled once and handed out again after release.
 */
public final class UserStatementAdapter implements m_2, InsertAdapter {
    public final int kind;
    private final SharedSQLiteStatement shared;

    public UserStatementAdapter(o2.h0_2 database, final int kind) {
        this.kind = kind;
        this.shared = new SharedSQLiteStatement(database.database) {
            @Override
            protected String createQuery() {
                switch (kind) {
                    case 0:
                        return "INSERT OR ABORT INTO `event` (`event_id`,`event_name`,`user_id`) VALUES (nullif(?, 0),?,?)";
                    default:
                        return "INSERT OR REPLACE INTO `user` (`_id`,`upload_time`) VALUES (?,?)";
                }
            }
        };
    }

    private void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 0: {
                Event event = (Event) entity;
                statement.bindLong(1, event.getEventId());
                statement.bindString(2, event.getEventName());
                statement.bindString(3, event.getUserId());
                break;
            }
            default: {
                UploadRecord record = (UploadRecord) entity;
                statement.bindString(1, record.recordId);
                statement.bindLong(2, record.uploadTime);
                break;
            }
        }
    }

    @Override
    public h_2 a() {
        return new h_2(shared.acquire());
    }

    @Override
    public void q(h_2 statement, Object entity) {
        bind(statement.statement, entity);
    }

    @Override
    public void n(h_2 statement) {
        shared.release(statement.statement);
    }

    @Override
    public SqlStatement acquire() {
        return a();
    }

    @Override
    public void bind(SqlStatement statement, Object entity) {
        q((h_2) statement, entity);
    }

    @Override
    public void release(SqlStatement statement) {
        n((h_2) statement);
    }
}
